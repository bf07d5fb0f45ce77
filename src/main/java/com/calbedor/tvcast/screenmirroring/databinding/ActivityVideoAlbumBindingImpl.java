/*
 * Concrete binding for the video album layout: it scans the inflated tree once, collects fifteen
 * views by the slot table in the static block and hands them to the abstract parent's constructor.
 * It declares no variables and observes no fields, so its rebind cycle only toggles a dirty flag.
 * Construction and invalidateAll set mDirtyFlags and request a rebind, and hasPendingBindings
 * reports whether the flag is set. executeBindings then clears the flag without touching any view,
 * so callers see the views exactly as the layout defines them.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityVideoAlbumBindingImpl extends ActivityVideoAlbumBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // view, so the ids fill slots 1 to 14, and the array size passed to mapBindings is 15. For
        // example, R.id.rvVideo maps to 13, so bindings[13] becomes rvVideo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.headerLayoutNormal, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.btnCast, 6);
        sViewsWithIds.put(R.id.ivCast, 7);
        sViewsWithIds.put(R.id.headerLayoutSearch, 8);
        sViewsWithIds.put(R.id.btnCloseSearch, 9);
        sViewsWithIds.put(R.id.edSearch, 10);
        sViewsWithIds.put(R.id.btnResetSearch, 11);
        sViewsWithIds.put(R.id.icResetSearch, 12);
        sViewsWithIds.put(R.id.rvVideo, 13);
        sViewsWithIds.put(R.id.adViewContainer, 14);
    }
    /**
     * Bit set of pending bindings, where zero means nothing is waiting. Every read and write
     * synchronizes on this.
     */
    public long mDirtyFlags;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVideoAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 15-slot array with the view for each id in
        // sViewsWithIds. No included-layout table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityVideoAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches the empty onFieldChange. Each slot is
        // cast to the type the parent field expects, so a view of another type at that id fails
        // with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (com.andexert.library.RippleView) bindings[3]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[9]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // Sets every bit first. invalidateAll below then narrows the set to the single bit 0x1.
        mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root RelativeLayout's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        // Records this binding on root, so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime to run executeBindings later instead of updating views inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any invalidateAll until the next executeBindings resets the flag
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments, stores nothing and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view property is set here, so views keep the values from
            // the layout.
            mDirtyFlags = 0;
        }
    }
}
