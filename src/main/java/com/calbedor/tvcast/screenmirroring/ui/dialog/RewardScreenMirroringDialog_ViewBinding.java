/*
 * Wires the screen-mirroring reward dialog's close and watch-ads buttons to its btnCloseClicked
 * and btnWatchAdsClicked methods. The constructor looks up both views under the given root, stores
 * them and installs debouncing listeners calling the captured dialog. unbind clears the dialog
 * reference, removes both listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardScreenMirroringDialog_ViewBinding implements Unbinder {
    public RewardScreenMirroringDialog target;
    public View closeButton;
    public View watchAdsButton;

    public RewardScreenMirroringDialog_ViewBinding(RewardScreenMirroringDialog target, View view) {
        this.target = target;
        // Throws when btnClose is missing from the layout, naming btnCloseClicked as the method
        // that required it.
        View closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        this.closeButton = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardScreenMirroringDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnCloseClicked();
            }
        });
        View watchAdsView = Utils.findRequiredView(view, R.id.btnWatchAds, "method 'btnWatchAdsClicked'");
        this.watchAdsButton = watchAdsView;
        // Repeated taps in quick succession reach btnWatchAdsClicked only once.
        watchAdsView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardScreenMirroringDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnWatchAdsClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Clears the dialog first, then removes each listener, which also releases the listener's
        // hold on the dialog, before dropping the view.
        this.target = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.watchAdsButton.setOnClickListener(null);
        this.watchAdsButton = null;
    }
}
