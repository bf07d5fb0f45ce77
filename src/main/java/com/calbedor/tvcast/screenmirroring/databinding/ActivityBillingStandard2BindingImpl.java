/*
 * Connects the activity_billing_standard_2 view tree to the typed fields of
 * ActivityBillingStandard2Binding and tracks whether a rebind is pending. The public constructor
 * lets mapBindings fill a 27-slot array, with the NestedScrollView root in slot 0 and the 26 ids
 * of sViewsWithIds in slots 1 to 26. The second constructor casts each slot and hands it upward in
 * the superclass's alphabetical parameter order, then calls invalidateAll. Because the layout
 * declares no variables or observable fields, executeBindings only resets mDirtyFlags, and
 * hasPendingBindings reports whether that reset has happened since the last invalidateAll.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityBillingStandard2BindingImpl extends ActivityBillingStandard2Binding  {

    /**
     * Null because no layout is included, so only id lookup fills the array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 17 to 24 cover the lifetime row, so the policy text and load-more button land at
        // 25 and 26. Every value must equal the index cast for that view below and stay under the
        // array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.closeLayout, 4);
        sViewsWithIds.put(R.id.tvClose, 5);
        sViewsWithIds.put(R.id.pickerScrollView, 6);
        sViewsWithIds.put(R.id.tvFreeTrialDesc, 7);
        sViewsWithIds.put(R.id.btnTrial3Days, 8);
        sViewsWithIds.put(R.id.tvTitleFreeTrial, 9);
        sViewsWithIds.put(R.id.ivMoveTrial3Days, 10);
        sViewsWithIds.put(R.id.ivBestOfferTrial3Days, 11);
        sViewsWithIds.put(R.id.btnBuyMonthly, 12);
        sViewsWithIds.put(R.id.viewMonthly, 13);
        sViewsWithIds.put(R.id.tvTitleBillingMonthly, 14);
        sViewsWithIds.put(R.id.tvSubtitleBillingMonthly, 15);
        sViewsWithIds.put(R.id.ivBestOfferMonthly, 16);
        sViewsWithIds.put(R.id.lifeTimeLayout, 17);
        sViewsWithIds.put(R.id.btnBuyLifetime, 18);
        sViewsWithIds.put(R.id.viewLifetime, 19);
        sViewsWithIds.put(R.id.tvTitleBillingLifetime, 20);
        sViewsWithIds.put(R.id.tvOfferBillingLifetime, 21);
        sViewsWithIds.put(R.id.tvSubtitleBillingLifetime, 22);
        sViewsWithIds.put(R.id.ivMoveLifetime, 23);
        sViewsWithIds.put(R.id.ivBestOfferLifetime, 24);
        sViewsWithIds.put(R.id.tvPolicyDesc, 25);
        sViewsWithIds.put(R.id.btnLoadMore, 26);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The initial -1 marks all bits dirty; the constructor's invalidateAll replaces it with 0x1
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityBillingStandard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus 26 mapped ids; a new id at slot 27 would need this raised to
        // 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityBillingStandard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here are not in order because arguments follow the superclass's
        // alphabetical parameters. btnBuyLifetime comes first from slot 18, and btnBuyMonthly
        // follows from slot 12.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[18]
            , (com.andexert.library.RippleView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.andexert.library.RippleView) bindings[26]
            , (com.andexert.library.RippleView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the root's tag once mapping has read it, then setRootTag links root back to this
        // binding so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the new binding reports pending work and queues its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables to give their own bits.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, with the flag already set for the
        // scheduled pass to see.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means dirty, so this returns true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored since the layout has no variables, and true comes back for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch reflects the zero local fields; false tells the base class that nothing
        // needs rebinding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass: hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
