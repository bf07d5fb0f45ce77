/*
 * Title-less dialog in DialogTheme that inflates its layout through view binding and closes on a
 * tap on its root view or on back.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogGuideWatchVideoBinding;

/**
 * One-time hint on the full-screen video list showing how to browse the videos. A tap anywhere
 * closes it.
 */
public class GuideWatchVideoDialog extends Dialog {
    /**
     * Null until onCreate runs, which happens when the dialog is first shown.
     */
    public DialogGuideWatchVideoBinding binding;

    public GuideWatchVideoDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogGuideWatchVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        binding.getRoot().setOnClickListener(view -> dismiss());
    }
}
