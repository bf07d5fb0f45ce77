/*
 * Wraps the activity_game layout: inflate builds the tree from R.layout.activity_game and bind
 * resolves the back control, the fragment container and the top app bar by id before storing them
 * with the root ConstraintLayout. A caller can skip inflate and call bind on a tree it already
 * holds, as long as that tree contains all three ids.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

public final class ActivityGameBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout topAppBar;

    /**
     * Same as calling the three-argument overload with no parent and attachToParent false, so the
     * root is left unattached.
     */
    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityGameBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.btnBack = relativeLayout;
        this.fragmentContainerView = frameLayout;
        this.topAppBar = linearLayout;
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_game, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first null; id is updated before each one so
        // the exception message names the exact view that is missing.
        int id = R.id.btn_back;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (relativeLayout != null) {
            id = R.id.fragment_container_view;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container_view);
            if (frameLayout != null) {
                id = R.id.top_app_bar;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.top_app_bar);
                if (linearLayout != null) {
                    // The unchecked cast requires the layout's root to be a ConstraintLayout,
                    // matching getRoot's return type; any other root type throws
                    // ClassCastException.
                    return new ActivityGameBinding((ConstraintLayout) view, relativeLayout, frameLayout, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
