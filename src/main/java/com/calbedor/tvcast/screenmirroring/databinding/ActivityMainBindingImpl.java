/*
 * Concrete binding for the main layout, which contains one included binding layout. The public
 * constructor has the runtime map the view tree into twenty slots and build the included binding
 * for slot 1. The second constructor casts each slot into the superclass fields and registers the
 * included binding as a child. Dirty state uses two bits of mDirtyFlags, and invalidateAll,
 * hasPendingBindings and executeBindings each also forward to navMenu, so the child is
 * invalidated, checked and executed with this binding.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.BR;
import com.calbedor.tvcast.screenmirroring.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (drawerLayout), slot 1 the include under it, slots 2 to 19 the ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Index 0 is the slot of the view that holds the include: nav_content_main sits directly
        // under the root, and its binding goes to slot 1.
        sIncludes.setIncludes(0,
            new String[] {"nav_content_main"},
            new int[] {1},
            new int[] {R.layout.nav_content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMenu, 2);
        sViewsWithIds.put(R.id.btnCast, 3);
        sViewsWithIds.put(R.id.ivCast, 4);
        sViewsWithIds.put(R.id.btnPremium, 5);
        sViewsWithIds.put(R.id.headerTitle, 6);
        sViewsWithIds.put(R.id.btnHome, 7);
        sViewsWithIds.put(R.id.ivHome, 8);
        sViewsWithIds.put(R.id.tvHome, 9);
        sViewsWithIds.put(R.id.remoteTvButton, 10);
        sViewsWithIds.put(R.id.remoteTvImage, 11);
        sViewsWithIds.put(R.id.remoteTvTextView, 12);
        sViewsWithIds.put(R.id.btnRecent, 13);
        sViewsWithIds.put(R.id.ivRecent, 14);
        sViewsWithIds.put(R.id.tvRecent, 15);
        sViewsWithIds.put(R.id.btnMe, 16);
        sViewsWithIds.put(R.id.ivMe, 17);
        sViewsWithIds.put(R.id.tvMe, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root, one include and eighteen ids, the highest being viewPager at 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. localFieldCount 1 is
        // the observer slot of navMenu.
        super(bindingComponent, root, 1
                , (com.andexert.library.RippleView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[16]
                , (com.andexert.library.RippleView) bindings[2]
                , (com.andexert.library.RippleView) bindings[5]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (com.calbedor.tvcast.screenmirroring.databinding.NavContentMainBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (androidx.viewpager.widget.ViewPager) bindings[19]
        );
        // Clears the layout tag on the root; setRootTag then attaches this binding to it.
        this.drawerLayout.setTag(null);
        // Registers navMenu as a child of this binding.
        setContainedBinding(this.navMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 is set when navMenu reports a change.
            mDirtyFlags = 0x2L;
        }
        // Forwarding to navMenu makes a full invalidation reach the included layout too; without
        // it the child would keep its own flags.
        navMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock and the child is asked outside
        // it, so pending work in either makes the whole binding pending.
        if (navMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports any variable id as accepted, although this layout declares none.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is navMenu, the single slot reserved by the localFieldCount of 1; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNavMenu((com.calbedor.tvcast.screenmirroring.databinding.NavContentMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavMenu(com.calbedor.tvcast.screenmirroring.databinding.NavContentMainBinding NavMenu, int fieldId) {
        // Only a whole-object change of the child, BR._all, marks this binding dirty; a single
        // field id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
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
            // Clearing to zero drops both the full-invalidation bit and the child-change bit.
            mDirtyFlags = 0;
        }
        // The included layout runs its own bindings after this one clears its bits.
        executeBindingsOn(navMenu);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
