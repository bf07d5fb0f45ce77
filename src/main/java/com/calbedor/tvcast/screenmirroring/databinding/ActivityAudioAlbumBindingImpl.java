/*
 * Builds the audio-album binding by mapping the inflated view tree into an array of slots and
 * casting each slot into the parent's fields. The static table fixes which ID lands in which slot,
 * and the array constructor depends on that numbering. The layout has no variables or observable
 * fields. The dirty flag therefore only tracks whether the single empty rebind queued at
 * construction has run yet.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityAudioAlbumBindingImpl extends ActivityAudioAlbumBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the index that the array constructor reads back. For example,
        // R.id.rvAudio maps to 15, so bindings[15] becomes the rvAudio argument. Slot 0 is kept
        // for the root.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.headerLayoutNormal, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.btnRecorder, 6);
        sViewsWithIds.put(R.id.icViewList, 7);
        sViewsWithIds.put(R.id.btnCast, 8);
        sViewsWithIds.put(R.id.ivCast, 9);
        sViewsWithIds.put(R.id.headerLayoutSearch, 10);
        sViewsWithIds.put(R.id.btnCloseSearch, 11);
        sViewsWithIds.put(R.id.edSearch, 12);
        sViewsWithIds.put(R.id.btnResetSearch, 13);
        sViewsWithIds.put(R.id.icResetSearch, 14);
        sViewsWithIds.put(R.id.rvAudio, 15);
        sViewsWithIds.put(R.id.adViewContainer, 16);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityAudioAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at slot 0 plus the sixteen tagged views, so this size must grow whenever
        // an ID is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ActivityAudioAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order.
        // adViewContainer comes first from slot 16, btnBack follows from slot 3, and rvAudio is
        // last from slot 15. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[16]
                , (com.andexert.library.RippleView) bindings[3]
                , (com.andexert.library.RippleView) bindings[8]
                , (com.andexert.library.RippleView) bindings[11]
                , (com.andexert.library.RippleView) bindings[6]
                , (com.andexert.library.RippleView) bindings[13]
                , (com.andexert.library.RippleView) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        );
        // Slot 0 is the root view itself. Its tag is cleared so that setRootTag can store this
        // binding on it. invalidateAll runs last, after every field is assigned.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 0x1 instead of OR-ing bits is enough because there is only one state to
            // mark. requestRebind then schedules executeBindings, which clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock matches the writes in invalidateAll and executeBindings, so the flag is
            // read consistently from any thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered in the super call, there is never a field change
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view has a binding expression, so nothing is applied. Clearing the flag makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
