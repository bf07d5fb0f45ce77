/*
 * Looks up the close and watch-ads views under the given root, keeps them, and gives each a
 * debouncing listener; unbind removes both listeners. The target parameter is never stored, and no
 * field refers to the dialog. closeButton doubles as the marker of whether unbind has already run.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardSocialWebsiteDialog_ViewBinding implements Unbinder {
    public View closeButton;
    public View watchAdsButton;

    public RewardSocialWebsiteDialog_ViewBinding(RewardSocialWebsiteDialog target, View source) {
        View view;
        // Both lookups throw if their id is absent from the layout, naming the method the view was
        // meant for.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClicked'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // the dialog has no click handler, so a click fails with a NullPointerException
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWatchAds, "method 'btnWatchAdsClicked'");
        watchAdsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // the dialog has no click handler, so a click fails with a NullPointerException
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        // After the first call closeButton is null, so any later call returns at once.
        if (closeButton == null) {
            return;
        }
        closeButton.setOnClickListener(null);
        closeButton = null;
        watchAdsButton.setOnClickListener(null);
        watchAdsButton = null;
    }
}
