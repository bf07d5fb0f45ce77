/*
 * Maps an inflated item_audio row into the binding. mapBindings fills a three-slot array with the
 * root at 0, tvName at 1 and tvDuration at 2, and the constructor passes them on in the parent's
 * parameter order. The layout has no variables or observables, so the dirty flag only tracks
 * whether the empty bind has run.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ItemAudioBindingImpl extends ItemAudioBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (itemAudio) takes slot 0 through its layout tag; the other ids follow.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvDuration, 2);
    }

    public ItemAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids in sViewsWithIds. Adding an id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to tvDuration and slot 1 to tvName because the parameters are ordered by
        // name, not by slot.
        super(bindingComponent, root, 0
                , (com.andexert.library.RippleView) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the root's mapping tag; setRootTag then marks the root as bound to this binding.
        this.itemAudio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Field initializers run before the constructor body, so this 0x1 replaces the
            // all-ones initial value once the constructor reaches invalidateAll.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
