/*
 * Wraps the banner_shimmer_layout, whose root is a ShimmerFrameLayout rather than a
 * ConstraintLayout, so getRoot returns that type. bind resolves four plain View fields
 * (ad_app_icon, ad_body, ad_call_to_action, ad_headline) plus a ConstraintLayout and a
 * RelativeLayout, then builds the object; inflate just supplies the root. Because the four fields
 * are typed as View, any widget class carrying those ids satisfies them.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerShimmerLayoutBinding implements ViewBinding {

    /**
     * Typed as View, so bind does no cast for it and only its presence in the layout is checked.
     */
    @NonNull
    public final View adAppIcon;

    @NonNull
    public final View adBody;

    @NonNull
    public final View adCallToAction;

    @NonNull
    public final View adHeadline;

    @NonNull
    public final ConstraintLayout adUnitContent;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The four View parameters are assigned by position in the order icon, body, call to action,
     * headline, the same order in which bind looks them up and passes them.
     */
    private BannerShimmerLayoutBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout) {
        this.rootView = shimmerFrameLayout;
        this.adAppIcon = view;
        this.adBody = view2;
        this.adCallToAction = view3;
        this.adHeadline = view4;
        this.adUnitContent = constraintLayout;
        this.contentLayout = relativeLayout;
    }

    @NonNull
    public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false keeps the returned view as the
        // ShimmerFrameLayout root that bind casts.
        View inflate = layoutInflater.inflate(R.layout.banner_shimmer_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static BannerShimmerLayoutBinding bind(@NonNull View view) {
        // Lookups follow the order of the fields; id holds the one in progress, so if
        // ad_unit_content is absent the message names ad_unit_content even though all four plain
        // views were found.
        int id = R.id.ad_app_icon;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        if (findChildViewById != null) {
            id = R.id.ad_body;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.ad_body);
            if (findChildViewById2 != null) {
                id = R.id.ad_call_to_action;
                View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                if (findChildViewById3 != null) {
                    id = R.id.ad_headline;
                    View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.ad_headline);
                    if (findChildViewById4 != null) {
                        id = R.id.ad_unit_content;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ad_unit_content);
                        if (constraintLayout != null) {
                            id = R.id.contentLayout;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                            if (relativeLayout != null) {
                                // Only the root and the two container lookups are cast; a root
                                // that is not a ShimmerFrameLayout throws ClassCastException here.
                                return new BannerShimmerLayoutBinding((ShimmerFrameLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, constraintLayout, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
