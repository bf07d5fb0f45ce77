/*
 * Holds typed references to the cloud-storage reward dialog's close and watch-ads ripple buttons,
 * its banner and move images, and its description and title text, set once in the constructor from
 * views its concrete subclass finds.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

public abstract class DialogRewardCloudStorageBinding extends ViewDataBinding {
    public final RippleView btnClose;

    public final RippleView btnWatchAds;

    public final AppCompatImageView ivBanner;

    public final AppCompatImageView ivMove;

    public final TextView tvDescription;

    public final TextView tvTitle;

    /**
     * The count goes to the base class as the number of observed fields; view arguments must
     * follow the declared field order.
     */
    public DialogRewardCloudStorageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RippleView btnClose, RippleView btnWatchAds,
        AppCompatImageView ivBanner, AppCompatImageView ivMove, TextView tvDescription,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnWatchAds = btnWatchAds;
        this.ivBanner = ivBanner;
        this.ivMove = ivMove;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
