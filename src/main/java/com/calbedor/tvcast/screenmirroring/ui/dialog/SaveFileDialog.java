/*
 * A non-cancelable dialog that asks for a file name, optionally pre-filled, and hands the trimmed
 * text to an OnSaveFileDialogListener. onCreate builds the view, focuses the name field and forces
 * the soft keyboard up, then clickButton wires the two buttons. Cancel clears the field, hides the
 * keyboard and dismisses without calling the listener. OK rejects blank input with a toast and
 * keeps the dialog open; otherwise it calls onSave, hides the keyboard and dismisses.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogSaveFileBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;

import java.util.Objects;

public class SaveFileDialog extends Dialog {
    /**
     * Initial text for the field; when null the field keeps the text the layout inflates with.
     */
    public final String mFileName;
    /**
     * May be null; OK then still hides the keyboard and dismisses, but nothing receives the name.
     */
    public final OnSaveFileDialogListener mOnSaveFileDialogListener;
    public final Activity mActivity;
    /**
     * Assigned in onCreate, so clickButton and both listeners only work after the dialog has been
     * created.
     */
    public DialogSaveFileBinding binding;

    public interface OnSaveFileDialogListener {
        void onSave(String mFileName);
    }

    public SaveFileDialog(Activity context, String mFileName, OnSaveFileDialogListener onSaveFileDialogListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mFileName = mFileName;
        this.mOnSaveFileDialogListener = onSaveFileDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogSaveFileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Back press and outside taps do not close the dialog, so the two buttons are the only way
        // out.
        setCancelable(false);
        FirebaseUtil.logEventScreenView("save_recording", "dialog");

        if (mFileName != null) {
            binding.edFileName.setText(mFileName);
        }

        binding.edFileName.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A keyboard shown with SHOW_FORCED stays up until it is hidden explicitly, which is why
        // both buttons hide it before dismissing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        clickButton();
    }

    public final void clickButton() {
        binding.btnCancel.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("save_recording", "dialog", "btn_cancel");
            binding.edFileName.setText("");
            binding.edFileName.clearFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.edFileName.getWindowToken(), 0);
            dismiss();
        });

        binding.btnOk.setOnRippleCompleteListener(rippleView -> {
            FirebaseUtil.logEventSelectButton("save_recording", "dialog", "btn_ok");
            // Whitespace-only input counts as empty: "   " trims to "", shows the toast, and the
            // dialog stays open.
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.edFileName.getText()).toString().trim())) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.enter_file_name), Toast.LENGTH_LONG).show();
            } else {
                if (mOnSaveFileDialogListener != null) {
                    // The listener gets the trimmed text, so "  clip1 " arrives as "clip1".
                    mOnSaveFileDialogListener.onSave(binding.edFileName.getText().toString().trim());
                }

                binding.edFileName.clearFocus();
                // The keyboard is hidden while the field is still attached, so its window token is
                // still valid for hideSoftInputFromWindow.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.edFileName.getWindowToken(), 0);
                dismiss();
            }
        });
    }
}
