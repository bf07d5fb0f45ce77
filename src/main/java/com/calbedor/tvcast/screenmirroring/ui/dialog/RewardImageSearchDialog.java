/*
 * Offers the image-search reward in a non-cancelable dialog and reports the outcome to an optional
 * listener: onRewarded from the watch-ads button, onDeclined from close, and the dialog dismisses
 * itself after either. onCreate builds the content from the view binding, hands the root to
 * ButterKnife for click routing, logs the screen and dialog-open events and loads the ad banner.
 * Both click methods read the binding field, so they depend on onCreate having run, and they act
 * only once the ripple animation on the pressed button completes.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import databinding.RewardImageSearchBinding;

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

public class RewardImageSearchDialog extends Dialog {
    
    /**
     * Assigned in onCreate and dereferenced by both click methods.
     */
    public RewardImageSearchBinding binding;
    /**
     * Optional; each button path checks it for null before calling it.
     */
    public final RewardActionListener listener;
    /**
     * itemName and itemId are passed only to analytics as item details.
     */
    public String itemName;
    public String itemId;

    public interface RewardActionListener {
        void onRewarded();
        void onDeclined();
    }

    public RewardImageSearchDialog(Context context, String itemName, String itemId, RewardActionListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.itemName = itemName;
        this.itemId = itemId;
    }

    @OnClick
    public void btnCloseClicked() {
        // The body runs at ripple completion on closeRippleView rather than at the click; each
        // click installs the listener again.
        binding.closeRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("reward_search_image", "dialog", "btn_no_thank");

                AnalyticsTracker.logItemEvent(itemId, itemName, "reward_search_image", "btn_no_thank");
                if (listener != null) {
                    listener.onDeclined();
                }
                dismiss();
            }
        });
    }

    @OnClick
    public void btnWatchAdsClicked() {
        // Deferred to the ripple end on watchAdsRippleView; logs three events and one action
        // before onRewarded.
        binding.watchAdsRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("reward_search_image", "dialog", "btn_search_image_ad");
                AnalyticsTracker.logEvent("reward_search_image", "dialog", "btn_use_now");


                AnalyticsTracker.logItemEvent(itemId, itemName, "reward_search_image", "btn_use_now");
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
        // Requested before setContentView, as Android rejects window features asked for after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        binding = RewardImageSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Back and outside taps are ignored, so only the two buttons end the dialog and notify the
        // listener.
        setCancelable(false);
        
        // Lets the matching _ViewBinding attach the click listeners that call the methods above.
        ButterKnife.bind(this, binding.getRoot());

        AnalyticsTracker.logScreen("reward_search_image", "dialog");
        AnalyticsTracker.logDialogOpen(itemId, itemName, "reward_search_image");
        NetworkUtils.setupAdBanner(binding.adView);
    }
}
