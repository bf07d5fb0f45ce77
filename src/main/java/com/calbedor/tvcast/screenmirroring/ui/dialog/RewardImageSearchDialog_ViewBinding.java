/*
 * Connects the image-search reward dialog's close and watch-ads buttons to its btnCloseClicked and
 * btnWatchAdsClicked methods. Both views are found under the root passed in, kept in fields, and
 * given debouncing listeners that forward to the captured dialog. unbind clears the dialog
 * reference, removes both listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardImageSearchDialog_ViewBinding implements Unbinder {
    public RewardImageSearchDialog target;
    public View closeButton;
    public View watchAdsButton;

    public RewardImageSearchDialog_ViewBinding(RewardImageSearchDialog target, View view) {
        this.target = target;
        // Fails with an exception if btnClose is not in the layout, naming btnCloseClicked as the
        // method that required it.
        View closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        this.closeButton = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardImageSearchDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnCloseClicked();
            }
        });
        View watchAdsView = Utils.findRequiredView(view, R.id.btnWatchAds, "method 'btnWatchAdsClicked'");
        this.watchAdsButton = watchAdsView;
        // The debounce turns a rapid double tap into one btnWatchAdsClicked call.
        watchAdsView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.RewardImageSearchDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnWatchAdsClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Only one unbind is allowed; a second finds target null and throws IllegalStateException.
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
