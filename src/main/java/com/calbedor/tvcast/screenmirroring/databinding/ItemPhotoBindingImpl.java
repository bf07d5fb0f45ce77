/*
 * Concrete binding for the photo tile, which resolves its views once through a slot table and then
 * runs an empty bind cycle. mapBindings walks the inflated tree and puts the tagged root in slot 0
 * and each view listed in sViewsWithIds in its mapped slot. The constructor hands slots 1 and 2 to
 * the base fields. The dirty flag only records whether a bind is pending, because executeBindings
 * sets no view values.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots, itemImage to 1 and ivImage to 2. Slot 0 is the root, so mapBindings
     * is given an array size of 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemImage, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag that mapBindings read. setRootTag then stores this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any invalidation sets bit 0 and asks the base class to schedule executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held: every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
