/*
 * Routes the cloud-storage reward dialog's close and watch-ads buttons to btnCloseClicked and
 * btnWatchAdsClicked. The constructor finds both views under the given root, stores them and
 * attaches debouncing listeners that call the captured dialog. unbind clears the dialog reference,
 * removes both listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardCloudStorageDialog_ViewBinding implements Unbinder {
    public RewardCloudStorageDialog target;
    public View closeButton;
    public View watchAdsButton;

    public RewardCloudStorageDialog_ViewBinding(RewardCloudStorageDialog target, View view) {
        this.target = target;
        // Throws if btnClose is missing from the inflated layout, naming btnCloseClicked as the
        // method that needed it.
        View closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        this.closeButton = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardCloudStorageDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnCloseClicked();
            }
        });
        View watchAdsView = Utils.findRequiredView(view, R.id.btnWatchAds, "method 'btnWatchAdsClicked'");
        this.watchAdsButton = watchAdsView;
        // The debounce stops a double tap from calling btnWatchAdsClicked twice.
        watchAdsView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardCloudStorageDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnWatchAdsClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The bindings can be cleared only once; a second call throws IllegalStateException
        // because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.watchAdsButton.setOnClickListener(null);
        this.watchAdsButton = null;
    }
}
