/*
 * Shows a non-cancelable offer dialog that tells its listener which of two buttons the user chose:
 * onRewarded after watch-ads, or onDeclined after close, each followed by dismiss. onCreate
 * inflates the view binding, sets it as content, binds click handling through ButterKnife, logs
 * screen and dialog-open events and loads the ad banner. The click methods read the binding field,
 * so they rely on onCreate having run first, and each defers its work until the matching ripple
 * animation ends.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import databinding.RewardCloudStorageBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

import util.AnalyticsTracker;
import util.NetworkUtils;

public class RewardCloudStorageDialog extends Dialog {
    
    /**
     * Null until onCreate; both click handlers dereference it.
     */
    public RewardCloudStorageBinding binding;
    /**
     * May be null; both button paths check before calling it.
     */
    public final RewardActionListener listener;
    /**
     * itemName and itemId are used only as item details in the analytics calls.
     */
    public String itemName;
    public String itemId;

    public interface RewardActionListener {
        void onRewarded();
        void onDeclined();
    }

    public RewardCloudStorageDialog(Context context, String itemName, String itemId, RewardActionListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.itemName = itemName;
        this.itemId = itemId;
    }

    @OnClick
    public void btnCloseClicked() {
        // Analytics, callback and dismiss run when the ripple on closeRippleView completes, not on
        // the click itself; each click sets the listener again.
        binding.closeRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("reward_cloud_storage", "screen", "btn_no_thank");
                AnalyticsTracker.logItemEvent(itemId, itemName, "reward_cloud_storage", "btn_no_thank");
                if (listener != null) {
                    listener.onDeclined();
                }
                dismiss();
            }
        });
    }

    @OnClick
    public void btnWatchAdsClicked() {
        // Uses the same deferral on watchAdsRippleView; here four analytics calls precede
        // onRewarded.
        binding.watchAdsRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logItemEvent(itemId, itemName, "reward_cloud_storage", "btn_use_now");

                AnalyticsTracker.logEvent("reward_cloud_storage", "dialog", "btn_cloud_storage_ad");
                AnalyticsTracker.logEvent("reward_cloud_storage", "dialog", "btn_use_now");
                AnalyticsTracker.logAction("btn_use_now");
                if (listener != null) {
                    listener.onRewarded();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android accepts window features only before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        binding = RewardCloudStorageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Back press and outside touches cannot dismiss the dialog, so the listener only hears
        // from the two buttons.
        setCancelable(false);
        
        // Runs the matching _ViewBinding against the inflated root, which routes btnClose and
        // btnWatchAds clicks to the methods above.
        ButterKnife.bind(this, binding.getRoot());
        
        AnalyticsTracker.logScreen("reward_cloud_storage", "dialog");
        AnalyticsTracker.logDialogOpen(itemId, itemName, "reward_cloud_storage");
        
        NetworkUtils.setupAdBanner(binding.adView);
    }
}
