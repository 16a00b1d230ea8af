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
 * Typed view fields and inflate and bind entry points for the onboarding layout. Two of its fields
 * are bindings of included layouts rather than views.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  /**
   * The LinearLayout that holds the included call-log showcase layout, since the subclass's
   * include table places that include inside this view.
   */
  @NonNull
  public final android.widget.LinearLayout callLogContactsTrigger;

  @NonNull
  public final android.widget.LinearLayout emailReminderLayout;

  /**
   * Bindings for the two included showcase layouts. Their own views are reached through these
   * objects.
   */
  @NonNull
  public final info.myapp.allemailaccess.databinding.ItemCalllogShowcaseLayoutBinding itemCalllogLayout;

  @NonNull
  public final info.myapp.allemailaccess.databinding.EmailProvidersShowcaseLayoutBinding itemProvidersLayout;

  @NonNull
  public final android.widget.ImageView ivMenu;

  /**
   * Receives the views that a subclass has already found. Each is stored once and never
   * reassigned.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout callLogContactsTrigger,
      android.widget.LinearLayout emailReminderLayout,
      info.myapp.allemailaccess.databinding.ItemCalllogShowcaseLayoutBinding itemCalllogLayout,
      info.myapp.allemailaccess.databinding.EmailProvidersShowcaseLayoutBinding itemProvidersLayout,
      android.widget.ImageView ivMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callLogContactsTrigger = callLogContactsTrigger;
    this.emailReminderLayout = emailReminderLayout;
    this.itemCalllogLayout = itemCalllogLayout;
    this.itemProvidersLayout = itemProvidersLayout;
    this.ivMenu = ivMenu;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes on to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_onboarding, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_onboarding for the given parent. With attachToRoot false, the parent only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_onboarding, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back unattached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * For a view already inflated from this layout. It supplies the default component.
   */
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
