// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import info.myapp.allemailaccess.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the eight id-bearing views of R.layout.fragment_calendar_event_details as final fields:
 * the ad area as a nested ViewCalendarAdBinding, three buttons, two editable text fields and two
 * text views. Its static factories inflate the layout or bind an existing tree; the short
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * hand the layout id to ViewDataBinding to obtain the concrete binding.
 */
public abstract class FragmentCalendarEventDetailsBinding extends ViewDataBinding {
  /**
   * A nested binding, so the ad layout's own views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final ViewCalendarAdBinding adAdView;

  @NonNull
  public final android.widget.Button calendarBtnCancel;

  @NonNull
  public final android.widget.Button calendarBtnCancelWithoutChange;

  @NonNull
  public final android.widget.Button calendarBtnSave;

  @NonNull
  public final android.widget.EditText calendarDescriptionEt;

  @NonNull
  public final android.widget.TextView calendarEventTimeTv;

  @NonNull
  public final android.widget.TextView eventDateTimeTv;

  /**
   * Typed as EditText, so user input is read from it.
   */
  @NonNull
  public final android.widget.EditText eventTileTv;

  /**
   * Three Buttons, two EditTexts and two TextViews share types, so arguments swapped within a
   * group still compile; the order here is what each field receives.
   */
  protected FragmentCalendarEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCalendarAdBinding adAdView, android.widget.Button calendarBtnCancel, android.widget.Button calendarBtnCancelWithoutChange, android.widget.Button calendarBtnSave, android.widget.EditText calendarDescriptionEt, android.widget.TextView calendarEventTimeTv, android.widget.TextView eventDateTimeTv, android.widget.EditText eventTileTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdView = adAdView;
    this.calendarBtnCancel = calendarBtnCancel;
    this.calendarBtnCancelWithoutChange = calendarBtnCancelWithoutChange;
    this.calendarBtnSave = calendarBtnSave;
    this.calendarDescriptionEt = calendarDescriptionEt;
    this.calendarEventTimeTv = calendarEventTimeTv;
    this.eventDateTimeTv = eventDateTimeTv;
    this.eventTileTv = eventTileTv;
  }

  @NonNull
  public static FragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_event_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<FragmentCalendarEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_calendar_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_event_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view carries no layout params until attached.
    return ViewDataBinding.<FragmentCalendarEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_calendar_event_details, null, false, component);
  }

  public static FragmentCalendarEventDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated tree rather than creating views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCalendarEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast assumes the view was inflated from
    // fragment_calendar_event_details.
    return (FragmentCalendarEventDetailsBinding)bind(component, view, R.layout.fragment_calendar_event_details);
  }
}
