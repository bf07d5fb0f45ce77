/*
 * Connects the activity_photo views to the fields of its abstract parent and keeps the dirty flag
 * that the data-binding base class uses to schedule rebinds. In the static table, ids map to slots
 * 1 to 11 of an array that mapBindings fills from the inflated layout, and slot 0 holds the root.
 * The second constructor casts each slot to its field. invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityPhotoBindingImpl extends ActivityPhotoBinding {

    /**
     * No included sub-layouts are declared, so this stays null.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id maps to a slot index. A new id needs an unused index below the slot count passed to
     * mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits set at first, so the binding is dirty until invalidateAll sets it to 0x1L in the
     * constructor.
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
        sViewsWithIds.put(R.id.adViewContainer, 6);
        sViewsWithIds.put(R.id.btnAll, 7);
        sViewsWithIds.put(R.id.tvAll, 8);
        sViewsWithIds.put(R.id.btnAlbum, 9);
        sViewsWithIds.put(R.id.tvAlbum, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    public ActivityPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 plus the eleven mapped ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field reads the slot its id was given, not the next one in line. For example,
        // btnAlbum reads bindings[9] while btnAll reads bindings[7], and tvAlbum reads
        // bindings[10] while tvAll reads bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared first, and setRootTag then stores this binding on the root so
        // the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so the first frame runs executeBindings once.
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
            // Checked under the lock shared with invalidateAll and executeBindings, so a value
            // written on another thread is visible.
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
            // Resets the flag and does nothing more. Pending work reappears only after
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
