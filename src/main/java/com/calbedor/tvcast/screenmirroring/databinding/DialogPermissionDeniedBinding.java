/*
 * Gives typed access to the permission-denied dialog's root ConstraintLayout and five children:
 * body and headline text, a close card, a settings button and an icon. inflate builds the layout
 * under a parent and passes it to bind, which looks up the children by ID in a fixed order. The
 * first one missing stops the lookups and is reported in a thrown exception, so a returned binding
 * never holds a null view.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogPermissionDeniedBinding {
  public final ConstraintLayout rootView;

  public final TextView bodyText;

  public final MaterialCardView closeButton;

  public final MaterialButton goToSettingButton;

  public final TextView headlineText;

  public final ImageView icon;

  public DialogPermissionDeniedBinding(ConstraintLayout rootView,
      TextView bodyText, MaterialCardView closeButton,
      MaterialButton goToSettingButton, TextView headlineText,
      ImageView icon) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.closeButton = closeButton;
    this.goToSettingButton = goToSettingButton;
    this.headlineText = headlineText;
    this.icon = icon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the overload that takes a parent, so callers pass null explicitly when
   * there is no container.
   */
  public static DialogPermissionDeniedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout params;
    // addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionDeniedBinding bind(View rootView) {
    int id;
    // Lookups run bodyText, closeButton, goToSettingButton, headlineText, icon; id is set before
    // each, so a break leaves it on the first missing view. For example, a layout without
    // closeButton reports closeButton, and the last three IDs are never searched.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialCardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goToSettingButton;
      MaterialButton goToSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingButton == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DialogPermissionDeniedBinding((ConstraintLayout) rootView, bodyText, closeButton,
          goToSettingButton, headlineText, icon);
    }
    // The numeric ID is converted to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
