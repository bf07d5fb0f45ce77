/*
 * Asks the user to confirm leaving, passes the answer to OnClickListener.actionExit or
 * actionCancel, and then closes itself. clickButton has to run after onCreate inflates the
 * binding, because it attaches handlers to the bound buttons.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogExitBinding;

public class ConfirmExitDialog extends Dialog {
    public final OnClickListener mOnClickListener;
    public DialogExitBinding binding;

    public ConfirmExitDialog(Context context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mOnClickListener= onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A back press can still close the dialog, and in that case neither listener method is
        // called.
        setCancelable(true);

        clickButton();


    }

    public final void clickButton() {

        // The listener runs before dismiss, while the dialog is still showing; the No button
        // follows the same order.
        binding.btnYes.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionExit();
            }
            dismiss();
        });

        binding.btnNo.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }
            dismiss();
        });


    }

    public interface OnClickListener {
        void actionExit();

        void actionCancel();

    }

}
