/*
 * Shows a non-cancelable loading animation that loops until dismissed, with a caption chosen by
 * the int passed to the constructor.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogLoadingBinding;

public class LoadingDialog extends Dialog {
    public DialogLoadingBinding binding;
    /**
     * Chooses the caption: 1 shows buffering, 2 shows connecting, and any other value shows
     * loading.
     */
    public int caseInt = 0;


    public LoadingDialog(Activity activity, int i) {
        super(activity, R.style.DialogTheme);
        caseInt = i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        binding.text.setText(R.string.loading);
        setText(caseInt);
        // -1 is the infinite repeat count, so the animation keeps playing until the dialog is
        // dismissed.
        binding.lottie.setRepeatCount(-1);
        binding.lottie.playAnimation();
    }

    /**
     * Uses the bound text view, so it only works once onCreate has inflated the binding. Called
     * later, it changes the caption of a dialog that is already showing.
     */
    public void setText(int i) {
        switch (i) {
            case 2:// Connecting
                binding.text.setText(R.string.connecting);
                break;
            case 1:// Buffering
                binding.text.setText(R.string.buffering);
                break;
            default:
                binding.text.setText(R.string.loading);// Loading
                break;
        }
    }
}
