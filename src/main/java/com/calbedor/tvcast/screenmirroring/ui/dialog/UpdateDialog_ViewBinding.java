/*
 * Binds the update dialog's close and update buttons to its btnCloseClicked and btnUpdateClicked
 * methods. Both views are looked up under the root passed to the constructor, stored, and given
 * debouncing listeners that forward to the captured dialog. unbind clears the dialog reference,
 * removes both listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateDialog_ViewBinding implements Unbinder {
    public UpdateDialog target;
    public View closeButton;
    public View updateButton;

    public UpdateDialog_ViewBinding(UpdateDialog target, View view) {
        this.target = target;
        // Throws when btnClose is missing from the layout, naming btnCloseClicked as the method
        // that required it.
        View closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        this.closeButton = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnCloseClicked();
            }
        });
        View updateView = Utils.findRequiredView(view, R.id.btnUpdate, "method 'btnUpdateClicked'");
        this.updateButton = updateView;
        // A burst of taps on update reaches btnUpdateClicked once, thanks to the debounce.
        updateView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnUpdateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Drops the dialog reference, then removes each listener, which also ends its hold on the
        // dialog, before clearing the view.
        this.target = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.updateButton.setOnClickListener(null);
        this.updateButton = null;
    }
}
