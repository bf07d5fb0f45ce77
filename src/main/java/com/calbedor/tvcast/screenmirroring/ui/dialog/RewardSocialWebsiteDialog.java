package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;

/**
 * Abstract, so instances exist only as subclasses built through the protected no-argument
 * constructor.
 */
public abstract class RewardSocialWebsiteDialog extends Dialog {

    protected RewardSocialWebsiteDialog() {
        super(null);
    }
}
