/*
 * Implements the attachment list item binding with one dirty flag and no variables or observed
 * fields. Construction therefore schedules a rebind whose only work is clearing that flag.
 */
package info.myapp.allemailaccess.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import info.myapp.allemailaccess.R;

/**
 * Finds the views of R.layout.attachment_list_item; the layout has no variables, so there is nothing to bind.
 */
public class AttachmentListItemBindingImpl extends AttachmentListItemBinding {
  /**
   * Stays all ones until the constructor's invalidateAll sets 0x1L; any nonzero value means a
   * rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AttachmentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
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
    // Returns false for every id, so no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }
}
