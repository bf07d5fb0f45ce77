/*
 * Connects the activity_photo_album views to the fields of its abstract parent and tracks pending
 * rebinds for the data-binding base class. A static table maps each view id to a slot in an array
 * that the base class's mapBindings fills by walking the layout. The second constructor then casts
 * each slot to its field, and slot 0 is the root. A single dirty flag is set and a rebind
 * requested by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityPhotoAlbumBindingImpl extends ActivityPhotoAlbumBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index in the bindings array. Slots 1 to 7 are taken here, and
     * slot 0 is left to the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1L, every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x1L.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnCast, 4);
        sViewsWithIds.put(R.id.ivCast, 5);
        sViewsWithIds.put(R.id.rvPhoto, 6);
        sViewsWithIds.put(R.id.adViewContainer, 7);
    }
    public ActivityPhotoAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root at 0 plus the seven ids at 1 to 7. Every index in
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPhotoAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen through sViewsWithIds, not parameter order. For example,
        // adViewContainer is the first view argument but reads bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After the root's tag is cleared, setRootTag records this binding on the root view so it
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass as soon as it is built.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings write
            // under, so a change made on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
