/*
 * Gives typed access to the square camera tile that opens the video grid; it is the one view kept
 * here. Both inflate overloads reach inflateInternal with R.layout.item_camera_video. The shorter
 * one passes DataBindingUtil's default component.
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
 * Binding for item_camera_video: the camera tile shown first in the video grid.
 */
public abstract class ItemCameraVideoBinding extends ViewDataBinding {
    @NonNull
    public final SquareRelativeLayout itemCamera;

    /**
     * The tile comes in already found and cast. _localFieldCount is the observed-field count,
     * which the subclass sets to zero.
     */
    public ItemCameraVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareRelativeLayout itemCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCamera = itemCamera;
    }

    @NonNull
    public static ItemCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // component may be null; the result is still the binding for item_camera_video.
        return ViewDataBinding.<ItemCameraVideoBinding>inflateInternal(inflater, R.layout.item_camera_video, root, attachToRoot, component);
    }
}
