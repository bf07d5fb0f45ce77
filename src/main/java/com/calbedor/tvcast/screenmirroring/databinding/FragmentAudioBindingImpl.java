/*
 * Binds the audio fragment together with its included empty layout. mapBindings fills a three-slot
 * array, and slot 1 holds the child binding built for the include. The constructor registers that
 * child so its changes reach onFieldChange. Invalidation, pending checks and execution passes are
 * all forwarded to the child, which keeps parent and child in step.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.BR;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binds fragment_audio: the root at slot 0, the included empty_layout at 1 and rvAudio at 2.
 */
public class FragmentAudioBindingImpl extends FragmentAudioBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IncludedLayouts(3) matches the three slots. The include sits under slot 0 (the root),
        // takes slot 1 and inflates empty_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"empty_layout"},
            new int[] {1},
            new int[] {R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvAudio, 2);
    }

    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 gives the base class one observable slot, which setContainedBinding below
        // fills with emptyLayout.
        super(bindingComponent, root, 1
            , (com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, separate from the 0x1 that onFieldChange sets when the
            // child reports a change. Either bit keeps hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own flag is set and its next pass runs.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts as the parent's, so flushing this binding also covers
        // the include.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the included layout's binding, the only observed field.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so one pass on
        // the parent updates both.
        executeBindingsOn(emptyLayout);
    }
}
