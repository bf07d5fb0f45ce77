/*
 * Connects the save-file dialog's cancel and OK buttons to its btnCancelClicked and btnOkClicked
 * methods. The constructor finds both views under the given root, keeps them in fields and
 * attaches debouncing listeners that call the captured dialog. unbind clears the dialog reference,
 * removes both listeners and drops the views.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaveFileDialog_ViewBinding implements Unbinder {
    public SaveFileDialog target;
    public View cancelButton;
    public View okButton;

    public SaveFileDialog_ViewBinding(SaveFileDialog target, View view) {
        this.target = target;
        // Throws if btnCancel is missing from the layout, with the text naming btnCancelClicked as
        // the method that needed it.
        View cancelView = Utils.findRequiredView(view, R.id.btnCancel, "method 'btnCancelClicked'");
        this.cancelButton = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.SaveFileDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnCancelClicked();
            }
        });
        View okView = Utils.findRequiredView(view, R.id.btnOk, "method 'btnOkClicked'");
        this.okButton = okView;
        // Debounced, so a double tap on OK calls btnOkClicked once.
        okView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.SaveFileDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnOkClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target goes first, then each listener is removed before its view is dropped, since
        // the field is the only handle on that view.
        this.target = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.okButton.setOnClickListener(null);
        this.okButton = null;
    }
}
