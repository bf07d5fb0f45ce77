/*
 * Concrete binding for the cloud-storage reward dialog: it maps the inflated layout's views into a
 * 7-slot array and passes them to the parent's fields. The layout has no variables or observed
 * fields, so the dirty-flag cycle only marks the binding pending after construction and clears
 * that mark when executeBindings runs.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class DialogRewardCloudStorageBindingImpl extends DialogRewardCloudStorageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root LinearLayout; the six IDs fill slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.btnWatchAds, 4);
        sViewsWithIds.put(R.id.ivMove, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.LinearLayout mboundView0;

    public DialogRewardCloudStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots are the root plus the six mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogRewardCloudStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: btnClose is slot 6, btnWatchAds 4,
        // ivBanner 1, ivMove 5, tvDescription 3 and tvTitle 2.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used to recognize the root, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it is written under the instance lock shared with
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, means a rebind is pending.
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
        // No fields are observed, so a change notice never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, executing only clears the flag, so hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
