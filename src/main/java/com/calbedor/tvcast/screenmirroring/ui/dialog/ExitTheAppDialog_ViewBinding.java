/*
 * Links the exit dialog's yes and no buttons to its btnYesClicked and btnNoClicked methods. The
 * constructor looks up both views under the given root, keeps them, and installs debouncing
 * listeners that call the captured dialog. unbind clears the dialog reference, removes both
 * listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExitTheAppDialog_ViewBinding implements Unbinder {
    public ExitTheAppDialog target;
    public View yesButton;
    public View noButton;

    public ExitTheAppDialog_ViewBinding(ExitTheAppDialog target, View view) {
        this.target = target;
        // Throws when btnYes is not in the layout, naming btnYesClicked as the method that
        // required it.
        View yesView = Utils.findRequiredView(view, R.id.btnYes, "method 'btnYesClicked'");
        this.yesButton = yesView;
        yesView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ExitTheAppDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnYesClicked();
            }
        });
        View noView = Utils.findRequiredView(view, R.id.btnNo, "method 'btnNoClicked'");
        this.noButton = noView;
        noView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.ExitTheAppDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnNoClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A second call throws IllegalStateException because target is already null, so each
        // binding must be unbound exactly once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the listener cuts the path from the view back to the dialog through the
        // anonymous listener.
        this.yesButton.setOnClickListener(null);
        this.yesButton = null;
        this.noButton.setOnClickListener(null);
        this.noButton = null;
    }
}
