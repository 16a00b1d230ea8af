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
 * Holds the five id-bearing views of R.layout.fragment_calendar_day_events as final fields and
 * offers static factories that inflate the layout or bind an existing tree; the short overloads
 * fill in DataBindingUtil's default component and delegate to the deprecated ones, which pass the
 * layout id to ViewDataBinding.
 */
public abstract class FragmentCalendarDayEventsBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so callers reach the ad layout's own fields through it;
   * the subclass passes null when its slot is empty.
   */
  @NonNull
  public final ViewCalendarAdBinding adAdView;

  @NonNull
  public final android.widget.ImageView addEventButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView calendarDayEventRecycler;

  @NonNull
  public final android.widget.ImageView calendarDayEventsImgDisplayCalendarGrid;

  @NonNull
  public final android.widget.TextView calendarDayEventsTvMonth;

  /**
   * Both ImageViews share a type, so swapping addEventButton and
   * calendarDayEventsImgDisplayCalendarGrid in a call would still compile; the subclass passes
   * slots 2 and 4 in that order.
   */
  protected FragmentCalendarDayEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCalendarAdBinding adAdView, android.widget.ImageView addEventButton, androidx.recyclerview.widget.RecyclerView calendarDayEventRecycler, android.widget.ImageView calendarDayEventsImgDisplayCalendarGrid, android.widget.TextView calendarDayEventsTvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdView = adAdView;
    this.addEventButton = addEventButton;
    this.calendarDayEventRecycler = calendarDayEventRecycler;
    this.calendarDayEventsImgDisplayCalendarGrid = calendarDayEventsImgDisplayCalendarGrid;
    this.calendarDayEventsTvMonth = calendarDayEventsTvMonth;
  }

  @NonNull
  public static FragmentCalendarDayEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_day_events, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarDayEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root at once; false only takes layout params
    // from root and leaves adding it to the caller.
    return ViewDataBinding.<FragmentCalendarDayEventsBinding>inflateInternal(inflater, R.layout.fragment_calendar_day_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarDayEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_day_events, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarDayEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root gets no layout params until the caller attaches it.
    return ViewDataBinding.<FragmentCalendarDayEventsBinding>inflateInternal(inflater, R.layout.fragment_calendar_day_events, null, false, component);
  }

  public static FragmentCalendarDayEventsBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCalendarDayEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class to build; the cast assumes the view came from
    // fragment_calendar_day_events.
    return (FragmentCalendarDayEventsBinding)bind(component, view, R.layout.fragment_calendar_day_events);
  }
}
