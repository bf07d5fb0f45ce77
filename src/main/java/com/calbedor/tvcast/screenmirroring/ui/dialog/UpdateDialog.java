/*
 * A non-cancelable prompt that offers an app update. onCreate builds the view, sets the
 * updated-app flag in the app's preference manager on every creation, and shows the remote-config
 * value BIG_VERSION_NAME as HTML. It then starts the Utils.translate effect on ivMove and wires
 * the buttons. Each button calls its matching listener method, if a listener was given, and then
 * dismisses the dialog.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogUpdateBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateDialog extends Dialog {
    /**
     * May be null; both buttons then simply dismiss.
     */
    public final OnClickListener mOnClickListener;
    public DialogUpdateBinding binding;

    public interface OnClickListener {
        void actionUpdate();

        void actionCancel();
    }

    public UpdateDialog(Context context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The dialog can only be left through the close or update button, so the listener always
        // hears the user's choice.
        setCancelable(false);
        FirebaseUtil.logEventScreenView("update_app_page", "dialog");
        App.getPrefManager().setUpdatedApp(true);

        String currentVersion = FirebaseRemoteConfig.getInstance().getString("BIG_VERSION_NAME");
        // An empty value leaves the version text the layout defines; a non-empty value is parsed
        // as HTML, so markup such as bold tags renders.
        if (!currentVersion.equals("")) {
            // The two-argument Html.fromHtml overload needs API level 24 or higher.
            binding.tvCurrentVersion.setText(Html.fromHtml(currentVersion, Html.FROM_HTML_MODE_COMPACT));
        }
        Utils.translate(binding.ivMove);
        clickButton();
    }

    public final void clickButton() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The listener runs before dismiss, so it can still read dialog state if it needs
                // to.
                if (mOnClickListener != null) {
                    mOnClickListener.actionCancel();
                }
                dismiss();
            }
        });

        binding.btnUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionUpdate();
                }
                dismiss();
            }
        });
    }
}
