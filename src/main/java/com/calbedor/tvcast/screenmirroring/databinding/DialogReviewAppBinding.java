/*
 * Holds typed references to the review dialog's LinearLayout root and its two buttons. inflate
 * builds the view tree, optionally adds it to a parent, and passes the root to bind. bind looks up
 * both buttons by id in order and throws naming the first one missing.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_review_app, the bottom sheet asking whether the app is good.
 */
public final class DialogReviewAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goodButton;

  @NonNull
  public final MaterialButton notGoodButton;

  private DialogReviewAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goodButton,
      @NonNull MaterialButton notGoodButton) {
    this.rootView = rootView;
    this.goodButton = goodButton;
    this.notGoodButton = notGoodButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_review_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewAppBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed, so the message names goodButton if it is
    // absent, otherwise notGoodButton.
    missingId: {
      id = R.id.goodButton;
      MaterialButton goodButton = ViewBindings.findChildViewById(rootView, id);
      if (goodButton == null) {
        break missingId;
      }

      id = R.id.notGoodButton;
      MaterialButton notGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (notGoodButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogReviewAppBinding((LinearLayout) rootView, goodButton, notGoodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
