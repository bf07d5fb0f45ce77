/*
 * Connects the activity_website layout to its parent class's view fields and keeps the dirty-flag
 * state the data-binding runtime expects, although the layout has no variables or expressions. The
 * public constructor runs mapBindings once over the inflated tree, using sViewsWithIds to place
 * each view in a numbered slot. The array constructor then casts those slots into the parent's
 * fields, tags the root and requests a rebind. mDirtyFlags is guarded by the instance lock and
 * shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityWebsiteBindingImpl extends ActivityWebsiteBinding  {

    /**
     * Null means mapBindings has no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id points at an index in the bindings array. Index 0 is kept for the root view,
        // which has no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.edSearch, 3);
        sViewsWithIds.put(R.id.btnSearch, 4);
        sViewsWithIds.put(R.id.icSearch, 5);
        sViewsWithIds.put(R.id.btnCast, 6);
        sViewsWithIds.put(R.id.ivCast, 7);
        sViewsWithIds.put(R.id.webView, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.btnGoBack, 10);
        sViewsWithIds.put(R.id.btnGoForward, 11);
        sViewsWithIds.put(R.id.layoutBtnScreenMirroring, 12);
        sViewsWithIds.put(R.id.btnScreenMirroring, 13);
        sViewsWithIds.put(R.id.btnGoHome, 14);
        sViewsWithIds.put(R.id.btnRefresh, 15);
        sViewsWithIds.put(R.id.btnGetVideo, 16);
        sViewsWithIds.put(R.id.ivGetVideo, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityWebsiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots hold the root in slot 0 and the 18 ids above, which use slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityWebsiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts line up with the parent constructor's parameters. For example, bottomLayout
        // comes first and takes slot 9, and webView comes last and takes slot 8, as the table
        // assigns. Passing 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[6]
            , (com.andexert.library.RippleView) bindings[16]
            , (com.andexert.library.RippleView) bindings[10]
            , (com.andexert.library.RippleView) bindings[11]
            , (com.andexert.library.RippleView) bindings[14]
            , (com.andexert.library.RippleView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.andexert.library.RippleView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.andexert.library.RippleView) bindings[12]
            , (android.widget.ProgressBar) bindings[18]
            , (android.webkit.WebView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the plain tag from the inflated root. setRootTag then stores this binding on the
        // root so the runtime can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is set, so the pending rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single dirty bit this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flags, which holds from construction until
            // executeBindings resets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing the bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
