/*
 * Declares the data-binding base for the video queue bottom sheet and exposes its list and its
 * item-count label. The actual instance is produced by inflateInternal, which inflates the layout
 * and maps its views onto the binding class for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Abstract because BottomSheetVideoQueueBindingImpl does the view mapping and rebind tracking,
 * passing both views up from its array.
 */
public abstract class BottomSheetVideoQueueBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvVideo;

    @NonNull
    public final TextView tvCountItem;

    public BottomSheetVideoQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView rvVideo, TextView tvCountItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvVideo = rvVideo;
        this.tvCountItem = tvCountItem;
    }

    @NonNull
    public static BottomSheetVideoQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return BottomSheetVideoQueueBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetVideoQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<BottomSheetVideoQueueBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_queue, root, attachToRoot, bindingComponent);
    }
}
