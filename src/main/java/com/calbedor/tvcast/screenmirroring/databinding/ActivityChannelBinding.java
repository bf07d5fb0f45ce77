/*
 * Wraps the activity_channel layout in typed references: both inflate overloads build the view
 * tree and pass its root to bind, which looks up the back button card, the recycler view and the
 * top app bar by id and stores them with the root. The constructor is private, so each instance
 * has passed bind's null checks, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityChannelBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout topAppBar;

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityChannelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView materialCardView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = constraintLayout;
        this.backButton = materialCardView;
        this.recyclerView = recyclerView;
        this.topAppBar = relativeLayout;
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params and bind always
        // receives this layout's own root; when attachToParent is true the caller must pass a
        // non-null viewGroup, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_channel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityChannelBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so if back_button is found but recycler_view is not,
        // id is R.id.recycler_view when control falls through to the throw.
        int id = R.id.back_button;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.back_button);
        if (materialCardView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.top_app_bar;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_app_bar);
                if (relativeLayout != null) {
                    return new ActivityChannelBinding((ConstraintLayout) view, materialCardView, recyclerView, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
