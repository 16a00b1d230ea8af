/*
 * Concrete binding for the generic opt-in page layout. The constructor finds the header text,
 * image, body title, body content and button by id and passes them up to PageGenericBinding. After
 * that the class only tracks a dirty flag. The layout declares no variables and observes no
 * fields, so a rebind writes nothing to the views.
 */
package com.calldorado.optin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calldorado.optin.R;

public class PageGenericBindingImpl extends PageGenericBinding {

    /**
     * All bits set means a rebind counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PageGenericBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.inc_header_tv),
                (ImageView) root.findViewById(R.id.optin_theme_image),
                (TextView) root.findViewById(R.id.optin_theme_body_title),
                (TextView) root.findViewById(R.id.optin_theme_body_content),
                (Button) root.findViewById(R.id.optin_theme_cta_btn));
        // Clears any tag the root had, so that setRootTag can store this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers false for every id because the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; hasPendingBindings then answers false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
