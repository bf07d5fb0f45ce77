/*
 * Gives typed access to the loading dialog's root ConstraintLayout, its Lottie animation view and
 * its text view. inflate builds the layout and passes it to bind, which looks up both children by
 * ID, in order, and throws on the first one it cannot find.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calbedor.tvcast.screenmirroring.R;

public final class DialogLoadingBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView lottie;

  public final TextView text;

  public DialogLoadingBinding(ConstraintLayout rootView,
      LottieAnimationView lottie, TextView text) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent's layout params
    // apply; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    int id;
    // Each step stores id before the search, so a break leaves id on the missing view; if lottie
    // is absent, text is never looked up.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new DialogLoadingBinding((ConstraintLayout) rootView, lottie, text);
    }
    // The numeric ID is turned into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
