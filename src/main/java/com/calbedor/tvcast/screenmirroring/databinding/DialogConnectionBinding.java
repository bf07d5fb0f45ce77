/*
 * Wraps the dialog_connection layout, pairing a content TextView with an OK MaterialButton under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, and bind returns an
 * instance only when both children exist.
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

public final class DialogConnectionBinding implements ViewBinding {

    @NonNull
    public final TextView contentText;

    @NonNull
    public final MaterialButton okButton;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Delegates with a null parent and attachToParent false, so the root carries no parent layout
     * params and is not attached anywhere.
     */
    @NonNull
    public static DialogConnectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogConnectionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.contentText = textView;
        this.okButton = materialButton;
    }

    @NonNull
    public static DialogConnectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_connection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogConnectionBinding bind(@NonNull View view) {
        // If contentText is missing the chain stops at once and id is still R.id.contentText;
        // ok_button is looked up only after that succeeds.
        int id = R.id.contentText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentText);
        if (textView != null) {
            id = R.id.ok_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.ok_button);
            if (materialButton != null) {
                // The root cast assumes a ConstraintLayout; bind on any other root type throws
                // ClassCastException.
                return new DialogConnectionBinding((ConstraintLayout) view, textView, materialButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
