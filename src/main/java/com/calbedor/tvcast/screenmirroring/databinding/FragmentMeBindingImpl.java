/*
 * Concrete binding for the fragment_me layout. mapBindings fills a 24-slot array with the root at
 * 0 and the 23 views found by id, and the constructor passes those views to FragmentMeBinding in
 * that class's parameter order. No variables or observed fields are bound, so the binding work is
 * just a dirty flag. invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    /**
     * Null because fragment_me merges no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so a new instance counts as pending until its first pass. Afterwards only 0 or
     * 1 is stored.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final NestedScrollView mboundView0;

    @Override
    public void executeBindings() {
        // With nothing to evaluate, the pass consists of clearing the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means pending. The lock pairs with the writes in invalidateAll and
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before the rebind request, so the deferred pass finds work waiting.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Zero local fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is declined.
        return false;
    }
    static {
        sIncludes = null;

        // Slots run 1 to 23, each used once. For example, R.id.btnRate3 maps to 17, and
        // bindings[17] becomes the eighth view argument, which lands in the btnRate3 field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.premiumLayout, 1);
        sViewsWithIds.put(R.id.tvButtonPremiumLabel, 2);
        sViewsWithIds.put(R.id.btnPremium, 3);
        sViewsWithIds.put(R.id.btnPlayGame, 4);
        sViewsWithIds.put(R.id.btnLanguage, 5);
        sViewsWithIds.put(R.id.btnFeedback, 6);
        sViewsWithIds.put(R.id.nativeAdsLayout, 7);
        sViewsWithIds.put(R.id.btnRateUs, 8);
        sViewsWithIds.put(R.id.btnAboutUs, 9);
        sViewsWithIds.put(R.id.btnVersion, 10);
        sViewsWithIds.put(R.id.tvAppVersion, 11);
        sViewsWithIds.put(R.id.rateLayout, 12);
        sViewsWithIds.put(R.id.btnRate1, 13);
        sViewsWithIds.put(R.id.ivRate1, 14);
        sViewsWithIds.put(R.id.btnRate2, 15);
        sViewsWithIds.put(R.id.ivRate2, 16);
        sViewsWithIds.put(R.id.btnRate3, 17);
        sViewsWithIds.put(R.id.ivRate3, 18);
        sViewsWithIds.put(R.id.btnRate4, 19);
        sViewsWithIds.put(R.id.ivRate4, 20);
        sViewsWithIds.put(R.id.btnRate5, 21);
        sViewsWithIds.put(R.id.ivRate5, 22);
        sViewsWithIds.put(R.id.btnRateNow, 23);
    }

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the 23 mapped slots plus the root slot, so it must stay one above the largest slot
        // value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches having no observed fields. A cast that disagrees with
        // the view type in the layout throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.andexert.library.RippleView) bindings[3]
            , (com.andexert.library.RippleView) bindings[13]
            , (com.andexert.library.RippleView) bindings[15]
            , (com.andexert.library.RippleView) bindings[17]
            , (com.andexert.library.RippleView) bindings[19]
            , (com.andexert.library.RippleView) bindings[21]
            , (com.andexert.library.RippleView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // The root sits in slot 0 and no id maps to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the marker tag the library reads while mapping.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

}
