/*
 * Creates the warring resource dialog binding from an inflated root. mapBindings collects the root
 * and three views with ids into a four-slot array, the private constructor casts each slot to its
 * parent-class type, and the dirty flag tracks one pending rebind. Variables and field changes are
 * rejected because the layout declares none.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binds dialog_warring_resource. Slot 0 is the root LinearLayout; no variables.
 */
public class DialogWarringResourceBindingImpl extends DialogWarringResourceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvScreenMirroringDes, 2);
        // btnScreenMirroring takes slot 3 but is the second constructor argument. A mismatched
        // index would fail in the casts below, since btnClose is an image view and
        // btnScreenMirroring is a CardView.
        sViewsWithIds.put(R.id.btnScreenMirroring, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DialogWarringResourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogWarringResourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's tag. Clearing it and then calling setRootTag
        // lets the binding be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returning false tells the base class the change was not handled, since the local field
        // count is 0 and nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
