/*
 * Connects the exit-confirmation dialog's yes and no buttons to its btnYesClicked and btnNoClicked
 * methods, and removes those links on unbind. Both views are found under the root given to the
 * constructor, stored in fields, and given debouncing listeners that call the captured dialog.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmExitDialog_ViewBinding implements Unbinder {
    public ConfirmExitDialog target;
    public View yesButton;
    public View noButton;

    public ConfirmExitDialog_ViewBinding(ConfirmExitDialog target, View view) {
        this.target = target;
        // Throws if the layout lacks btnYes; the quoted text names the method that needed the
        // view.
        View yesView = Utils.findRequiredView(view, R.id.btnYes, "method 'btnYesClicked'");
        this.yesButton = yesView;
        yesView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnYesClicked();
            }
        });
        View noView = Utils.findRequiredView(view, R.id.btnNo, "method 'btnNoClicked'");
        this.noButton = noView;
        noView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnNoClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Repeat calls return quietly, because target, nulled on the first call, is the flag that
        // the bindings are already cleared.
        if (this.target == null) {
            return;
        }
        this.target = null;
        // Listeners are removed before the fields are nulled, since the fields are the only handle
        // left on the views.
        this.yesButton.setOnClickListener(null);
        this.yesButton = null;
        this.noButton.setOnClickListener(null);
        this.noButton = null;
    }
}
