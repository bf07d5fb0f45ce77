/*
 * Plays the animation from its layout and, when that animation ends, closes itself and notifies
 * OnSubmitSuccess. The callback is reached only through onAnimationEnd. It fires when playback
 * finishes, not when the dialog appears.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogSubmitSuccessBinding;

public class DialogSubmitSuccess extends Dialog {
    public OnSubmitSuccess onSubmitSuccess;
    public DialogSubmitSuccessBinding binding;

    public DialogSubmitSuccess(@NonNull Context context , OnSubmitSuccess onSubmitSuccess) {
        super(context, R.style.DialogTheme);
        this.onSubmitSuccess = onSubmitSuccess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSubmitSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the end event is acted on; the start, cancel and repeat handlers are left empty.
        binding.animation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is dismissed before the callback runs, so whatever the caller does
                // next happens with this dialog already closing.
                dismiss();
                onSubmitSuccess.onSubmitSuccess();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The listener is attached before playback starts, so the end event cannot be missed.
        binding.animation.playAnimation();
    }

    public interface OnSubmitSuccess{
        void onSubmitSuccess();
    }
}
