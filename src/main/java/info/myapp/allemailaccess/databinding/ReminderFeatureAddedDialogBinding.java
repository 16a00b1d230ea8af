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

public abstract class ReminderFeatureAddedDialogBinding extends ViewDataBinding {
  protected ReminderFeatureAddedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReminderFeatureAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reminder_feature_added_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReminderFeatureAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReminderFeatureAddedDialogBinding>inflateInternal(inflater, R.layout.reminder_feature_added_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ReminderFeatureAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reminder_feature_added_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReminderFeatureAddedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReminderFeatureAddedDialogBinding>inflateInternal(inflater, R.layout.reminder_feature_added_dialog, null, false, component);
  }

  public static ReminderFeatureAddedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReminderFeatureAddedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReminderFeatureAddedDialogBinding)bind(component, view, R.layout.reminder_feature_added_dialog);
  }
}
