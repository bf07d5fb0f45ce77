/*
 * Confirms leaving the app, shows a native ad to non-VIP users, and reports the choice through
 * OnClickListener. onCreate logs a screen view and starts a three-second countdown that keeps Yes
 * disabled and relabels it each second. It then wires the buttons and either hides the ad
 * container or loads a native ad into it. dismiss is overridden to stop the countdown, so the
 * timer stops updating the views once the dialog closes.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.DialogExitAppBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdFullBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;

public class ExitTheAppDialog extends Dialog {
    public final Activity mActivity;
    public final OnClickListener mOnClickListener;
    public DialogExitAppBinding binding;
    /**
     * Kept so that dismiss and a repeated startTimerClose can cancel the countdown that is
     * running.
     */
    public CountDownTimer mCountDownTimerClose;

    public ExitTheAppDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        FirebaseUtil.logEventScreenView("exit_app_page","dialog");

        startTimerClose();
        clickButton();

        // For VIP members the ad container is hidden rather than left empty.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            // A fresh ad layout is inflated each time the dialog is created. It is passed to the
            // manager along with the container and the unit id read from remote config.
            NativeAdmobAdFullBinding nativeAdmobAdFullBinding = NativeAdmobAdFullBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(mActivity, RemoteConfig.getString("native_ad_exit_app_unit_id"), nativeAdmobAdFullBinding.getRoot(), binding.adViewContainer);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
    }

    public final void clickButton() {
        binding.btnYes.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("exit_app_page","dialog","btn_yes");
            if (mOnClickListener != null) {
                mOnClickListener.actionExit();
            }
            dismiss();
        });

        binding.btnNo.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("exit_app_page","dialog","btn_no");

            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }
            dismiss();
        });
    }

    public final void startTimerClose() {
        // Cancelling any earlier timer stops two countdowns from writing to the label at the same
        // time.
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        binding.btnYes.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The +1 makes up for integer division rounding down. With 2998 ms left, 2998 /
                // 1000 gives 2, shown as "Yes (3)"; with 996 ms left it gives 0, shown as "Yes
                // (1)".
                long second = millisUntilFinished / 1000;
                long newSecond = second + 1;
                binding.tvButtonYes.setText("Yes (" + newSecond + ")");
            }

            // After three seconds, Yes is enabled again and its label drops the count.
            public void onFinish() {
                binding.btnYes.setEnabled(true);
                binding.tvButtonYes.setText("Yes");
            }
        }.start();
    }

    public interface OnClickListener {
        void actionExit();

        void actionCancel();

    }
}
