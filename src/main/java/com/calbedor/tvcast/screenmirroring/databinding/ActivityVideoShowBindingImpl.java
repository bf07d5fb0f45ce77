/*
 * Connects the activity_video_show layout to the typed fields of its parent class and keeps the
 * dirty state the data-binding runtime expects, even though the layout has no variables or
 * expressions. Construction runs in two steps. The public constructor walks the inflated tree once
 * with mapBindings, and sViewsWithIds tells it which numbered slot each view goes into. The array
 * constructor then casts those slots into the parent's fields and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock,
 * and a rebind only clears it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityVideoShowBindingImpl extends ActivityVideoShowBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root view,
        // which has no entry, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnStop, 4);
        sViewsWithIds.put(R.id.btnVideoQueue, 5);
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
        sViewsWithIds.put(R.id.btnPlay, 19);
        sViewsWithIds.put(R.id.icPlay, 20);
        sViewsWithIds.put(R.id.btnPause, 21);
        sViewsWithIds.put(R.id.icPause, 22);
        sViewsWithIds.put(R.id.btnForwardTo, 23);
        sViewsWithIds.put(R.id.btnNext, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVideoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 slots are the root in slot 0 plus the 24 ids listed above. A new id mapped to 25
        // or higher would fall outside this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityVideoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, so each slot number comes
        // from the table. For example, adViewContainer is the first argument and reads slot 13
        // because R.id.adViewContainer maps to 13. Passing 0 local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[23]
            , (com.andexert.library.RippleView) bindings[8]
            , (com.andexert.library.RippleView) bindings[24]
            , (com.andexert.library.RippleView) bindings[21]
            , (com.andexert.library.RippleView) bindings[19]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[18]
            , (com.andexert.library.RippleView) bindings[4]
            , (com.andexert.library.RippleView) bindings[5]
            , (com.andexert.library.RippleView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the inflated root. setRootTag then records this binding on the
        // root so the runtime can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled rebind works on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, replacing the all-ones starting value on the first
                // call from the constructor.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so this is true from construction until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only resets the dirty state,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
