/*
 * Gives typed access to the square camera tile of the photo grid, the only view this binding
 * keeps. Both inflate overloads reach inflateInternal with R.layout.item_camera. The shorter one
 * passes DataBindingUtil's default component.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout;

/**
 * Binding for item_camera: the camera tile shown first in the photo grid.
 */
public abstract class ItemCameraBinding extends ViewDataBinding {
    @NonNull
    public final SquareRelativeLayout itemCamera;

    /**
     * Receives the tile already found by the subclass. _localFieldCount counts observed fields,
     * and the subclass passes zero.
     */
    public ItemCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareRelativeLayout itemCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCamera = itemCamera;
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The result is the concrete binding for item_camera, typed here as this abstract class.
        return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, root, attachToRoot, component);
    }
}
