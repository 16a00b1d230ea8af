/*
 * Wraps R.layout.layout_toolbar in a view binding. inflate creates the tree, and bind looks up the
 * action button, the navigation button and the title by id in that order. The first one missing
 * stops the process with a NullPointerException that names its id. The root LinearLayout stays
 * private behind getRoot.
 */
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import info.myapp.allemailaccess.R;

/**
 * View binding of R.layout.layout_toolbar (an include of the screens), in the form the generator gives.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView navigationButton;

  @NonNull
  public final TextView toolbarTitle;

  private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionButton, @NonNull ImageView navigationButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.navigationButton = navigationButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params here, and the view is attached by addView below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The checks run in declaration order, so when several views are missing the error names the
    // first of them.
    ImageView actionButton = rootView.findViewById(R.id.action_button);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_button));
    }
    ImageView navigationButton = rootView.findViewById(R.id.navigation_button);
    if (navigationButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.navigation_button));
    }
    TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    if (toolbarTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_title));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutToolbarBinding((LinearLayout) rootView, actionButton, navigationButton, toolbarTitle);
  }
}
