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
 * Holds the add button, the reminder list and the two empty-state labels of
 * R.layout.reminder_fragment, and offers typed factory methods for that layout.
 */
public abstract class ReminderFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, like each view field below.
   */
  @NonNull
  public final android.widget.ImageView imageAddReminder;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReminder;

  @NonNull
  public final android.widget.TextView textEmptyMsg;

  @NonNull
  public final android.widget.TextView textEmptySubMsg;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in this order.
   */
  protected ReminderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageAddReminder, androidx.recyclerview.widget.RecyclerView rvReminder, android.widget.TextView textEmptyMsg, android.widget.TextView textEmptySubMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAddReminder = imageAddReminder;
    this.rvReminder = rvReminder;
    this.textEmptyMsg = textEmptyMsg;
    this.textEmptySubMsg = textEmptySubMsg;
  }

  /**
   * Narrows the return type of getRoot so callers get a ConstraintLayout without casting it
   * themselves.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Throws ClassCastException if the root of reminder_fragment is any other type.
    return (androidx.constraintlayout.widget.ConstraintLayout) super.getRoot();
  }

  @NonNull
  public static ReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reminder_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the binding that comes back. When attachToRoot is false,
    // root only supplies layout params.
    return ViewDataBinding.<ReminderFragmentBinding>inflateInternal(inflater, R.layout.reminder_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reminder_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReminderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching leave the root detached for the caller to add.
    return ViewDataBinding.<ReminderFragmentBinding>inflateInternal(inflater, R.layout.reminder_fragment, null, false, component);
  }

  public static ReminderFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReminderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from reminder_fragment.
    return (ReminderFragmentBinding)bind(component, view, R.layout.reminder_fragment);
  }
}
