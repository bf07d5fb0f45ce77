/*
 * Concrete binding for fragment_photo that also drives the nested empty_layout binding.
 * mapBindings fills three slots: the root at 0, the included binding at 1 and the RecyclerView at
 * 2. The parent forwards invalidation and execution to the child and counts the child's pending
 * work as its own. onFieldChange sets bit 0x1 when the child reports a whole-object change.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.BR;

public class FragmentPhotoBindingImpl extends FragmentPhotoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change in emptyLayout and bit 0x2 marks invalidateAll. The starting value of
     * -1 sets both.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The child's pending bindings run inside the parent's pass, after the parent's flag has
        // been cleared.
        executeBindingsOn(emptyLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child makes the parent report pending work even when the parent's own flags are
        // 0.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 so this bit stays distinct from the child-change bit 0x1.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated as well, so its views refresh together with the parent.
        emptyLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the only local field, since the constructor passes a count of 1, and it
        // belongs to emptyLayout.
        switch(localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only BR._all, meaning every property changed, marks the binding dirty. Other property
        // ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    static {
        // Size 3 matches the bindings array. setIncludes(0, ...) records that the root in slot 0
        // holds one include named empty_layout, to be bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"empty_layout"},
            new int[] {1},
            new int[] {com.calbedor.tvcast.screenmirroring.R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calbedor.tvcast.screenmirroring.R.id.rvPhoto, 2);
    }

    public FragmentPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for emptyLayout. Slots 1 and 2 are cast to the types the superclass
        // expects.
        super(bindingComponent, root, 1
            , (com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the child as contained in this binding, so the child's rebinds are routed
        // through the parent.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
