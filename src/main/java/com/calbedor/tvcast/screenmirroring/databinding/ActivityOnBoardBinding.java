/*
 * Wraps the activity_on_board layout, exposing two ad-related containers, a start card and a
 * TextView, a ViewPager2 and three LinearLayout sections. inflate builds the tree and passes the
 * root to bind, which must find all eight children before the private constructor runs; otherwise
 * it throws naming the first one missing. getRoot returns the root ConstraintLayout.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityOnBoardBinding implements ViewBinding {

    /**
     * adContainerView is a MaterialCardView while adViewContainer is a FrameLayout; they are
     * separate views with similar names, so their types are the surest way to tell them apart.
     */
    @NonNull
    public final MaterialCardView adContainerView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final MaterialCardView btnStart;

    @NonNull
    public final LinearLayout contentPart;

    @NonNull
    public final LinearLayout featureFooter;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * contentPart, featureFooter and indicatorLayout all arrive as LinearLayout and are assigned
     * by position, so swapping two of those arguments would compile and silently bind the wrong
     * views.
     */
    private ActivityOnBoardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView materialCardView, @NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.adContainerView = materialCardView;
        this.adViewContainer = frameLayout;
        this.btnStart = materialCardView2;
        this.contentPart = linearLayout;
        this.featureFooter = linearLayout2;
        this.indicatorLayout = linearLayout3;
        this.tvStart = textView;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // If attachToParent is true, viewGroup must be non-null: inflation accepts a null parent,
        // but the addView call that follows does not.
        View inflate = layoutInflater.inflate(R.layout.activity_on_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityOnBoardBinding bind(@NonNull View view) {
        // Eight lookups nest eight levels deep; the innermost branch is the only path that
        // returns, and every other path leaves id at the first failed lookup. Example: a layout
        // lacking tvStart fails with id equal to R.id.tvStart even though viewPager was never
        // checked.
        int id = R.id.adContainerView;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.adContainerView);
        if (materialCardView != null) {
            id = R.id.adViewContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adViewContainer);
            if (frameLayout != null) {
                id = R.id.btnStart;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btnStart);
                if (materialCardView2 != null) {
                    id = R.id.contentPart;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentPart);
                    if (linearLayout != null) {
                        id = R.id.featureFooter;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.featureFooter);
                        if (linearLayout2 != null) {
                            id = R.id.indicatorLayout;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.indicatorLayout);
                            if (linearLayout3 != null) {
                                id = R.id.tvStart;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvStart);
                                if (textView != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                    if (viewPager2 != null) {
                                        return new ActivityOnBoardBinding((ConstraintLayout) view, materialCardView, frameLayout, materialCardView2, linearLayout, linearLayout2, linearLayout3, textView, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing view is reported as a NullPointerException whose message carries the
        // resource name of id rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
