package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Abstract, so instances exist only as subclasses built through the protected constructor, which
 * takes the context the dialog shows in.
 */
public abstract class RewardSocialWebsiteDialog extends Dialog {

    protected RewardSocialWebsiteDialog(Context context) {
        super(context);
    }
}
