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

public abstract class DialogCalendarConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dialogMessageTv;

  @NonNull
  public final android.widget.Button dialogNegativeBtn;

  @NonNull
  public final android.widget.Button dialogPositiveBtn;

  @NonNull
  public final android.widget.TextView dialogTitleTv;

  protected DialogCalendarConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dialogMessageTv, android.widget.Button dialogNegativeBtn, android.widget.Button dialogPositiveBtn, android.widget.TextView dialogTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessageTv = dialogMessageTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTitleTv = dialogTitleTv;
  }

  @NonNull
  public static DialogCalendarConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar_confirmation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarConfirmationBinding>inflateInternal(inflater, R.layout.dialog_calendar_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalendarConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar_confirmation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarConfirmationBinding>inflateInternal(inflater, R.layout.dialog_calendar_confirmation, null, false, component);
  }

  public static DialogCalendarConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCalendarConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCalendarConfirmationBinding)bind(component, view, R.layout.dialog_calendar_confirmation);
  }
}
