/*
 * Connects the activity_photo_show views to the fields of its abstract parent and keeps the dirty
 * flag that the data-binding base class uses for rebinds. The static table assigns each view id a
 * slot from 1 to 14 in an array that mapBindings fills while walking the layout, and slot 0 holds
 * the root. The second constructor casts each slot into the matching parent field. invalidateAll
 * sets the flag and requests a rebind, hasPendingBindings reports whether it is set, and
 * executeBindings clears it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityPhotoShowBindingImpl extends ActivityPhotoShowBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers follow the order in which the ids are listed here, not the parent's field
     * order.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Begins as -1L, all bits set, and becomes 0x1L once the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.btnCast, 4);
        sViewsWithIds.put(R.id.ivCast, 5);
        sViewsWithIds.put(R.id.sliderView, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.rvPhoto, 8);
        sViewsWithIds.put(R.id.btnStop, 9);
        sViewsWithIds.put(R.id.controlLayout, 10);
        sViewsWithIds.put(R.id.btnPrevious, 11);
        sViewsWithIds.put(R.id.btnPlay, 12);
        sViewsWithIds.put(R.id.icPlay, 13);
        sViewsWithIds.put(R.id.btnNext, 14);
    }
    public ActivityPhotoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 plus the fourteen ids at 1 to 14. Any new id must take index 15,
        // and this count must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityPhotoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by id. For example, bottomLayout is first but reads
        // bindings[7], btnNext reads bindings[14], icPlay reads bindings[13] and ivCast reads
        // bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[4]
            , (com.andexert.library.RippleView) bindings[14]
            , (com.andexert.library.RippleView) bindings[12]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.smarteist.autoimageslider.SliderView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the binding start with one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock also held by invalidateAll and executeBindings, so the
            // flag's state is consistent across threads.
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
        synchronized(this) {
            // Clearing the flag is all this does. hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
