/*
 * Concrete binding for item_photo_image_search. The static table gives six view ids slots 1 to 6,
 * and mapBindings walks the root to fill a seven-slot array with the root at slot 0. The private
 * constructor hands the slots to the parent's fields, clears the root's tag, stores the binding on
 * the root and marks it dirty. No variables or observed fields exist, so executeBindings only
 * clears the dirty flag and setVariable accepts any id.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ItemPhotoImageSearchBindingImpl extends ItemPhotoImageSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the array index that the private constructor reads. For
        // example, ad_frame is put at 6 and read back as bindings[6]; changing one side alone
        // hands the wrong view to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.item_image1, 2);
        sViewsWithIds.put(R.id.iv_image1, 3);
        sViewsWithIds.put(R.id.item_image2, 4);
        sViewsWithIds.put(R.id.iv_image2, 5);
        sViewsWithIds.put(R.id.ad_frame, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPhotoImageSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers the root at index 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPhotoImageSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout) bindings[2]
            , (com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            );
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root frame's tag is cleared first so that setRootTag, on the next line, can attach
        // this binding to the root.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it makes hasPendingBindings return true. The
                // field starts as all ones, but this call replaces that value with 1 during
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, because the class holds no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass consists only of resetting
            // the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
