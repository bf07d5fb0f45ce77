/*
 * Holds typed references to the views of the full-screen native-ad layout: the root
 * ConstraintLayout, the ad container, and the close button with its layout, icon and text. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id and either returns a
 * binding with all five views or throws, naming the first id it did not find.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * View binding of R.layout.bgsdk_fragment_full_native_ad, written in the form the view-binding
 * compiler generates (the SDK's own copy is not in the tree). Used by the full-screen native-ad
 * fragment and its close countdown.
 */
public final class BgsdkFragmentFullNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClose;

  private BgsdkFragmentFullNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout btnClose,
      @NonNull LinearLayout closeLayout, @NonNull ImageView ivClose, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
    this.closeLayout = closeLayout;
    this.ivClose = ivClose;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkFragmentFullNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkFragmentFullNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's own root, not the parent
    // that inflating with attach set to true would return. A later manual addView gives the same
    // attachment.
    View root = inflater.inflate(R.layout.bgsdk_fragment_full_native_ad, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkFragmentFullNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // For example, if adViewContainer is found but btnClose is not, id is R.id.btnClose when
    // control reaches the throw below.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new BgsdkFragmentFullNativeAdBinding((ConstraintLayout) rootView, adViewContainer,
          btnClose, closeLayout, ivClose, tvClose);
    }
    // Turns the numeric id into its resource name so the message reads as the view's id instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
