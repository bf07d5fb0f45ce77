/*
 * Asks the user to confirm a restart and reports the choice through OnClickListener, closing
 * itself after either button. It is not cancelable, so on the user's side only the two buttons can
 * close it. Each button calls its listener method first and then dismisses the dialog.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogConfirmRestartBinding;

public class DialogConfirmRestart extends Dialog {
    public final Activity mActivity;
    public final OnClickListener mOnClickListener;
    public DialogConfirmRestartBinding binding;

    public DialogConfirmRestart( Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogConfirmRestartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses are ignored, so the user has to pick one of the two buttons.
        setCancelable(false);

        btnClick();

    }

    public final void btnClick() {
        binding.btnCancel.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }
            dismiss();
        });
        // Unlike the cancel button, Yes uses a plain click listener. It fires on the tap itself
        // rather than when a ripple completes.
        binding.btnYes.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionYes();
            }
            dismiss();
        });
    }

    public interface OnClickListener {
        void actionYes();

        void actionCancel();

    }
}
