/*
 * Holds typed references to the exit dialog's no and yes ripple buttons and its description and
 * title text. The static inflate methods build the layout through the data binding runtime, which
 * creates the concrete subclass and passes the views to this constructor.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class DialogExitBinding extends ViewDataBinding {
    public final RippleView btnNo;

    public final RippleView btnYes;

    public final TextView tvDescription;

    public final TextView tvTitle;

    /**
     * View arguments must follow the declared field order; the concrete subclass supplies them
     * from its bindings array.
     */
    public DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RippleView btnNo, RippleView btnYes, TextView tvDescription, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogExitBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view.
        return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, null, false, bindingComponent);
    }
}
