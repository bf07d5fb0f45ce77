/*
 * Holds typed references to the five views of a folder row: the root RippleView, the thumbnail
 * image, the audio card, the folder name and the count text. Both inflate overloads reach
 * inflateInternal with R.layout.item_folder, the shorter one passing DataBindingUtil's default
 * component. The fields are final and set once.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_folder: a folder row: thumbnail (or the audio card in its place), folder name
 * and item count.
 */
public abstract class ItemFolderBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvThumbAudio;

    @NonNull
    public final RippleView itemFolder;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvCountItem;

    @NonNull
    public final TextView tvFolderName;

    /**
     * The parameters are alphabetical by field name. The subclass fills them from slots 2, 0, 1, 4
     * and 3 in that order, so the order here differs from the slot order.
     */
    public ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvThumbAudio, RippleView itemFolder, ImageView ivThumb, TextView tvCountItem, TextView tvFolderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvThumbAudio = cvThumbAudio;
        this.itemFolder = itemFolder;
        this.ivThumb = ivThumb;
        this.tvCountItem = tvCountItem;
        this.tvFolderName = tvFolderName;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and may be null.
        return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, component);
    }
}
