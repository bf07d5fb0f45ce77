/*
 * Exposes the video list screen as two typed references: a RecyclerView and the nested binding of
 * an included layout. A subclass supplies both through the constructor, and the inflate methods
 * obtain it from ViewDataBinding for R.layout.fragment_video.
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
 * Binding of fragment_video. emptyLayout is the included empty_layout's own binding, not a plain
 * view.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {

    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    /**
     * No adapter or layout manager is set here, so the screen using this binding must attach both
     * before rows appear.
     */
    @NonNull
    public final RecyclerView rvVideo;

    public FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EmptyLayoutBinding emptyLayout
            , RecyclerView rvVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rvVideo = rvVideo;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Defaults the component to DataBindingUtil's process-wide one, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
    }
}
