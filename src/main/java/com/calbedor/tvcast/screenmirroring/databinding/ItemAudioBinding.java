/*
 * Holds typed references to one audio list row: the RippleView at its root and two TextViews for
 * name and duration. A subclass supplies them through the constructor, and inflate obtains that
 * subclass from ViewDataBinding for R.layout.item_audio.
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
 * Binding for item_audio: the audio row: the clickable RippleView root with the file name and
 * duration.
 */
public abstract class ItemAudioBinding extends ViewDataBinding {
    @NonNull
    public final RippleView itemAudio;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    /**
     * The parameter order is itemAudio, tvDuration, tvName. Both TextViews share a type, so
     * swapping them still compiles but puts the duration in the name view.
     */
    public ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView itemAudio, TextView tvDuration, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAudio = itemAudio;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the row is added to root, which must then be non-null.
        return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, component);
    }
}
