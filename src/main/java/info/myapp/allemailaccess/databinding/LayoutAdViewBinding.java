/*
 * Wraps R.layout.layout_ad_view in a view binding. inflate builds the view tree and then calls
 * bind, which looks up the ad container and the placeholder by id and throws at once if either is
 * missing. The root FrameLayout stays private and is returned by getRoot, while the two child
 * views are public final fields.
 */
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import info.myapp.allemailaccess.R;

/**
 * View binding of R.layout.layout_ad_view (an include of the screens), in the form the generator gives.
 */
public final class LayoutAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView adPlaceholder;

  private LayoutAdViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adContainer, @NonNull TextView adPlaceholder) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Parent still supplies
    // layout params, and the view is added exactly once below. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdViewBinding bind(@NonNull View rootView) {
    // A missing view raises NullPointerException that names the id's resource name, so a layout
    // without ad_container fails here instead of later.
    LinearLayout adContainer = rootView.findViewById(R.id.ad_container);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_container));
    }
    TextView adPlaceholder = rootView.findViewById(R.id.ad_placeholder);
    if (adPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ad_placeholder));
    }
    // The cast requires the root of the layout to be a FrameLayout. Any other type throws
    // ClassCastException.
    return new LayoutAdViewBinding((FrameLayout) rootView, adContainer, adPlaceholder);
  }
}
