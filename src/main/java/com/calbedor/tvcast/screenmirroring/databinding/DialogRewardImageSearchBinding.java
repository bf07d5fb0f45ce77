/*
 * Declares typed references for the image search reward dialog: close and watch-ads buttons, a
 * banner and a moving image, a title and a description. The static inflate methods pass the layout
 * to the data binding runtime. The runtime creates the concrete subclass and hands each looked-up
 * view to the constructor.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of dialog_reward_image_search, the reward dialog that unlocks image search after a rewarded ad.
 * Same views as dialog_reward_cloud_storage.
 */
public abstract class DialogRewardImageSearchBinding extends ViewDataBinding {

    @NonNull
    public final RippleView btnClose;

    @NonNull
    public final RippleView btnWatchAds;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final AppCompatImageView ivMove;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are matched to fields by position, so a subclass must pass them in this order: close,
     * watch ads, banner, moving image, description, title.
     */
    public DialogRewardImageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RippleView btnClose
            , RippleView btnWatchAds
            , AppCompatImageView ivBanner
            , AppCompatImageView ivMove
            , TextView tvDescription
            , TextView tvTitle) {
        // localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnWatchAds = btnWatchAds;
        this.ivBanner = ivBanner;
        this.ivMove = ivMove;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogRewardImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component that DataBindingUtil holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardImageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to a parent: the dialog sets the root as its content view.
        return ViewDataBinding.<DialogRewardImageSearchBinding>inflateInternal(inflater, R.layout.dialog_reward_image_search, null, false, component);
    }
}
