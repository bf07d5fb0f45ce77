/*
 * Shows a bottom sheet with a close button and a go-to-settings button. Each button reports to
 * OnClickListener when one is set and then dismisses the sheet. The style is applied in onCreate,
 * and the buttons are wired in onCreateView right after the binding is inflated.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogPermissionDeniedBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PermissionDeniedDialog extends BottomSheetDialogFragment {

    public DialogPermissionDeniedBinding binding;
    public OnClickListener onClickListener;

    /**
     * Used by the system when it recreates the fragment; the listener is then null and the
     * buttons only dismiss.
     */
    public PermissionDeniedDialog() {
    }

    /**
     * onClickListener is called by both button handlers when it is non-null.
     */
    public PermissionDeniedDialog(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the fragment builds its dialog, or the bottom sheet
        // style is not applied.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework adds
        // it to the container itself.
        binding = DialogPermissionDeniedBinding.inflate(inflater, container, false);
        handleButton();
        return binding.getRoot();
    }

    private void handleButton() {
        binding.closeButton.setOnClickListener(view -> {
            // The listener is notified before dismiss, while the fragment is still added; the
            // settings button keeps the same order.
            if (onClickListener != null) {
                onClickListener.onCloseButtonClick();
            }
            dismiss();
        });

        binding.goToSettingButton.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onSettingButtonClick();
            }
            dismiss();
        });
    }

    public interface OnClickListener {
        void onSettingButtonClick();

        void onCloseButtonClick();


    }
}
