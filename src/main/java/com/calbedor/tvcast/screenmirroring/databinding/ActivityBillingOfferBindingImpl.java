/*
 * Concrete binding for the billing offer layout, whose root is a NestedScrollView. The static
 * table gives the 13 view ids slots 1 to 13, and mapBindings fills a 14-entry array from the
 * inflated tree. The constructor casts each slot into the parent's fields, then tags the root and
 * requests the first rebind. There are no variables or observed fields, so the dirty flag, read
 * and written under the instance lock, is the only state kept.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityBillingOfferBindingImpl extends ActivityBillingOfferBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table. For example, ivBanner takes slot 1 and btnPrivacyPolicy
        // takes slot 13, the highest.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.closeLayout, 4);
        sViewsWithIds.put(R.id.tvClose, 5);
        sViewsWithIds.put(R.id.tvCountDownDiscount, 6);
        sViewsWithIds.put(R.id.tvOldPrice, 7);
        sViewsWithIds.put(R.id.tvBuyNowPrice, 8);
        sViewsWithIds.put(R.id.ivSaleOff, 9);
        sViewsWithIds.put(R.id.btnSaleOffBuyNow, 10);
        sViewsWithIds.put(R.id.ivMoveSaleOffBuyNow, 11);
        sViewsWithIds.put(R.id.tvPolicyDesc, 12);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 13);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityBillingOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is root slot 0 plus thirteen id slots. It must stay above the largest value in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityBillingOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order: btnClose comes first from slot 2, then
        // btnPrivacyPolicy from slot 13 and btnSaleOffBuyNow from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.andexert.library.RippleView) bindings[13]
            , (com.andexert.library.RippleView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // The root is a NestedScrollView here rather than a RelativeLayout, so this cast has to
        // match the layout's root element type.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding to its root view for later lookup by the data binding runtime.
        setRootTag(root);
        // Marks the binding dirty only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value. hasPendingBindings only checks whether the
                // value is nonzero, so the exact bit is irrelevant to it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked inside the lock so the read matches the latest write from invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports success, though no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without registered fields, there is never a reason to rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Leaves no pending work. The next pending state can only come from invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
