/*
 * Exposes the folder RecyclerView of the album fragment layout and inflates that layout into a
 * container the caller supplies. Both overloads go through ViewDataBinding.inflateInternal, which
 * returns the concrete subclass that supplies rvFolder.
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
 * Binding of fragment_album, the folder list of the photo, video and audio albums.
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFolder;

    /**
     * Only stores the views. rvFolder is expected to have been found already in the inflated tree.
     */
    public FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFolder = rvFolder;
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the root is returned unattached and the container only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, component);
    }
}
