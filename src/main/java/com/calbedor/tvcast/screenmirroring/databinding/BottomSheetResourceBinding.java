/*
 * Declares the data-binding base for the resource bottom sheet, whose only exposed view is a list.
 * inflateInternal inflates the layout and returns the binding class mapped to it.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Abstract; BottomSheetResourceBindingImpl supplies the list from its mapped view array and
 * handles rebinding.
 */
public abstract class BottomSheetResourceBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvResource;

    public BottomSheetResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView rvResource) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvResource = rvResource;
    }

    @NonNull
    public static BottomSheetResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.
        return BottomSheetResourceBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<BottomSheetResourceBinding>inflateInternal(inflater, R.layout.bottom_sheet_resource, root, attachToRoot, bindingComponent);
    }
}
