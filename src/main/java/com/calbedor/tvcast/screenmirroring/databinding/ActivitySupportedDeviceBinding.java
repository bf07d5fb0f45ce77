/*
 * Gives typed access to the back-button card and top bar of the activity_supported_device layout,
 * whose root is a ConstraintLayout. inflate creates the tree and calls bind, which looks up the
 * two views in order under the root. It builds the holder only when both exist; otherwise it
 * throws NullPointerException naming the first id that was not found.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySupportedDeviceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final RelativeLayout topBarLayout;

  public ActivitySupportedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backButton, @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topBarLayout = topBarLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root, which bind needs; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_supported_device, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing id in it. If backButton is
    // missing, topBarLayout is never searched.
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySupportedDeviceBinding((ConstraintLayout) rootView, backButton,
          topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
