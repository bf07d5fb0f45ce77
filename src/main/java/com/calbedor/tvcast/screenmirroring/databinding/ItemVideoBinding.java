/*
 * Declares typed fields for the square video tile and its static inflate entry points. The
 * concrete subclass supplies the tile container, thumbnail, name and duration views found at
 * inflation. Inflation goes through ViewDataBinding.inflateInternal for R.layout.item_video, and
 * the result is returned as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout;

/**
 * Binding for item_video: a square video tile: thumbnail with name and duration.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final SquareRelativeLayout itemVideo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTimeDuration;

    /**
     * The root view and observed-field count go to the base constructor first. The four view
     * references are then fixed in final fields.
     */
    public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareRelativeLayout itemVideo, ImageView ivThumb, TextView tvName, TextView tvTimeDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemVideo = itemVideo;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
        this.tvTimeDuration = tvTimeDuration;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
    }
}
