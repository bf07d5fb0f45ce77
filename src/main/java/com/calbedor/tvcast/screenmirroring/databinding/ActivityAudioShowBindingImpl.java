/*
 * Wires the audio playback layout into its abstract binding. sViewsWithIds gives the 24 view ids
 * slots 1 to 24, and mapBindings fills a 25-entry array from the inflated tree with the root in
 * slot 0. The three-argument constructor then casts those slots into the parent's fields. With no
 * variables or observed fields, the dirty flag is the only mutable state. It is guarded by the
 * instance lock, set by invalidateAll and cleared by executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityAudioShowBindingImpl extends ActivityAudioShowBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the table's order, not the parent's parameter order. For example,
        // adViewContainer sits in slot 13 yet is the first view argument of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnStop, 4);
        sViewsWithIds.put(R.id.btnAudioQueue, 5);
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

    public ActivityAudioShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 covers slot 0 for the root plus slots 1 to 24. Adding an id with slot 25 or
        // higher requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityAudioShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the table entry for the same view. btnPlay is slot 21 and
        // icPlay slot 22. Swapping them would cast an AppCompatImageView to RippleView and throw
        // ClassCastException here, while swapping two RippleView slots would pass silently.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.andexert.library.RippleView) bindings[5]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[23]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[24]
            , (com.andexert.library.RippleView) bindings[19]
            , (com.andexert.library.RippleView) bindings[21]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[6]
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
        // Slot 0 holds the root RelativeLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after setRootTag and every field assignment, so the first rebind request comes
        // only from a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here. hasPendingBindings treats any nonzero value as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock its writers hold, so a concurrent invalidateAll
            // or executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears pending state. View contents are left exactly as other code set them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
