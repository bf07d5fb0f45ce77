/*
 * Inflates or wraps the home-row trending tile layout and keeps typed references to its root
 * FrameLayout, the card, the see-more RippleView and the thumbnail. Both inflate overloads end in
 * bind, which resolves the three children in a fixed order and throws on the first one missing.
 * Because bind requires both the card and the see-more view, the layout must contain both in every
 * inflation.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_trending_video_home: a trending video tile of the home row, or the see-more
 * tile that ends the row.
 */
public final class ItemTrendingVideoHomeBinding implements ViewBinding {
    /**
     * Layout root, private and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView itemMain;

    @NonNull
    public final RippleView itemSeeMore;

    @NonNull
    public final ImageView ivTrendingVideo;

    private ItemTrendingVideoHomeBinding(@NonNull FrameLayout rootView,
            @NonNull CardView itemMain,
            @NonNull RippleView itemSeeMore,
            @NonNull ImageView ivTrendingVideo) {
        this.rootView = rootView;
        this.itemMain = itemMain;
        this.itemSeeMore = itemSeeMore;
        this.ivTrendingVideo = ivTrendingVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendingVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false so parent only supplies layout params, and
        // attaching is done below. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_trending_video_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendingVideoHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run itemMain, then itemSeeMore, then ivTrendingVideo, and each stores its id
        // first. If itemSeeMore is missing, the break leaves id at R.id.itemSeeMore, the message
        // names that resource, and the thumbnail lookup never runs. Two missing views report only
        // the first.
        missingId: {
            id = R.id.itemMain;
            CardView itemMain = ViewBindings.findChildViewById(rootView, id);
            if (itemMain == null) {
                break missingId;
            }

            id = R.id.itemSeeMore;
            RippleView itemSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (itemSeeMore == null) {
                break missingId;
            }

            id = R.id.ivTrendingVideo;
            ImageView ivTrendingVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTrendingVideo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; another root type throws
            // ClassCastException.
            return new ItemTrendingVideoHomeBinding((FrameLayout) rootView,
                    itemMain, itemSeeMore, ivTrendingVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
