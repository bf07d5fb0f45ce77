package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

/**
 * Wires the confirm-exit dialog's yes and no buttons to btnYesClicked and btnNoClicked.
 */
public class ConfirmExitDialog_ViewBinding implements Unbinder {
    public ConfirmExitDialog target;
    public View yesButton;
    public View noButton;

    /**
     * Listeners ignore the clicked view and call the target captured from this parameter, so later
     * changes to the field do not affect them.
     */
    public ConfirmExitDialog_ViewBinding(ConfirmExitDialog target, View view) {
        this.target = target;
        View yesView = ViewFinder.findRequiredView(view, R.id.btnYes, "method 'btnYesClicked'");
        this.yesButton = yesView;
        yesView.setOnClickListener(new ViewClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog_ViewBinding.1
            @Override // viewbinder.ViewClickListener
            public void doClick(View view2) {
                target.btnYesClicked();
            }
        });
        View noView = ViewFinder.findRequiredView(view, R.id.btnNo, "method 'btnNoClicked'");
        this.noButton = noView;
        noView.setOnClickListener(new ViewClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog_ViewBinding.2
            @Override // viewbinder.ViewClickListener
            public void doClick(View view2) {
                target.btnNoClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target == null) {
            return;
        }
        this.target = null;
        this.yesButton.setOnClickListener(null);
        this.yesButton = null;
        this.noButton.setOnClickListener(null);
        this.noButton = null;
    }
}
