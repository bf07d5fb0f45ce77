/*
 * Declares the typed view fields for the square photo tile layout and its static inflate entry
 * points. The concrete subclass fills the fields from views found during inflation. Inflation goes
 * through ViewDataBinding.inflateInternal, which builds the binding for R.layout.item_photo and
 * returns it as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout;

/**
 * Binding for item_photo: a square photo tile of the grid.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {
    @NonNull
    public final SquareRelativeLayout itemImage;

    @NonNull
    public final ImageView ivImage;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks. The view references
     * are final and are set only here.
     */
    public ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareRelativeLayout itemImage, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.ivImage = ivImage;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component held by DataBindingUtil, which is null unless one
        // was set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
    }
}
