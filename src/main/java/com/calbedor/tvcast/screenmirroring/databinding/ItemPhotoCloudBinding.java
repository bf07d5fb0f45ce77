/*
 * Declares typed fields for the cloud photo row and its inflate entry points. The concrete
 * subclass supplies the views, and the RippleView root itself is stored as itemPhoto. Inflation
 * goes through ViewDataBinding.inflateInternal for R.layout.item_photo_cloud, and the result is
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
 * Binding for item_photo_cloud: a cloud photo row: thumbnail and file name in a clickable
 * RippleView root.
 */
public abstract class ItemPhotoCloudBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemPhoto;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvName;

    /**
     * The root view and the observed-field count go to the base constructor first. The three view
     * references are then stored once in final fields.
     */
    public ItemPhotoCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemPhoto, ImageView ivThumb, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPhoto = itemPhoto;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemPhotoCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPhotoCloudBinding>inflateInternal(inflater, R.layout.item_photo_cloud, root, attachToRoot, component);
    }
}
