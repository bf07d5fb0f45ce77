/*
 * Holds the views of the first standard billing screen, whose root is a NestedScrollView, along
 * with the dirty-flag bookkeeping that the data binding library drives. The public constructor has
 * mapBindings walk the inflated tree into a 24-slot array: slot 0 is the root and slots 1 to 23
 * follow sViewsWithIds. The second constructor passes those slots to the superclass in its
 * parameter order. No variables or observed fields are declared, so the only shared state is
 * mDirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each
 * under the instance lock.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityBillingStandard1BindingImpl extends ActivityBillingStandard1Binding  {

    /**
     * No included layouts are declared, so mapBindings receives null and matches views only by id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a distinct slot from 1 to 23, because slot 0 is kept for the root.
        // Every number here must match the cast index used for that view in the second
        // constructor.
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
        sViewsWithIds.put(R.id.btnBuyWeekly, 17);
        sViewsWithIds.put(R.id.viewWeekly, 18);
        sViewsWithIds.put(R.id.tvTitleBillingWeekly, 19);
        sViewsWithIds.put(R.id.tvSubtitleBillingWeekly, 20);
        sViewsWithIds.put(R.id.ivBestOfferWeekly, 21);
        sViewsWithIds.put(R.id.tvPolicyDesc, 22);
        sViewsWithIds.put(R.id.btnLoadMore, 23);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityBillingStandard1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is one root slot plus the 23 mapped ids. Giving an id a slot above 23
        // without raising this size would put it outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityBillingStandard1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Each cast takes the
        // slot that sViewsWithIds assigned, for example ivBanner at 1 and btnClose at 2, so a
        // mismatched index passes the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[12]
            , (com.andexert.library.RippleView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.andexert.library.RippleView) bindings[23]
            , (com.andexert.library.RippleView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag ties root to this binding so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before scheduling, so the pass that runs sees pending
        // work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables nothing is stored, and every id, known or not, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags under the lock; no view is updated because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
