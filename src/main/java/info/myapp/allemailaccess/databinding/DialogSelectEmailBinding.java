// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import info.myapp.allemailaccess.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the select-email dialog's RecyclerView, cancel and OK TextViews and a bindable
 * SelectEmailViewModel. It also offers factories that inflate dialog_select_email or bind a view
 * already inflated from it.
 */
public abstract class DialogSelectEmailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView textCancel;

  @NonNull
  public final android.widget.TextView textOk;

  @Bindable
  protected info.myapp.allemailaccess.reminder.screens.select_email.SelectEmailViewModel mViewModel;

  /**
   * Views arrive already cast by the subclass, in the order recyclerView, textCancel, textOk.
   */
  protected DialogSelectEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView textCancel, android.widget.TextView textOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable info.myapp.allemailaccess.reminder.screens.select_email.SelectEmailViewModel viewModel);

  @Nullable
  public info.myapp.allemailaccess.reminder.screens.select_email.SelectEmailViewModel getViewModel() {
    // May be null, so callers must check before use.
    return mViewModel;
  }

  @NonNull
  public static DialogSelectEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select_email, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the dialog view is added
    // to it.
    return ViewDataBinding.<DialogSelectEmailBinding>inflateInternal(inflater, R.layout.dialog_select_email, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the dialog view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select_email, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false gives a standalone view.
    return ViewDataBinding.<DialogSelectEmailBinding>inflateInternal(inflater, R.layout.dialog_select_email, null, false, component);
  }

  public static DialogSelectEmailBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSelectEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_select_email.
    return (DialogSelectEmailBinding)bind(component, view, R.layout.dialog_select_email);
  }
}
