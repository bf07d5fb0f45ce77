/*
 * Wraps the dialog_connect_to_device layout: bind finds a cancel TextView and a connect
 * MaterialButton by id, and inflate builds the tree and delegates to bind. getRoot returns the
 * root ConstraintLayout.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

public final class DialogConnectToDeviceBinding implements ViewBinding {

    /**
     * cancelButton is a TextView rather than a Button widget, so any click listener goes on the
     * text view itself.
     */
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final MaterialButton connectButton;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static DialogConnectToDeviceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogConnectToDeviceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.cancelButton = textView;
        this.connectButton = materialButton;
    }

    @NonNull
    public static DialogConnectToDeviceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false the root is left detached and viewGroup may be null; with true
        // it must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_connect_to_device, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogConnectToDeviceBinding bind(@NonNull View view) {
        // Two lookups in order; if cancel_button is found but connect_button is not, id is
        // R.id.connect_button and the throw below names it.
        int id = R.id.cancel_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (textView != null) {
            id = R.id.connect_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.connect_button);
            if (materialButton != null) {
                return new DialogConnectToDeviceBinding((ConstraintLayout) view, textView, materialButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
