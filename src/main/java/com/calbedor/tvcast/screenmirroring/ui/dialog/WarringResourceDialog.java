/*
 * A cancelable dialog with a close button and a screen-mirroring button that reports taps through
 * DialogClick. onCreate builds the view, wires both buttons, and then decides whether the
 * screen-mirroring button and its description are visible. That choice depends on VIP status and
 * App.BIG_WEB_SM_CASE.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogWarringResourceBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;

public class WarringResourceDialog extends Dialog {
    /**
     * Called with no null check when the screen-mirroring button is tapped, so callers pass a
     * non-null callback.
     */
    public DialogClick dialogClick;
    public DialogWarringResourceBinding binding;

    public WarringResourceDialog(Context context,DialogClick dialogClick) {
        super(context, R.style.DialogTheme);
        this.dialogClick = dialogClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogWarringResourceBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        FirebaseUtil.logEventScreenView("warring_resource_page", "dialog");
        setCancelable(true);
        // Listeners are attached before the visibility decision, so the screen-mirroring button
        // works whenever it ends up visible.
        clickButton();

        // VIP members never see the button. Other users see it hidden when the case is 1 and shown
        // when it is 2. Any other value keeps the layout's default visibility.
        if (!App.isVipMember()) {
            if (App.BIG_WEB_SM_CASE == 1) {
                binding.btnScreenMirroring.setVisibility(View.GONE);
                binding.tvScreenMirroringDes.setVisibility(View.GONE);
            } else if (App.BIG_WEB_SM_CASE == 2) {
                binding.btnScreenMirroring.setVisibility(View.VISIBLE);
                binding.tvScreenMirroringDes.setVisibility(View.VISIBLE);
            }
        }else {
            binding.btnScreenMirroring.setVisibility(View.GONE);
            binding.tvScreenMirroringDes.setVisibility(View.GONE);
        }
    }

    public final void clickButton() {
        binding.btnClose.setOnClickListener(v -> dismiss());

        binding.btnScreenMirroring.setOnClickListener(v -> {
            // The callback runs before dismiss.
            dialogClick.onDialogClick();
            dismiss();
        });
    }

    public interface DialogClick{
        void onDialogClick();
    }
}
