/*
 * Builds the new-template binding by looking views up by id on the root instead of through a slot
 * array, and wraps the ad and toolbar includes in their own bindings. It then tracks one dirty bit
 * that invalidateAll sets and executeBindings clears, with no values to apply.
 */
package info.myapp.allemailaccess.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import info.myapp.allemailaccess.R;

/**
 * Finds the views of R.layout.activity_new_template; the layout has no variables, so there is nothing to bind.
 */
public class ActivityNewTemplateBindingImpl extends ActivityNewTemplateBinding {
  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityNewTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        LayoutAdViewBinding.bind(root.findViewById(R.id.ad_view)),
        root.findViewById(R.id.content_edit_text),
        root.findViewById(R.id.copy_btn),
        root.findViewById(R.id.save_btn),
        root.findViewById(R.id.title_edit_text),
        LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar)));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
