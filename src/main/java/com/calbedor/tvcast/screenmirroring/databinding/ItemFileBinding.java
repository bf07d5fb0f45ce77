/*
 * Holds typed references to a file row's root RippleView, its thumbnail image and its name text.
 * Both inflate overloads reach inflateInternal with R.layout.item_file. The shorter one passes
 * DataBindingUtil's default component.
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
 * Binding for item_file: a file row: the clickable RippleView root with an icon and the file name.
 */
public abstract class ItemFileBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemFile;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvName;

    /**
     * The subclass supplies the root from slot 0, ivThumb from slot 1 and tvName from slot 2.
     */
    public ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemFile, ImageView ivThumb, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFile = itemFile;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The returned binding's root is the RippleView itself, the same object as itemFile.
        return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, root, attachToRoot, component);
    }
}
