/*
 * Holds typed references to the three views of an audio queue row, so callers never search the
 * tree for them. Both inflate overloads end in inflateInternal with R.layout.item_audio_queue,
 * which returns the concrete subclass that filled these fields. The fields are final and set once
 * in the constructor.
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
 * Binding for item_audio_queue: an audio queue row: the row RippleView with the name, and the
 * delete button.
 */
public abstract class ItemAudioQueueBinding extends ViewDataBinding {
    @NonNull
    public final RippleView btnDelete;

    @NonNull
    public final RippleView itemAudio;

    @NonNull
    public final TextView tvName;

    /**
     * Receives views the subclass has already found and cast. _localFieldCount is the number of
     * observed fields, and the subclass passes zero.
     */
    public ItemAudioQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView btnDelete, RippleView itemAudio, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.itemAudio = itemAudio;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemAudioQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters. In both cases getRoot()
        // on the result is the inflated row.
        return ViewDataBinding.<ItemAudioQueueBinding>inflateInternal(inflater, R.layout.item_audio_queue, root, attachToRoot, component);
    }
}
