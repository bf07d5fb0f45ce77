/*
 * Declares the data binding for the slider photo item layout, exposing its root FrameLayout and
 * rounded image view as public non-null fields. Callers get an instance through inflate, which
 * inflates R.layout.slider_photo_item and returns the binding the data binding library builds for
 * it; SliderPhotoItemBindingImpl is the concrete subclass that fills the fields.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SliderPhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RoundedImageView ivImageSlider;

    /**
     * Both views come in already found, and _localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    public SliderPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, RoundedImageView ivImageSlider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.ivImageSlider = ivImageSlider;
    }

    @NonNull
    public static SliderPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component is registered as the default with DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    public static SliderPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SliderPhotoItemBinding>inflateInternal(inflater, R.layout.slider_photo_item, root, attachToRoot, component);
    }

}
