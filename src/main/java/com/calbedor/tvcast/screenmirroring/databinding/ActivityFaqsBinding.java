/*
 * Holds references to the views of R.layout.activity_faqs that have ids, with no data binding and
 * no dirty state. inflate builds the tree and passes it to bind. bind looks up each of the 24
 * views in turn and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first absent id. All fields are final and set once in the
 * constructor, so the result never changes.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A plain holder with no base class. Unlike the data-binding classes beside it, it has no rebind,
 * variable or tag handling.
 */
public final class ActivityFaqsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIconConnectDevice;

  @NonNull
  public final ImageView arrowIconOthers;

  @NonNull
  public final ImageView arrowIconPlay;

  @NonNull
  public final ImageView arrowIconSelectFile;

  @NonNull
  public final ImageView arrowIconWebCast;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final TextView chormecast2Url;

  @NonNull
  public final TextView chormecastUrl;

  @NonNull
  public final RelativeLayout connectDeviceButton;

  @NonNull
  public final LinearLayout connectDeviceContent;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView fireTv2Url;

  @NonNull
  public final TextView fireTvUrl;

  @NonNull
  public final RelativeLayout othersButton;

  @NonNull
  public final LinearLayout othersContent;

  @NonNull
  public final RelativeLayout playButton;

  @NonNull
  public final LinearLayout playContent;

  @NonNull
  public final TextView roku2Url;

  @NonNull
  public final TextView rokuUrl;

  @NonNull
  public final RelativeLayout selectFileButton;

  @NonNull
  public final LinearLayout selectFileContent;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final RelativeLayout webCastButton;

  @NonNull
  public final LinearLayout webCastContent;

  public ActivityFaqsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIconConnectDevice, @NonNull ImageView arrowIconOthers,
      @NonNull ImageView arrowIconPlay, @NonNull ImageView arrowIconSelectFile,
      @NonNull ImageView arrowIconWebCast, @NonNull MaterialCardView backButton,
      @NonNull TextView chormecast2Url, @NonNull TextView chormecastUrl,
      @NonNull RelativeLayout connectDeviceButton, @NonNull LinearLayout connectDeviceContent,
      @NonNull TextView feedbackButton, @NonNull TextView fireTv2Url, @NonNull TextView fireTvUrl,
      @NonNull RelativeLayout othersButton, @NonNull LinearLayout othersContent,
      @NonNull RelativeLayout playButton, @NonNull LinearLayout playContent,
      @NonNull TextView roku2Url, @NonNull TextView rokuUrl, @NonNull RelativeLayout selectFileButton,
      @NonNull LinearLayout selectFileContent, @NonNull RelativeLayout topBarLayout,
      @NonNull RelativeLayout webCastButton, @NonNull LinearLayout webCastContent) {
    this.rootView = rootView;
    this.arrowIconConnectDevice = arrowIconConnectDevice;
    this.arrowIconOthers = arrowIconOthers;
    this.arrowIconPlay = arrowIconPlay;
    this.arrowIconSelectFile = arrowIconSelectFile;
    this.arrowIconWebCast = arrowIconWebCast;
    this.backButton = backButton;
    this.chormecast2Url = chormecast2Url;
    this.chormecastUrl = chormecastUrl;
    this.connectDeviceButton = connectDeviceButton;
    this.connectDeviceContent = connectDeviceContent;
    this.feedbackButton = feedbackButton;
    this.fireTv2Url = fireTv2Url;
    this.fireTvUrl = fireTvUrl;
    this.othersButton = othersButton;
    this.othersContent = othersContent;
    this.playButton = playButton;
    this.playContent = playContent;
    this.roku2Url = roku2Url;
    this.rokuUrl = rokuUrl;
    this.selectFileButton = selectFileButton;
    this.selectFileContent = selectFileContent;
    this.topBarLayout = topBarLayout;
    this.webCastButton = webCastButton;
    this.webCastContent = webCastContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, the view an activity hands to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params can be built, but attachToRoot is always false.
    // The addView below is therefore the only way the root gets attached. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFaqsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a search fails, id still holds that view's
    // id. Searches follow the constructor's argument order. If both playButton and rokuUrl were
    // absent, playButton is the one reported.
    missingId: {
      id = R.id.arrowIconConnectDevice;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type on assignment, so a view with this id but a different class throws
      // ClassCastException here.
      ImageView arrowIconConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconConnectDevice == null) {
        break missingId;
      }

      id = R.id.arrowIconOthers;
      ImageView arrowIconOthers = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconOthers == null) {
        break missingId;
      }

      id = R.id.arrowIconPlay;
      ImageView arrowIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconPlay == null) {
        break missingId;
      }

      id = R.id.arrowIconSelectFile;
      ImageView arrowIconSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconSelectFile == null) {
        break missingId;
      }

      id = R.id.arrowIconWebCast;
      ImageView arrowIconWebCast = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconWebCast == null) {
        break missingId;
      }

      // backButton is a MaterialCardView rather than a button class, so the assignment only
      // succeeds if the layout uses that card type.
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The URL text views are looked up two per target, the numbered one before the plain one,
      // which follows the constructor order.
      id = R.id.chormecast2Url;
      TextView chormecast2Url = ViewBindings.findChildViewById(rootView, id);
      if (chormecast2Url == null) {
        break missingId;
      }

      id = R.id.chormecastUrl;
      TextView chormecastUrl = ViewBindings.findChildViewById(rootView, id);
      if (chormecastUrl == null) {
        break missingId;
      }

      id = R.id.connectDeviceButton;
      RelativeLayout connectDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceButton == null) {
        break missingId;
      }

      // Each content area is checked right after its button. If a layout lacks both, the button's
      // id is the one reported.
      id = R.id.connectDeviceContent;
      LinearLayout connectDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceContent == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.fireTv2Url;
      TextView fireTv2Url = ViewBindings.findChildViewById(rootView, id);
      if (fireTv2Url == null) {
        break missingId;
      }

      id = R.id.fireTvUrl;
      TextView fireTvUrl = ViewBindings.findChildViewById(rootView, id);
      if (fireTvUrl == null) {
        break missingId;
      }

      id = R.id.othersButton;
      RelativeLayout othersButton = ViewBindings.findChildViewById(rootView, id);
      if (othersButton == null) {
        break missingId;
      }

      id = R.id.othersContent;
      LinearLayout othersContent = ViewBindings.findChildViewById(rootView, id);
      if (othersContent == null) {
        break missingId;
      }

      id = R.id.playButton;
      RelativeLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playContent;
      LinearLayout playContent = ViewBindings.findChildViewById(rootView, id);
      if (playContent == null) {
        break missingId;
      }

      // The lookup searches the whole subtree, so how deeply a view is nested does not change the
      // order in which it is checked or reported.
      id = R.id.roku2Url;
      TextView roku2Url = ViewBindings.findChildViewById(rootView, id);
      if (roku2Url == null) {
        break missingId;
      }

      id = R.id.rokuUrl;
      TextView rokuUrl = ViewBindings.findChildViewById(rootView, id);
      if (rokuUrl == null) {
        break missingId;
      }

      id = R.id.selectFileButton;
      RelativeLayout selectFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileButton == null) {
        break missingId;
      }

      id = R.id.selectFileContent;
      LinearLayout selectFileContent = ViewBindings.findChildViewById(rootView, id);
      if (selectFileContent == null) {
        break missingId;
      }

      // topBarLayout is required like any other view, even though it is checked near the end.
      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.webCastButton;
      RelativeLayout webCastButton = ViewBindings.findChildViewById(rootView, id);
      if (webCastButton == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 24 views exist and the constructor call below runs.
      id = R.id.webCastContent;
      LinearLayout webCastContent = ViewBindings.findChildViewById(rootView, id);
      if (webCastContent == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing id is always reported
      // before a wrong root type.
      return new ActivityFaqsBinding((ConstraintLayout) rootView, arrowIconConnectDevice,
          arrowIconOthers, arrowIconPlay, arrowIconSelectFile, arrowIconWebCast, backButton,
          chormecast2Url, chormecastUrl, connectDeviceButton, connectDeviceContent, feedbackButton,
          fireTv2Url, fireTvUrl, othersButton, othersContent, playButton, playContent, roku2Url,
          rokuUrl, selectFileButton, selectFileContent, topBarLayout, webCastButton, webCastContent);
    }
    // Reached only by break. getResourceName turns the numeric id into a name of the form
    // package:id/playButton. It throws NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name, giving for example "Missing required view with ID:
    // package:id/playButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
