/*
 * Holds the fragment_photo layout's nested empty_layout binding and its RecyclerView as final
 * fields, and inflates that layout through ViewDataBinding.inflateInternal.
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

public abstract class FragmentPhotoBinding extends ViewDataBinding {
    /**
     * A binding rather than a view: its own views are reached through it, and the parent binding
     * tracks its state.
     */
    @NonNull
    public final com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding emptyLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPhoto;
    /**
     * _localFieldCount sizes the parent's observed-field slots, and emptyLayout fills one of them.
     */
    public FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBinding emptyLayout
        , androidx.recyclerview.widget.RecyclerView rvPhoto
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rvPhoto = rvPhoto;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes the library's binding for fragment_photo is a FragmentPhotoBinding.
        return (FragmentPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo, root, attachToRoot, bindingComponent);
    }
}
