/*
 * Holds typed references to the exit-app dialog's views: a FrameLayout container, no and yes
 * ripple buttons, the yes button's text and the title text. The static inflate methods build the
 * layout through the data binding runtime, which supplies the concrete subclass and passes the
 * found views in.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class DialogExitAppBinding extends ViewDataBinding {
    public final FrameLayout adViewContainer;

    public final RippleView btnNo;

    public final RippleView btnYes;

    public final TextView tvButtonYes;

    public final TextView tvTitle;

    /**
     * View arguments must come in declared field order; the concrete subclass supplies them from
     * its bindings array.
     */
    public DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adViewContainer, RippleView btnNo, RippleView btnYes, TextView tvButtonYes,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.tvButtonYes = tvButtonYes;
        this.tvTitle = tvTitle;
    }

    public static DialogExitAppBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogExitAppBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view.
        return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, R.layout.dialog_exit_app, null, false, bindingComponent);
    }
}
