/*
 * Exposes the icon and label of one premium feature line as final fields, filled once by the
 * subclass constructor. Both inflate overloads reach inflateInternal with
 * R.layout.item_billing_desc. The shorter one supplies DataBindingUtil's default component.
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

/**
 * Binding for item_billing_desc: one premium feature line: its icon and text.
 */
public abstract class ItemBillingDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * The views arrive already found and cast; this class only stores them.
     */
    public ItemBillingDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemBillingDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBillingDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root may be null when attachToRoot is false. The row then inflates without parent layout
        // parameters.
        return ViewDataBinding.<ItemBillingDescBinding>inflateInternal(inflater, R.layout.item_billing_desc, root, attachToRoot, component);
    }
}
