// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;
import info.myapp.allemailaccess.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Fills the eight view fields of FragmentCalendarEventDetailsBinding from a single walk of the
 * inflated tree. Nothing is observed and no variables are kept, so the dirty-flag methods only
 * record whether the first binding pass has run.
 */
@SuppressWarnings("unchecked")
public class FragmentCalendarEventDetailsBindingImpl extends FragmentCalendarEventDetailsBinding  {

    /**
     * Null because no view is handled through IncludedLayouts. The view at slot 1 is found by id
     * like the others and then wrapped with ViewCalendarAdBinding.bind in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 8 must
        // match the casts in the private constructor, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_ad_view, 1);
        sViewsWithIds.put(R.id.calendar_btn_cancel, 2);
        sViewsWithIds.put(R.id.calendar_btn_cancel_without_change, 3);
        sViewsWithIds.put(R.id.calendar_btn_save, 4);
        sViewsWithIds.put(R.id.calendar_description_et, 5);
        sViewsWithIds.put(R.id.calendar_event_time_tv, 6);
        sViewsWithIds.put(R.id.event_date_time_tv, 7);
        sViewsWithIds.put(R.id.event_tile_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCalendarEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids mapped above. A slot stays null when its id
        // is not found in the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. A null slot 1 gives a
        // null ad binding instead of calling bind with null; the other slots are cast as they are,
        // nulls included.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? ViewCalendarAdBinding.bind((View) bindings[1]) : null
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            );
        // Slot 0 is the root ScrollView. Its tag is cleared once mapBindings has used it, and
        // setRootTag then tags the root with this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears. Setting flag 0 and
        // then calling requestRebind schedules one pass of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no id can match here and false means no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step keeps a flag set during the pass from being
            // lost. The copy goes unused because there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
