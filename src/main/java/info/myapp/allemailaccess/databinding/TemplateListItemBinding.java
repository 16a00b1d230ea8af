/*
 * Abstract binding for the template_list_item layout, built on ViewDataBinding. The no-component
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads do the inflating or binding against R.layout.template_list_item, and the runtime
 * picks the concrete binding class for that layout.
 */
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import info.myapp.allemailaccess.R;

/**
 * Binding of R.layout.template_list_item, written in the form the data binding generator gives.
 */
public abstract class TemplateListItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
   * from it.
   */
  protected TemplateListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Leaving out the component means the process-wide default set through DataBindingUtil is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.template_list_item into root when attachToRoot is true and
    // returns the binding attached to the new views.
    return ViewDataBinding.<TemplateListItemBinding>inflateInternal(inflater, R.layout.template_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, and its root layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<TemplateListItemBinding>inflateInternal(inflater, R.layout.template_list_item, null, false, component);
  }

  public static TemplateListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.template_list_item; the binding looked up for that layout
    // id is cast to this type.
    return (TemplateListItemBinding)bind(component, view, R.layout.template_list_item);
  }
}
