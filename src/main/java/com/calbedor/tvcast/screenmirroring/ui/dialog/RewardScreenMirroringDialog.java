/*
 * Asks the user whether to watch a rewarded ad and reports the choice through OnClickListener. It
 * logs analytics for the prompt and for each choice. buttonId and screenTitle identify where the
 * prompt came from, and both are attached to the prompt and click events. The dialog is not
 * cancelable, so on the user's side only its two buttons close it.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogRewardScreenMirroringBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;

public class RewardScreenMirroringDialog extends Dialog {
    public final OnClickListener mOnClickListener;
    public DialogRewardScreenMirroringBinding binding;
    public String buttonId;
    /**
     * Both values are passed unchanged into the reward-ad analytics calls in onCreate and in each
     * button handler.
     */
    public String screenTitle;

    public RewardScreenMirroringDialog(Context context, String buttonId, String screenTitle, OnClickListener listener) {
        super(context, R.style.DialogTheme);
        this.mOnClickListener = listener;
        this.buttonId = buttonId;
        this.screenTitle = screenTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogRewardScreenMirroringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        FirebaseUtil.logEventScreenView("reward_screen_mirroring", "dialog");
        // The prompt event is logged in onCreate, so it is recorded each time the dialog is
        // created, whatever the user picks afterwards.
        FirebaseUtil.logEventRewardAdPrompt(buttonId, screenTitle, "reward_screen_mirroring");
        Utils.translate(binding.ivMove);
        clickButton();

    }

    public final void clickButton() {

        // The analytics events are logged first, then the listener runs, and dismiss comes last.
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("reward_screen_mirroring", "dialog", "btn_no_thank");
            FirebaseUtil.logEventNewBigRewardedAdClick(buttonId, screenTitle, "reward_screen_mirroring", "btn_no_thank");
            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }
            dismiss();
        });

        // Logs two select-button events with different button names, then the reward-ad click and
        // a plain "btn_use_now" event, before handing off to actionWatchAds.
        binding.btnWatchAds.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("reward_screen_mirroring", "dialog", "btn_screen_mirroring_ad");
            FirebaseUtil.logEventSelectButton("reward_screen_mirroring", "dialog", "btn_use_now");
            FirebaseUtil.logEventNewBigRewardedAdClick(buttonId, screenTitle, "reward_screen_mirroring", "btn_use_now");
            FirebaseUtil.logEvent("btn_use_now");
            if (mOnClickListener != null) {
                mOnClickListener.actionWatchAds();
            }
            dismiss();
        });
    }

    public interface OnClickListener {
        void actionWatchAds();

        void actionCancel();

    }
}
