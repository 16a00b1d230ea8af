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
 * Holds the month grid and the seven weekday labels of R.layout.fragment_calendar_pager. The
 * static methods inflate or bind that layout and return the binding the library builds for that
 * layout id, cast to this type.
 */
public abstract class FragmentCalendarPagerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, like each view field below.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView calendarGridView;

  /**
   * The weekday fields are declared in alphabetical order, not in week order, and the constructor
   * parameters follow that same alphabetical sequence.
   */
  @NonNull
  public final android.widget.TextView fridayTv;

  @NonNull
  public final android.widget.TextView mondayTv;

  @NonNull
  public final android.widget.TextView saturdayTv;

  @NonNull
  public final android.widget.TextView sundayTv;

  @NonNull
  public final android.widget.TextView thursdayTv;

  @NonNull
  public final android.widget.TextView tuesdayTv;

  @NonNull
  public final android.widget.TextView wednesdayTv;

  /**
   * Subclasses must pass the views in exactly this order. Swapping two TextViews still compiles
   * but puts the wrong label in each field.
   */
  protected FragmentCalendarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView calendarGridView, android.widget.TextView fridayTv, android.widget.TextView mondayTv, android.widget.TextView saturdayTv, android.widget.TextView sundayTv, android.widget.TextView thursdayTv, android.widget.TextView tuesdayTv, android.widget.TextView wednesdayTv) {
    // Hands the component, root and observed-field count to ViewDataBinding, which keeps them for
    // later rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarGridView = calendarGridView;
    this.fridayTv = fridayTv;
    this.mondayTv = mondayTv;
    this.saturdayTv = saturdayTv;
    this.sundayTv = sundayTv;
    this.thursdayTv = thursdayTv;
    this.tuesdayTv = tuesdayTv;
    this.wednesdayTv = wednesdayTv;
  }

  @NonNull
  public static FragmentCalendarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_pager, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding. When attachToRoot is false,
    // root only lends its layout params to the new view.
    return ViewDataBinding.<FragmentCalendarPagerBinding>inflateInternal(inflater, R.layout.fragment_calendar_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_pager, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false, so the returned root is
    // detached.
    return ViewDataBinding.<FragmentCalendarPagerBinding>inflateInternal(inflater, R.layout.fragment_calendar_pager, null, false, component);
  }

  public static FragmentCalendarPagerBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCalendarPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_calendar_pager. The layout id tells
    // the library which binding class to build.
    return (FragmentCalendarPagerBinding)bind(component, view, R.layout.fragment_calendar_pager);
  }
}
