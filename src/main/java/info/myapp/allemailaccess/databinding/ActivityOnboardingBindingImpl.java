// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;
import info.myapp.allemailaccess.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Onboarding binding with no variables of its own. It maps five views, two of them included
 * layouts, and passes invalidation, pending checks and execution on to the two child bindings.
 */
@SuppressWarnings("unchecked")
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots, matching the count passed to mapBindings. Slot 0 is the root LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The providers include sits directly under the root (slot 0) and fills slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"email_providers_showcase_layout"},
            new int[] {3},
            new int[] {R.layout.email_providers_showcase_layout});
        // The call-log include sits inside slot 1, the trigger layout, and fills slot 2.
        // bindings[2] is then cast to ItemCalllogShowcaseLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"item_calllog_showcase_layout"},
            new int[] {2},
            new int[] {R.layout.item_calllog_showcase_layout});
        // Only slots 4 and 5 are found by id. Slot 1, the trigger layout, is not listed here, and
        // the constructor clears its tag as it does the root's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu, 4);
        sViewsWithIds.put(R.id.email_reminder_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: bindings[5] goes to emailReminderLayout, the second
        // view argument.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (info.myapp.allemailaccess.databinding.ItemCalllogShowcaseLayoutBinding) bindings[2]
            , (info.myapp.allemailaccess.databinding.EmailProvidersShowcaseLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.callLogContactsTrigger.setTag(null);
        // Registers the two included bindings as children of this one.
        setContainedBinding(this.itemCalllogLayout);
        setContainedBinding(this.itemProvidersLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Two local fields are declared, so 0x4 is bit 2, the first bit past them. Both
                // includes are also marked for a full rebind.
                mDirtyFlags = 0x4L;
        }
        itemCalllogLayout.invalidateAll();
        itemProvidersLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen, even when this
        // binding's own flags are clear.
        if (itemCalllogLayout.hasPendingBindings()) {
            return true;
        }
        if (itemProvidersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running this binding also runs both includes' pending bindings, call-log first, then
        // providers.
        executeBindingsOn(itemCalllogLayout);
        executeBindingsOn(itemProvidersLayout);
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
