/*
 * Builds the resource-show binding by walking the inflated view tree once and collecting views by
 * id into an array. sViewsWithIds gives each id its array slot; mapBindings puts the root in slot
 * 0 and the 24 mapped views in slots 1 to 24, and the constructor casts each slot into the
 * parent's fields. There are no bound variables or observed fields, so the dirty flag is the only
 * state. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityResourceShowBindingImpl extends ActivityResourceShowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnStop, 4);
        sViewsWithIds.put(R.id.btnResolution, 5);
        sViewsWithIds.put(R.id.btnRepeatMode, 6);
        sViewsWithIds.put(R.id.icRepeatMode, 7);
        sViewsWithIds.put(R.id.btnIncreaseVolume, 8);
        sViewsWithIds.put(R.id.btnVolume, 9);
        sViewsWithIds.put(R.id.icVolume, 10);
        sViewsWithIds.put(R.id.btnDecreaseVolume, 11);
        sViewsWithIds.put(R.id.tvVolume, 12);
        sViewsWithIds.put(R.id.adViewContainer, 13);
        sViewsWithIds.put(R.id.seekBar, 14);
        sViewsWithIds.put(R.id.tvCurrentPosition, 15);
        sViewsWithIds.put(R.id.tvDuration, 16);
        sViewsWithIds.put(R.id.btnPrevious, 17);
        sViewsWithIds.put(R.id.btnRewind, 18);
        sViewsWithIds.put(R.id.btnPause, 19);
        sViewsWithIds.put(R.id.icPause, 20);
        sViewsWithIds.put(R.id.btnPlay, 21);
        sViewsWithIds.put(R.id.icPlay, 22);
        sViewsWithIds.put(R.id.btnForwardTo, 23);
        sViewsWithIds.put(R.id.btnNext, 24);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityResourceShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 25 is one root slot plus the 24 ids in sViewsWithIds. Adding an id to
        // the table without raising this number would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityResourceShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave the id, and the casts are passed in the
        // parent's alphabetical parameter order, not slot order: adViewContainer is slot 13 but
        // comes first. A wrong slot throws ClassCastException when the types differ, or silently
        // swaps views when they share a type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[23]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[24]
            , (com.andexert.library.RippleView) bindings[19]
            , (com.andexert.library.RippleView) bindings[21]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[5]
            , (com.andexert.library.RippleView) bindings[18]
            , (com.andexert.library.RippleView) bindings[4]
            , (com.andexert.library.RippleView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        this.mDirtyFlags = -1;
        // Slot 0 holds the layout root, cast to RelativeLayout; a root of any other type makes
        // this cast throw.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find the root, so the view's plain tag is free
        // again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first executeBindings pass, so the binding starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes are made under the instance lock so that invalidateAll, executeBindings
                // and hasPendingBindings all see a single consistent flag value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now, so hasPendingBindings
        // stays true until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value and the 0x1 that
            // invalidateAll writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and true comes back for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a field count of 0, so there are no cases to handle. Every change
        // reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view properties are bound, so the pass only clears the flag; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
