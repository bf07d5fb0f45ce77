/*
 * Builds the empty layout binding from a one-slot array that holds only the root, which becomes
 * contentEmptyLayout. With no included layouts, no ids and no variables, the dirty flag is the
 * only state. FragmentAudioBindingImpl drives it through invalidateAll, hasPendingBindings and
 * executeBindingsOn.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binds empty_layout. The root itself is the only bound view, so no view ids are mapped.
 */
public class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No child ids are mapped, so mapBindings needs only the root and is given a count of 1.
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public EmptyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // mapBindings used the root's tag to fill slot 0. The tag is cleared here, and setRootTag
        // then links the view to this binding.
        this.contentEmptyLayout.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The including binding reaches this through executeBindingsOn, and clearing the flag
            // is all this layout needs.
            mDirtyFlags = 0;
        }
    }
}
