/*
 * Concrete binding for the drawer content, whose root is a LinearLayout. mapBindings fills a
 * nine-slot array: root at 0, version text at 1 and the seven menu entries at 2 to 8 in layout
 * order. The constructor reorders these slots into the base class's alphabetical parameters, keeps
 * the root itself and marks the binding dirty. No variables exist, so executeBindings only clears
 * the flags.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class NavContentMainBindingImpl extends NavContentMainBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The version text takes slot 1 and the entries follow from Home at 2 to Contact at 8;
        // adding a view means adding a slot and raising the count passed to mapBindings.
        sViewsWithIds.put(R.id.tvCurrentVersion, 1);
        sViewsWithIds.put(R.id.btnMenuHome, 2);
        sViewsWithIds.put(R.id.btnMenuPremium, 3);
        sViewsWithIds.put(R.id.btnMenuUpdate, 4);
        sViewsWithIds.put(R.id.btnMenuSetting, 5);
        sViewsWithIds.put(R.id.btnMenuShare, 6);
        sViewsWithIds.put(R.id.btnMenuRate, 7);
        sViewsWithIds.put(R.id.btnMenuContact, 8);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public NavContentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public NavContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's alphabetical parameters, not the slot numbers: Contact (slot
        // 8) comes first, and Update (slot 4) is the last RippleView argument.
        super(bindingComponent, root, 0
                , (com.andexert.library.RippleView) bindings[8]
                , (com.andexert.library.RippleView) bindings[2]
                , (com.andexert.library.RippleView) bindings[3]
                , (com.andexert.library.RippleView) bindings[7]
                , (com.andexert.library.RippleView) bindings[5]
                , (com.andexert.library.RippleView) bindings[6]
                , (com.andexert.library.RippleView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // The base class has no root field, so the LinearLayout is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit used; requestRebind then schedules executeBindings.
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
        synchronized (this) {
            // Only the flags are reset, since nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
