/*
 * Gives typed access to the restart-confirmation dialog's root LinearLayout, its cancel ripple
 * button and its yes card. inflate builds the view tree from the layout and passes it to bind,
 * which looks up each child by ID and throws if any is absent, so a returned binding never holds a
 * null view.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public final class DialogConfirmRestartBinding {
  public final LinearLayout rootView;

  public final RippleView btnCancel;

  public final androidx.cardview.widget.CardView btnYes;

  public DialogConfirmRestartBinding(LinearLayout rootView,
      RippleView btnCancel, androidx.cardview.widget.CardView btnYes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogConfirmRestartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConfirmRestartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still lets the parent's
    // layout params apply; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_confirm_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmRestartBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first missing
    // view in lookup order.
    missingId: {
      id = R.id.btnCancel;
      RippleView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYes;
      androidx.cardview.widget.CardView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogConfirmRestartBinding((LinearLayout) rootView, btnCancel, btnYes);
    }
    // Turns the missing numeric ID into its resource name so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
