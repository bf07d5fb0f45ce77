/*
 * Builds the settings-screen binding by scanning the inflated tree once. sViewsWithIds gives each
 * view id a slot, and mapBindings fills a 16-slot array with the root at slot 0 and the 15 mapped
 * views after it. The constructor then casts each slot into the parent's fields. There are no
 * variables or observed fields, so invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and read the dirty flag.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnAppVersion, 4);
        sViewsWithIds.put(R.id.iconAppVersionLayout, 5);
        sViewsWithIds.put(R.id.tvAppVersion, 6);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 7);
        sViewsWithIds.put(R.id.iconPrivacyLayout, 8);
        sViewsWithIds.put(R.id.btnRate, 9);
        sViewsWithIds.put(R.id.iconRateLayout, 10);
        sViewsWithIds.put(R.id.btnShare, 11);
        sViewsWithIds.put(R.id.iconShareLayout, 12);
        sViewsWithIds.put(R.id.btnPremium, 13);
        sViewsWithIds.put(R.id.iconPremiumLayout, 14);
        sViewsWithIds.put(R.id.tvLabelPremium, 15);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 16 is the root slot plus the 15 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order, so btnAppVersion (slot
        // 4) is passed before btnBack (slot 2).
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[4]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[13]
            , (com.andexert.library.RippleView) bindings[7]
            , (com.andexert.library.RippleView) bindings[9]
            , (com.andexert.library.RippleView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        this.mDirtyFlags = -1;
        // Slot 0 is the root, cast to RelativeLayout; the layout's root must have that type or the
        // cast throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending, whether it is the starting all-ones
            // value or the 0x1 that invalidateAll sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept for any variable, and true comes back for every id.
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag, under the same lock that invalidateAll uses, is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
