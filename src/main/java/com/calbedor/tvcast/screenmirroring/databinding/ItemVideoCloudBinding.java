/*
 * Declares typed fields for the cloud video row and its inflate entry points. The concrete
 * subclass supplies the views, and the RippleView root itself is stored as itemVideo. Inflation
 * goes through ViewDataBinding.inflateInternal for R.layout.item_video_cloud, and the result is
 * returned as this type.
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

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_video_cloud: a cloud video row: thumbnail and file name in a clickable
 * RippleView root.
 */
public abstract class ItemVideoCloudBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemVideo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvName;

    /**
     * The root view and observed-field count go to the base constructor first. The three view
     * references are then stored once in final fields.
     */
    public ItemVideoCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemVideo, ImageView ivThumb, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemVideo = itemVideo;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemVideoCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default binding component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemVideoCloudBinding>inflateInternal(inflater, R.layout.item_video_cloud, root, attachToRoot, component);
    }
}
