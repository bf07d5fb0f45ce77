/*
 * Wraps the activity_iptv layout, whose root ConstraintLayout contains three MaterialCardView
 * controls (back, search, sync), a playlist TextInputLayout, a spinner, a recycler view and a top
 * app bar. inflate builds the tree and hands it to bind, which resolves all seven children by id
 * in one nested chain and only then calls the private constructor, so no instance exists with a
 * missing view. getRoot gives the root back to the caller for display.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityIptvBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView backButton;

    @NonNull
    public final TextInputLayout playlistLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialCardView searchButton;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final MaterialCardView syncButton;

    @NonNull
    public final LinearLayout topAppBar;

    @NonNull
    public static ActivityIptvBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The three MaterialCardView arguments are told apart only by position: the second parameter
     * is the back button, the fifth the search button and the seventh the sync button, matching
     * the order bind passes them.
     */
    private ActivityIptvBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView materialCardView, @NonNull TextInputLayout textInputLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView materialCardView2, @NonNull Spinner spinner, @NonNull MaterialCardView materialCardView3, @NonNull LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.backButton = materialCardView;
        this.playlistLayout = textInputLayout;
        this.recyclerView = recyclerView;
        this.searchButton = materialCardView2;
        this.spinner = spinner;
        this.syncButton = materialCardView3;
        this.topAppBar = linearLayout;
    }

    @NonNull
    public static ActivityIptvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup but with attachToRoot false lets the root take that parent's
        // layout params while returning the root itself, which bind needs for its lookups and
        // cast.
        View inflate = layoutInflater.inflate(R.layout.activity_iptv, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityIptvBinding bind(@NonNull View view) {
        // Worked case: if back_button, playlist_layout and recycler_view are found but
        // search_button is absent, id was set to R.id.search_button just before that lookup, the
        // chain falls through, and the message names search_button, not a view found earlier.
        int id = R.id.back_button;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.back_button);
        if (materialCardView != null) {
            id = R.id.playlist_layout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.playlist_layout);
            if (textInputLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.search_button;
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.search_button);
                    if (materialCardView2 != null) {
                        id = R.id.spinner;
                        // Each lookup's result is cast to the declared field type, so a view with
                        // the right id but a different class throws ClassCastException here rather
                        // than returning null.
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner);
                        if (spinner != null) {
                            id = R.id.sync_button;
                            MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.sync_button);
                            if (materialCardView3 != null) {
                                id = R.id.top_app_bar;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.top_app_bar);
                                if (linearLayout != null) {
                                    return new ActivityIptvBinding((ConstraintLayout) view, materialCardView, textInputLayout, recyclerView, materialCardView2, spinner, materialCardView3, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
