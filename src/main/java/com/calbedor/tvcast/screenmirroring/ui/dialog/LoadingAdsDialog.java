/*
 * Shows a non-cancelable dialog that starts its layout's lottie animation as soon as it is
 * created. Back presses are ignored, so only a dismiss call from the caller closes it.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogAdsLoadingBinding;

public class LoadingAdsDialog extends Dialog {
    public DialogAdsLoadingBinding binding;

    public LoadingAdsDialog(Activity activity) {
        super(activity, R.style.DialogTheme);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogAdsLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);

        binding.lottie.playAnimation();
    }

}
