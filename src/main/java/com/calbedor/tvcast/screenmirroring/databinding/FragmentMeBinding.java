/*
 * Holds final references to the views of the fragment_me layout and offers inflate entry points
 * that build a binding for it. A subclass constructor supplies views already pulled from the
 * inflated tree, and this constructor sets every field once. Callers then reach views through
 * these fields instead of searching by id. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates R.layout.fragment_me and returns the binding the
 * library creates for it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
    /**
     * The four CardView buttons share a type, so the compiler cannot catch them being swapped in
     * the constructor. Only the argument position decides which field gets which view.
     */
    @NonNull
    public final androidx.cardview.widget.CardView btnAboutUs;
    @NonNull
    public final androidx.cardview.widget.CardView btnFeedback;
    @NonNull
    public final androidx.cardview.widget.CardView btnLanguage;
    @NonNull
    public final androidx.cardview.widget.CardView btnPlayGame;
    @NonNull
    public final com.andexert.library.RippleView btnPremium;
    /**
     * The five rate buttons pair by number with ivRate1 to ivRate5. They are ten separate fields
     * rather than arrays, so any code that walks them must index both sets in step.
     */
    @NonNull
    public final com.andexert.library.RippleView btnRate1;
    @NonNull
    public final com.andexert.library.RippleView btnRate2;
    @NonNull
    public final com.andexert.library.RippleView btnRate3;
    @NonNull
    public final com.andexert.library.RippleView btnRate4;
    @NonNull
    public final com.andexert.library.RippleView btnRate5;
    /**
     * Kept separate from the five numbered rate buttons, although it has the same RippleView type.
     */
    @NonNull
    public final com.andexert.library.RippleView btnRateNow;
    @NonNull
    public final androidx.cardview.widget.CardView btnRateUs;
    @NonNull
    public final androidx.cardview.widget.CardView btnVersion;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRate1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRate2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRate3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRate4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRate5;
    /**
     * A container with no views bound into it. Anything placed in it has to be added at runtime by
     * the caller.
     */
    @NonNull
    public final android.widget.FrameLayout nativeAdsLayout;
    @NonNull
    public final android.widget.LinearLayout premiumLayout;
    @NonNull
    public final android.widget.RelativeLayout rateLayout;
    /**
     * The binding evaluates no expressions, so this label shows the layout's own text until a
     * caller sets it.
     */
    @NonNull
    public final android.widget.TextView tvAppVersion;
    @NonNull
    public final android.widget.TextView tvButtonPremiumLabel;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The views must
     * arrive in exactly this parameter order, which differs from the slot order a subclass uses to
     * map them.
     */
    public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView btnAboutUs
        , androidx.cardview.widget.CardView btnFeedback
        , androidx.cardview.widget.CardView btnLanguage
        , androidx.cardview.widget.CardView btnPlayGame
        , com.andexert.library.RippleView btnPremium
        , com.andexert.library.RippleView btnRate1
        , com.andexert.library.RippleView btnRate2
        , com.andexert.library.RippleView btnRate3
        , com.andexert.library.RippleView btnRate4
        , com.andexert.library.RippleView btnRate5
        , com.andexert.library.RippleView btnRateNow
        , androidx.cardview.widget.CardView btnRateUs
        , androidx.cardview.widget.CardView btnVersion
        , androidx.appcompat.widget.AppCompatImageView ivRate1
        , androidx.appcompat.widget.AppCompatImageView ivRate2
        , androidx.appcompat.widget.AppCompatImageView ivRate3
        , androidx.appcompat.widget.AppCompatImageView ivRate4
        , androidx.appcompat.widget.AppCompatImageView ivRate5
        , android.widget.FrameLayout nativeAdsLayout
        , android.widget.LinearLayout premiumLayout
        , android.widget.RelativeLayout rateLayout
        , android.widget.TextView tvAppVersion
        , android.widget.TextView tvButtonPremiumLabel
    ) {
        // Java requires the superclass to be set up before any field is assigned, and each final
        // field is assigned exactly once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAboutUs = btnAboutUs;
        this.btnFeedback = btnFeedback;
        this.btnLanguage = btnLanguage;
        this.btnPlayGame = btnPlayGame;
        this.btnPremium = btnPremium;
        this.btnRate1 = btnRate1;
        this.btnRate2 = btnRate2;
        this.btnRate3 = btnRate3;
        this.btnRate4 = btnRate4;
        this.btnRate5 = btnRate5;
        this.btnRateNow = btnRateNow;
        this.btnRateUs = btnRateUs;
        this.btnVersion = btnVersion;
        this.ivRate1 = ivRate1;
        this.ivRate2 = ivRate2;
        this.ivRate3 = ivRate3;
        this.ivRate4 = ivRate4;
        this.ivRate5 = ivRate5;
        this.nativeAdsLayout = nativeAdsLayout;
        this.premiumLayout = premiumLayout;
        this.rateLayout = rateLayout;
        this.tvAppVersion = tvAppVersion;
        this.tvButtonPremiumLabel = tvButtonPremiumLabel;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has
        // installed one. With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast relies on the binding the library creates for fragment_me being a
        // FragmentMeBinding. bindingComponent is passed through untyped.
        return (FragmentMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
}
