/*
 * Maps the inflated fragment_recent tree into the binding. mapBindings walks the tree once and
 * stores the root at slot 0 and each view listed in sViewsWithIds at its slot; the private
 * constructor then casts those slots into the parent's fields. The layout has no variables or
 * observables, so the dirty-flag cycle (set by invalidateAll, cleared by executeBindings) only
 * schedules an empty rebind.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binds fragment_recent. Slot 0 is the root LinearLayout; no variables.
 */
public class FragmentRecentBindingImpl extends FragmentRecentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the order of the views in the layout. With the root at slot 0 this
        // gives nine slots, the count passed to mapBindings.
        sViewsWithIds.put(R.id.btnPhoto, 1);
        sViewsWithIds.put(R.id.tvPhoto, 2);
        sViewsWithIds.put(R.id.btnVideo, 3);
        sViewsWithIds.put(R.id.tvVideo, 4);
        sViewsWithIds.put(R.id.btnAudio, 5);
        sViewsWithIds.put(R.id.tvAudio, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.adViewContainer, 8);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentRecentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must equal the highest slot plus one; with a smaller count the constructor would
        // index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Slots are passed in parameter order, not slot order;
        // adViewContainer, the first parameter, comes from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag that was used for mapping; setRootTag then marks the root
        // as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used, since there are no variables to mark separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from invalidateAll until the next executeBindings.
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
        // Clearing the flags is the whole bind, because the layout holds no expressions to
        // evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
