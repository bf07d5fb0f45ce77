/*
 * Declares typed references for the screen mirroring reward dialog: a close button, a watch-ads
 * button and a moving image. The static inflate methods pass the layout to the data binding
 * runtime. The runtime creates the concrete subclass and gives its constructor the found views.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of dialog_reward_screen_mirroring: close, watch-ads and the moving hint inside the
 * watch-ads button.
 */
public abstract class DialogRewardScreenMirroringBinding extends ViewDataBinding {

    @NonNull
    public final RippleView btnClose;

    @NonNull
    public final RippleView btnWatchAds;

    @NonNull
    public final AppCompatImageView ivMove;

    /**
     * Views arrive by position in the order close, watch ads, moving image, and each is stored
     * once in a final field.
     */
    public DialogRewardScreenMirroringBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RippleView btnClose
            , RippleView btnWatchAds
            , AppCompatImageView ivMove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnWatchAds = btnWatchAds;
        this.ivMove = ivMove;
    }

    @NonNull
    public static DialogRewardScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component that DataBindingUtil holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardScreenMirroringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to a parent: the dialog sets the root as its content view.
        return ViewDataBinding.<DialogRewardScreenMirroringBinding>inflateInternal(inflater, R.layout.dialog_reward_screen_mirroring, null, false, component);
    }
}
