/*
 * Shows a bottom sheet with a not-good button and a good button. onCreateView inflates the
 * binding, wires both button listeners through it and returns the root view, so handleButton must
 * run after the binding exists.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.databinding.DialogReviewAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReviewBottomSheetDialog extends BottomSheetDialogFragment {
    private DialogReviewAppBinding binding;

    public ReviewBottomSheetDialog(OnReviewListener onReviewListener) {
    }

    private OnReviewListener onReviewListener;

    public interface OnReviewListener {
    }

    private void handleButton() {
        // the review listener is never assigned
        binding.notGoodButton.setOnClickListener(v -> {
            throw new NullPointerException();
        });

        binding.goodButton.setOnClickListener(v -> {
            throw new NullPointerException();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment places the returned view into its dialog;
        // inflate does not attach it.
        binding = DialogReviewAppBinding.inflate(inflater, container, false);
        handleButton();
        return binding.getRoot();
    }
}
