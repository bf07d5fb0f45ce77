/*
 * Declares typed fields for the web resource row and its static inflate entry points. The concrete
 * subclass supplies the six views, with the RippleView root stored as itemResource. Inflation goes
 * through ViewDataBinding.inflateInternal for R.layout.item_resource, and the result is returned
 * as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_resource: a web resource row: thumbnail, name, type and the optional resolution
 * badge.
 */
public abstract class ItemResourceBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemResource;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final LinearLayout resolutionLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvResolution;

    @NonNull
    public final TextView tvType;

    /**
     * The view parameters come in alphabetical field order, not layout order. A subclass must
     * therefore pass its slots in this sequence.
     */
    public ItemResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemResource, ImageView ivThumb, LinearLayout resolutionLayout, TextView tvName, TextView tvResolution, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemResource = itemResource;
        this.ivThumb = ivThumb;
        this.resolutionLayout = resolutionLayout;
        this.tvName = tvName;
        this.tvResolution = tvResolution;
        this.tvType = tvType;
    }

    @NonNull
    public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemResourceBinding>inflateInternal(inflater, R.layout.item_resource, root, attachToRoot, component);
    }
}
