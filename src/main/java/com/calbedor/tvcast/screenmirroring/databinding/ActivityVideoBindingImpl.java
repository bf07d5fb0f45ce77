/*
 * Concrete binding for the video layout: one scan of the inflated tree fills a 20-slot array, and
 * casting each slot gives the views the abstract parent stores. It has no variables and no
 * observed fields, so rebinding does no view work. The constructor and invalidateAll mark the
 * binding dirty and request a rebind, and hasPendingBindings stays true until executeBindings
 * clears mDirtyFlags. Views keep whatever the layout gives them, and callers set them up through
 * the parent's fields.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 19; slot 0 holds the root, so the array needs 20 entries.
        // For example, R.id.viewPager maps to 19 and R.id.btnAll maps to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.headerLayoutNormal, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.btnPremium, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.btnCast, 7);
        sViewsWithIds.put(R.id.ivCast, 8);
        sViewsWithIds.put(R.id.headerLayoutSearch, 9);
        sViewsWithIds.put(R.id.btnCloseSearch, 10);
        sViewsWithIds.put(R.id.edSearch, 11);
        sViewsWithIds.put(R.id.btnResetSearch, 12);
        sViewsWithIds.put(R.id.icResetSearch, 13);
        sViewsWithIds.put(R.id.adViewContainer, 14);
        sViewsWithIds.put(R.id.btnAll, 15);
        sViewsWithIds.put(R.id.tvAll, 16);
        sViewsWithIds.put(R.id.btnAlbum, 17);
        sViewsWithIds.put(R.id.tvAlbum, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }
    /**
     * Dirty bits guarded by synchronizing on this. Zero means no rebind is pending.
     */
    public long mDirtyFlags;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 must be one more than the highest slot in sViewsWithIds, because the scan
        // writes each view to its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example, btnAlbum
        // comes from slot 17 and btnAll from slot 15, just as R.id.btnAlbum and R.id.btnAll map in
        // the static block. Passing 0 local fields matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.andexert.library.RippleView) bindings[3]
            , (com.andexert.library.RippleView) bindings[7]
            , (com.andexert.library.RippleView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.andexert.library.RippleView) bindings[12]
            , (com.andexert.library.RippleView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // Starts with all bits set. invalidateAll then replaces them with 0x1, which still counts
        // as pending.
        mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root RelativeLayout before setRootTag records this binding there.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        setRootTag(root);
        // Leaves one rebind pending after construction. It runs through requestRebind and ends in
        // executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the runtime instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // reset that has just happened is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither argument is used, and the method reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so the method never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state. No view is updated, since there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
