/*
 * Exposes the root LinearLayout of the empty state layout as contentEmptyLayout. Unlike the dialog
 * bindings, it inflates into a parent the caller gives, together with an attach flag. Both
 * overloads return the concrete subclass built by ViewDataBinding.inflateInternal.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of empty_layout, the "nothing here" view included by the list fragments. Its
 * root is contentEmptyLayout.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentEmptyLayout;

    /**
     * The root view arrives twice, as _root and as contentEmptyLayout, because the layout's only
     * bound view is its root.
     */
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentEmptyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEmptyLayout = contentEmptyLayout;
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent. root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, R.layout.empty_layout, root, attachToRoot, component);
    }
}
