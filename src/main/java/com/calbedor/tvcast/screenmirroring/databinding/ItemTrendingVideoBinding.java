/*
 * Inflates or wraps the trending video tile layout and keeps typed references to its root
 * FrameLayout and the thumbnail image. Both inflate overloads end in bind, which looks up the
 * single required child and throws if it is absent. A returned binding always has both fields
 * filled.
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

/**
 * Binding for item_trending_video: a trending video tile: the clickable thumbnail.
 */
public final class ItemTrendingVideoBinding implements ViewBinding {
    /**
     * Layout root, private and reached through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTrendingVideo;

    private ItemTrendingVideoBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivTrendingVideo) {
        this.rootView = rootView;
        this.ivTrendingVideo = ivTrendingVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: no layout params from a parent, and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendingVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so parent only supplies layout params; attaching happens
        // by hand below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_trending_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendingVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the id being looked up. If the thumbnail is missing, the exception reads
        // "Missing required view with ID: " plus the resource name of R.id.ivTrendingVideo.
        missingId: {
            id = R.id.ivTrendingVideo;
            ImageView ivTrendingVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTrendingVideo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException
            // is thrown here.
            return new ItemTrendingVideoBinding((FrameLayout) rootView,
                    ivTrendingVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
