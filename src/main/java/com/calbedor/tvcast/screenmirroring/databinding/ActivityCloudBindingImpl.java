/*
 * Fills ActivityCloudBinding's fields from the activity_cloud view tree and keeps the rebind flag.
 * mapBindings walks the tree into a 16-slot array, with the RelativeLayout root in slot 0 and the
 * 15 ids of sViewsWithIds in slots 1 to 15. The second constructor casts the slots in the
 * superclass's parameter order, tags the root and schedules a first pass. With no variables or
 * observed fields, that pass just clears mDirtyFlags under the lock.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityCloudBindingImpl extends ActivityCloudBinding  {

    /**
     * Null since nothing is included; every view is found by id.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order, from the header at 1 to the ViewPager at 15, and each
        // must equal the index cast for that view in the second constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnCast, 4);
        sViewsWithIds.put(R.id.ivCast, 5);
        sViewsWithIds.put(R.id.btnSignOut, 6);
        sViewsWithIds.put(R.id.btnSignInGoogle, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.btnPhoto, 9);
        sViewsWithIds.put(R.id.tvPhoto, 10);
        sViewsWithIds.put(R.id.btnVideo, 11);
        sViewsWithIds.put(R.id.tvVideo, 12);
        sViewsWithIds.put(R.id.btnAudio, 13);
        sViewsWithIds.put(R.id.tvAudio, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * -1 marks everything dirty until invalidateAll sets the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots are the root plus 15 ids; a new mapped id needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts jump around, such as btnAudio from slot 13 first, because arguments follow the
        // superclass's alphabetical order rather than slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.google.android.gms.common.SignInButton) bindings[7]
            , (com.andexert.library.RippleView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping and registers this binding on root so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released, so the flag is already visible to the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the layout has no variables, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no change can arrive, so false keeps the base class from
        // rebinding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and hasPendingBindings turns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
