/*
 * Maps the inflated folder row into its binding. mapBindings fills five slots, with the RippleView
 * root at 0 and the four ids at 1 to 4. The constructor casts them into the parent's
 * alphabetically ordered fields, then tags the root with this binding. The row binds no data, so
 * the dirty flag only marks a pending rebind that clears it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ItemFolderBindingImpl extends ItemFolderBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (itemFolder) takes slot 0 through its layout tag; the other ids follow.
        sViewsWithIds.put(R.id.ivThumb, 1);
        // Each slot here is read back by index in the constructor. For example, tvFolderName is
        // put at 3, so bindings[3] is passed as the fifth argument, which lands in tvFolderName.
        sViewsWithIds.put(R.id.cvThumbAudio, 2);
        sViewsWithIds.put(R.id.tvFolderName, 3);
        sViewsWithIds.put(R.id.tvCountItem, 4);
    }

    public ItemFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (com.andexert.library.RippleView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // itemFolder is the root. Clearing its inflation tag comes before setRootTag stores this
        // binding on it.
        this.itemFolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices to mark a pending rebind; requestRebind schedules executeBindings.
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
        // No variables are declared, so every id is accepted and discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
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
