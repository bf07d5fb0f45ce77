/*
 * Concrete binding for the image search layout. The public constructor has the runtime walk the
 * view tree once into a seven-slot array, with the root at slot 0 and each id at its slot from
 * sViewsWithIds. The second constructor then casts each slot and passes it to the superclass. The
 * layout has no binding variables or observed fields, so its only state is mDirtyFlags:
 * construction and invalidateAll set it and request a rebind, and executeBindings clears it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityImageSearchBindingImpl extends ActivityImageSearchBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the six ids use slots 1 to 6.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnSearch, 2);
        sViewsWithIds.put(R.id.btnCloseSearch, 3);
        sViewsWithIds.put(R.id.edSearch, 4);
        sViewsWithIds.put(R.id.rvImage, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityImageSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be the highest slot plus one, here 6 + 1 for progress, or the array
        // is too short for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityImageSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
                , (com.andexert.library.RippleView) bindings[1]
                , (com.andexert.library.RippleView) bindings[3]
                , (com.andexert.library.RippleView) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root view, then setRootTag stores this binding on the root
        // so a later lookup of the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is tracked per variable; any non-zero value reads
            // as pending.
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
        // Reports any variable id as accepted, although the layout declares none.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
