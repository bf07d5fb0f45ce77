/*
 * Declares typed fields for the photo thumbnail of the show strip and its static inflate entry
 * points. The concrete subclass fills itemPhoto and ivImage from views found at inflation.
 * Inflation goes through ViewDataBinding.inflateInternal for R.layout.item_photo_show, and the
 * result is returned as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_photo_show: a photo thumbnail of the show screen strip.
 */
public abstract class ItemPhotoShowBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout itemPhoto;

    @NonNull
    public final ImageView ivImage;

    /**
     * The root view and field count go to the base constructor first. The two view references are
     * then fixed in final fields.
     */
    public ItemPhotoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout itemPhoto, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPhoto = itemPhoto;
        this.ivImage = ivImage;
    }

    @NonNull
    public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPhotoShowBinding>inflateInternal(inflater, R.layout.item_photo_show, root, attachToRoot, component);
    }
}
