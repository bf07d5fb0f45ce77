/*
 * Exposes the audio list RecyclerView and the included empty state's binding for the audio
 * fragment, and inflates the layout into a container the caller gives. Both overloads end in
 * ViewDataBinding.inflateInternal, whose concrete subclass supplies the child binding and the
 * list.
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
 * Binding of fragment_audio. emptyLayout is the included empty_layout's own binding, not a plain
 * view.
 */
public abstract class FragmentAudioBinding extends ViewDataBinding {

    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final RecyclerView rvAudio;

    /**
     * emptyLayout is a whole child binding, so callers reach its view as
     * emptyLayout.contentEmptyLayout or through getRoot().
     */
    public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EmptyLayoutBinding emptyLayout
            , RecyclerView rvAudio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rvAudio = rvAudio;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the root is added to the given
        // container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
    }
}
