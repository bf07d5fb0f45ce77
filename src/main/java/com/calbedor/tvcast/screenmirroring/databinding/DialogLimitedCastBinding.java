/*
 * Wraps the dialog_limited_cast layout, whose root is a FrameLayout containing a premium ImageView
 * and a watch-ads MaterialButton. bind checks for both by id and builds the object; inflate
 * produces the tree first. getRoot therefore returns a FrameLayout, unlike the ConstraintLayout
 * roots of the other dialog bindings.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

public final class DialogLimitedCastBinding implements ViewBinding {

    @NonNull
    public final ImageView premiumButton;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton watchAdsButton;

    @NonNull
    public static DialogLimitedCastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private DialogLimitedCastBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull MaterialButton materialButton) {
        this.rootView = frameLayout;
        this.premiumButton = imageView;
        this.watchAdsButton = materialButton;
    }

    @NonNull
    public static DialogLimitedCastBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against viewGroup without attaching, then attached by addView only on request,
        // so bind always receives the FrameLayout root.
        View inflate = layoutInflater.inflate(R.layout.dialog_limited_cast, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogLimitedCastBinding bind(@NonNull View view) {
        // premium_button is looked up first; if it is absent, watch_ads_button is never searched
        // and the message names premium_button.
        int id = R.id.premium_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.premium_button);
        if (imageView != null) {
            id = R.id.watch_ads_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.watch_ads_button);
            if (materialButton != null) {
                // A root that is not a FrameLayout throws ClassCastException on this cast.
                return new DialogLimitedCastBinding((FrameLayout) view, imageView, materialButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
