/*
 * Holds typed references to the recent-media screen: three CardView tabs (photo, video, audio),
 * each with a TextView label, plus a ViewPager and an ad FrameLayout. A subclass fills the final
 * fields through the constructor. The static inflate methods obtain that subclass from
 * ViewDataBinding for R.layout.fragment_recent, optionally with a DataBindingComponent.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of fragment_recent: the photo / video / audio tabs, their pager and the ad
 * container.
 */
public abstract class FragmentRecentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * The fields and constructor parameters are ordered by name, not by their order in the layout;
     * the subclass maps btnAudio from slot 5, for example. Both orders must be kept in step when a
     * view is added.
     */
    @NonNull
    public final CardView btnAudio;

    @NonNull
    public final CardView btnPhoto;

    @NonNull
    public final CardView btnVideo;

    @NonNull
    public final TextView tvAudio;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvVideo;

    @NonNull
    public final ViewPager viewPager;

    public FragmentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adViewContainer
            , CardView btnAudio
            , CardView btnPhoto
            , CardView btnVideo
            , TextView tvAudio
            , TextView tvPhoto
            , TextView tvVideo
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.btnAudio = btnAudio;
        this.btnPhoto = btnPhoto;
        this.btnVideo = btnVideo;
        this.tvAudio = tvAudio;
        this.tvPhoto = tvPhoto;
        this.tvVideo = tvVideo;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The returned object is the binding registered for fragment_recent; passing attachToRoot
        // true requires a non-null root.
        return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
    }
}
