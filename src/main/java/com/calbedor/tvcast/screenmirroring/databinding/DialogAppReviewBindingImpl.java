/*
 * Concrete binding for the app review dialog: it collects the inflated layout's views into a
 * 13-slot array and passes them to the abstract parent's fields. The layout has no variables or
 * observed fields, so the dirty-flag cycle only marks the binding pending after construction and
 * clears that mark when the runtime calls executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class DialogAppReviewBindingImpl extends DialogAppReviewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root layout, so
     * the twelve IDs fill slots 1 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnRate1, 1);
        sViewsWithIds.put(R.id.ivRate1, 2);
        sViewsWithIds.put(R.id.btnRate2, 3);
        sViewsWithIds.put(R.id.ivRate2, 4);
        sViewsWithIds.put(R.id.btnRate3, 5);
        sViewsWithIds.put(R.id.ivRate3, 6);
        sViewsWithIds.put(R.id.btnRate4, 7);
        sViewsWithIds.put(R.id.ivRate4, 8);
        sViewsWithIds.put(R.id.btnRate5, 9);
        sViewsWithIds.put(R.id.ivRate5, 10);
        sViewsWithIds.put(R.id.btnClose, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }
    /**
     * Starts with every bit set, then invalidateAll in the constructor narrows it to bit 0; any
     * non-zero value means a rebind is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.LinearLayout mboundView0;

    public DialogAppReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots are the root plus the twelve mapped IDs; a smaller count would leave no room
        // for the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogAppReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: btnClose comes first
        // but sits in slot 11, btnSubmit is slot 12 and ivRate1 is slot 2. A field count of 0
        // registers no observable fields.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[1]
            , (com.andexert.library.RippleView) bindings[3]
            , (com.andexert.library.RippleView) bindings[5]
            , (com.andexert.library.RippleView) bindings[7]
            , (com.andexert.library.RippleView) bindings[9]
            , (com.andexert.library.RippleView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the mapping step used to recognize the root; setRootTag then records
        // this binding on the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout declares no variables; the write happens
                // under the same instance lock that hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No fields are observed, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending flag;
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
