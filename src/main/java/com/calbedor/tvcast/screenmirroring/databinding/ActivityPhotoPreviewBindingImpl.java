/*
 * Connects the activity_photo_preview views to the fields of its abstract parent and tracks
 * pending rebinds for the data-binding base class. The static table gives each view id a slot from
 * 1 to 8 in the array that mapBindings fills, and slot 0 is the root. The second constructor casts
 * those slots into the parent's fields. A single dirty flag is set with a rebind request by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityPhotoPreviewBindingImpl extends ActivityPhotoPreviewBinding {

    /**
     * The layout has no included sub-layouts.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is left to the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Set to -1L, every bit on, so the binding is dirty from the start. invalidateAll then narrows
     * it to 0x1L.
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
        sViewsWithIds.put(R.id.ivImagePreview, 6);
        sViewsWithIds.put(R.id.btnShareTo, 7);
        sViewsWithIds.put(R.id.tvShareTo, 8);
    }
    public ActivityPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight mapped ids. Raising the highest index requires raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read by slot, not in order. For example, btnShareTo comes third but reads
        // bindings[7], and the two image views read slots 5 and 6.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[4]
            , (com.andexert.library.RippleView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // setRootTag then records this binding on the root view for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with one pending pass right after it is built.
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
            // The lock pairs this read with the writes in invalidateAll and executeBindings across
            // threads.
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
            // Only resets the flag. hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
