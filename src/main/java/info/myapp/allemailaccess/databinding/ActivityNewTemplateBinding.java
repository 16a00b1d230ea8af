/*
 * Declares the typed view fields of the new-template screen and the static ways to get them:
 * inflate a fresh layout or bind one already inflated. Each inflate overload without a component
 * fills in DataBindingUtil's default one and ends in inflateInternal with the
 * activity_new_template layout. Both bind overloads end in the base class's bind, whose result is
 * cast here. A subclass passes the views it has found to the protected constructor.
 */
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import info.myapp.allemailaccess.R;

/**
 * Binding of R.layout.activity_new_template, written in the form the data binding generator gives.
 */
public abstract class ActivityNewTemplateBinding extends ViewDataBinding {
  /**
   * This is the binding of the included ad layout, not a plain view, and its own views are reached
   * through it. The toolbar field below works the same way.
   */
  @NonNull
  public final LayoutAdViewBinding adView;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The fields are final and set only here, so a binding's views never change after construction.
   */
  protected ActivityNewTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAdViewBinding adView,
      EditText contentEditText,
      Button copyBtn,
      Button saveBtn,
      EditText titleEditText,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.contentEditText = contentEditText;
    this.copyBtn = copyBtn;
    this.saveBtn = saveBtn;
    this.titleEditText = titleEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag pass through as given. With attachToRoot true, the new
    // root is added to that parent.
    return ViewDataBinding.<ActivityNewTemplateBinding>inflateInternal(inflater, R.layout.activity_new_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the new root comes back unattached.
    return ViewDataBinding.<ActivityNewTemplateBinding>inflateInternal(inflater, R.layout.activity_new_template, null, false, component);
  }

  public static ActivityNewTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewTemplateBinding)bind(component, view, R.layout.activity_new_template);
  }
}
