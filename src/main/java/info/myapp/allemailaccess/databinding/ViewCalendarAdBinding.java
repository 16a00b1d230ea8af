// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import info.myapp.allemailaccess.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for view_calendar_ad: a FrameLayout root holding an ad container and a loading
 * indicator, both found by id in bind.
 */
public final class ViewCalendarAdBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout adContainer;

  @NonNull
  public final android.widget.ProgressBar loadingIndicator;

  private ViewCalendarAdBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout adContainer, @NonNull android.widget.ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.view_calendar_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of the block therefore leaves id
    // naming the first view that was not found; for example, a missing loading_indicator ends up
    // in the exception text.
    missingId: {
      id = R.id.ad_container;
      android.widget.LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      android.widget.ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a view of any other type throws ClassCastException
      // here.
      return new ViewCalendarAdBinding((android.widget.FrameLayout) rootView, adContainer, loadingIndicator);
    }
    // The resource name of the missing id is looked up for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
