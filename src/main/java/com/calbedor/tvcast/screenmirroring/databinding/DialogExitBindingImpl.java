/*
 * Concrete binding for the exit dialog: it maps the layout's views into a 5-slot array and passes
 * them to the parent. Because the layout has no variables or observed fields, the dirty flag only
 * marks the binding pending after construction and is cleared by executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class DialogExitBindingImpl extends DialogExitBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root; the four IDs take slots 1 to 4, so mapBindings receives 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.btnNo, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.LinearLayout mboundView0;

    public DialogExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: btnNo is slot 3, btnYes 4,
        // tvDescription 2 and tvTitle 1.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[3]
            , (com.andexert.library.RippleView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used on the root, then setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it is written under the instance lock also taken by
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings to run later rather than now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
