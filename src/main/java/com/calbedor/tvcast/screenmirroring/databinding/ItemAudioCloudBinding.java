/*
 * Holds typed references to one cloud audio row: the RippleView root and the name TextView. A
 * subclass fills the final fields through the constructor. The static inflate methods obtain it
 * from ViewDataBinding for R.layout.item_audio_cloud, optionally with a DataBindingComponent.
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
 * Binding for item_audio_cloud: a cloud audio row: the clickable RippleView root with the file
 * name.
 */
public abstract class ItemAudioCloudBinding extends ViewDataBinding {
    /**
     * Named as in ItemAudioBinding, but the two classes share no type beyond ViewDataBinding, so
     * code that handles both rows must branch on the binding class.
     */
    @NonNull
    public final RippleView itemAudio;

    @NonNull
    public final TextView tvName;

    public ItemAudioCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemAudio, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAudio = itemAudio;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemAudioCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the row is added to root, which must then be non-null.
        return ViewDataBinding.<ItemAudioCloudBinding>inflateInternal(inflater, R.layout.item_audio_cloud, root, attachToRoot, component);
    }
}
