/*
 * Holds typed references to the TV row's root RippleView and its two text views. The root itself
 * is a field rather than a separate wrapper. Both inflate overloads reach inflateInternal with
 * R.layout.item_device, the shorter one through DataBindingUtil's default component.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_device: a TV row: the clickable RippleView root with the device name and
 * service.
 */
public abstract class ItemDeviceBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemDevice;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvName;

    /**
     * The parameters follow the field names alphabetically, not slot order. The subclass passes
     * tvModel from slot 2 and tvName from slot 1.
     */
    public ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemDevice, TextView tvModel, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDevice = itemDevice;
        this.tvModel = tvModel;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only sizes the row; it may be null.
        return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
    }
}
