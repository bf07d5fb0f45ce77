/*
 * Abstract binding that exposes the queue row's views as public final fields. The static inflate
 * methods inflate the layout through the data binding runtime, which builds the concrete subclass
 * and passes it the views.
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
 * Binding for item_video_queue: a video queue row: the row RippleView with thumbnail and name, and
 * the delete button.
 */
public abstract class ItemVideoQueueBinding extends ViewDataBinding {
    @NonNull
    public final RippleView btnDelete;

    @NonNull
    public final RippleView itemVideo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvName;

    /**
     * Views are stored exactly as passed, so the subclass must supply them in this parameter
     * order, delete button first, not in layout order.
     */
    public ItemVideoQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView btnDelete, RippleView itemVideo, ImageView ivThumb, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.itemVideo = itemVideo;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemVideoQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true the row is added to root; in both cases root only supplies
        // layout params to the inflated view.
        return ViewDataBinding.<ItemVideoQueueBinding>inflateInternal(inflater, R.layout.item_video_queue, root, attachToRoot, component);
    }
}
