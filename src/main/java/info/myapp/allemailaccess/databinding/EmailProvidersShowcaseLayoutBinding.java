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
 * Keeps the one id-bearing view of R.layout.email_providers_showcase_layout as a final field;
 * every static factory ends in a ViewDataBinding call that takes this layout id and returns its
 * concrete binding.
 */
public abstract class EmailProvidersShowcaseLayoutBinding extends ViewDataBinding {
  /**
   * Set once from the subclass constructor with the view whose id is gmail_trigger_layout.
   */
  @NonNull
  public final android.widget.LinearLayout gmailTriggerLayout;

  /**
   * _localFieldCount is how many observable fields the base class tracks;
   * EmailProvidersShowcaseLayoutBindingImpl passes 0.
   */
  protected EmailProvidersShowcaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout gmailTriggerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gmailTriggerLayout = gmailTriggerLayout;
  }

  @NonNull
  public static EmailProvidersShowcaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.email_providers_showcase_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EmailProvidersShowcaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root at once; false only takes layout params from
    // root and leaves adding it to the caller.
    return ViewDataBinding.<EmailProvidersShowcaseLayoutBinding>inflateInternal(inflater, R.layout.email_providers_showcase_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmailProvidersShowcaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.email_providers_showcase_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EmailProvidersShowcaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root gets no layout params until the caller attaches it.
    return ViewDataBinding.<EmailProvidersShowcaseLayoutBinding>inflateInternal(inflater, R.layout.email_providers_showcase_layout, null, false, component);
  }

  public static EmailProvidersShowcaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EmailProvidersShowcaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast assumes the view tree came from this layout.
    return (EmailProvidersShowcaseLayoutBinding)bind(component, view, R.layout.email_providers_showcase_layout);
  }
}
