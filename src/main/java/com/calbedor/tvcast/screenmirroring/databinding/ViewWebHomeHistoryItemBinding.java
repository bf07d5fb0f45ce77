/*
 * Holds typed references to the views of the history-item layout, whose root is a MaterialCardView
 * holding a delete-button card, a favicon image and two text views. The inflate overloads build
 * the view tree from the layout resource and hand it to bind. bind looks up each child by ID and
 * throws if one is absent, so every public field is non-null once a binding exists. Callers either
 * inflate a fresh tree or bind one already inflated, and getRoot returns the card to place in a
 * container.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewWebHomeHistoryItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView btnDeleteHistory;

    @NonNull
    public final ImageView ivFavicon;

    @NonNull
    public final TextView tvHost;

    @NonNull
    public final TextView tvUrl;

    private ViewWebHomeHistoryItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView btnDeleteHistory, @NonNull ImageView ivFavicon,
            @NonNull TextView tvHost, @NonNull TextView tvUrl) {
        this.rootView = rootView;
        this.btnDeleteHistory = btnDeleteHistory;
        this.ivFavicon = ivFavicon;
        this.tvHost = tvHost;
        this.tvUrl = tvUrl;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWebHomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_* attributes have no container to resolve
        // against, so the caller must set layout params when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWebHomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. The add happens below only on request, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_web_home_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWebHomeHistoryItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching. When a view is missing, the break
        // leaves id holding that view's ID for the error message. Lookups stop at the first
        // missing view.
        missingId: {
            id = R.id.btn_delete_history;
            MaterialCardView btnDeleteHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteHistory == null) {
                break missingId;
            }

            id = R.id.iv_favicon;
            ImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
            if (ivFavicon == null) {
                break missingId;
            }

            id = R.id.tv_host;
            TextView tvHost = ViewBindings.findChildViewById(rootView, id);
            if (tvHost == null) {
                break missingId;
            }

            id = R.id.tv_url;
            TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvUrl == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a MaterialCardView; any other root type
            // throws ClassCastException here.
            return new ViewWebHomeHistoryItemBinding((MaterialCardView) rootView, btnDeleteHistory,
                    ivFavicon, tvHost, tvUrl);
        }
        // getResourceName turns the numeric ID into its "package:type/name" form, so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
