/*
 * Concrete binding for the audio queue sheet: it maps the inflated views into an array by id,
 * hands the list and the count label to the base class, and records in a single dirty flag whether
 * a rebind is pending. The layout has no variables or observed fields, so a rebind only clears
 * that flag.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;

public class BottomSheetAudioQueueBindingImpl extends BottomSheetAudioQueueBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Array slots: 0 is the root, 1 the count label and 2 the list, which matches the size 3
        // given to mapBindings and the indexes read in the next constructor.
        sViewsWithIds.put(R.id.tvCountItem, 1);
        sViewsWithIds.put(R.id.rvAudio, 2);
    }

    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 with every bit set; invalidateAll narrows it to 1 and executeBindings resets it
     * to 0, and hasPendingBindings reports any non-zero value.
     */
    public long mDirtyFlags = -1L;

    public BottomSheetAudioQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BottomSheetAudioQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, and setRootTag then links
        // this binding to the root view.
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
        // Nothing is stored: this layout has no variables, and the method reports true whatever id
        // is passed.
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
}
