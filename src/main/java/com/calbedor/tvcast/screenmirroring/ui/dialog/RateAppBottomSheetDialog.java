/*
 * Shows a bottom sheet that holds a rating bar and responds as soon as the rating changes.
 * onCreateView inflates the view binding first and only then calls handleButton, because the
 * listener is attached through that binding.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.databinding.DialogRateAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RateAppBottomSheetDialog extends BottomSheetDialogFragment {
    private DialogRateAppBinding binding;

    public RateAppBottomSheetDialog(OnRateListener onRateListener) {
    }

    private OnRateListener onRateListener;

    public interface OnRateListener {
    }

    private void handleButton() {
        // The fromUser flag is not checked, so a rating set in code takes the same path as a
        // user's tap.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating >= 4.0F) {
                // the rate listener is never assigned
                throw new NullPointerException();
            }
            // Ratings below 4.0, such as 3.5, reach this call and close the sheet.
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRateAppBinding.inflate(inflater, container, false);
        handleButton();
        return binding.getRoot();
    }
}
