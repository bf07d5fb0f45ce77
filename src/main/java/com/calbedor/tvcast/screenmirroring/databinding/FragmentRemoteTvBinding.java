/*
 * Wraps the view tree inflated from the fragment_remote_tv layout and exposes its views as typed
 * final fields, so callers reach each remote-control widget without repeated id lookups. Either
 * inflate overload builds the tree and hands it to bind. Bind looks up every field's view by id
 * and stops at the first that cannot be found; otherwise it passes them all to the private
 * constructor. Because instances come only from bind, every field of a returned object refers to a
 * view that was present at bind time. The object holds no other state, and getRoot gives the
 * top-level ConstraintLayout for the fragment to use as its view.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentRemoteTvBinding implements ViewBinding {
  /**
   * Top-level view of the layout, stored as the ConstraintLayout that bind casts it to; it is not
   * looked up by id, so it has no entry in the lookup chain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialCardView btnCast;

  @NonNull
  public final MaterialCardView btnPremium;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final ConstraintLayout controlBodyConnectLayout;

  @NonNull
  public final ConstraintLayout controlBodyLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final MaterialCardView downButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final MaterialCardView leftButton;

  @NonNull
  public final MaterialButton muteButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialCardView okButton;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton powerButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final MaterialCardView remoteButton;

  @NonNull
  public final TextView remoteTextView;

  @NonNull
  public final MaterialCardView rightButton;

  @NonNull
  public final MaterialButton starButton;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final MaterialCardView textWarningContainer;

  @NonNull
  public final MaterialCardView toggleButton;

  /**
   * Typed only as View, so no widget-specific methods are reachable through it; bind fills it from
   * the id named top_spacer, not topSpacer.
   */
  @NonNull
  public final View topSpacer;

  @NonNull
  public final MaterialCardView touchButton;

  @NonNull
  public final MaterialCardView touchLayout;

  @NonNull
  public final TextView touchTextView;

  @NonNull
  public final MaterialCardView upButton;

  @NonNull
  public final MaterialButton volumDownButton;

  @NonNull
  public final MaterialButton volumUpButton;

  private FragmentRemoteTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialCardView btnCast,
      @NonNull MaterialCardView btnPremium, @NonNull MaterialButton connectButton,
      @NonNull ConstraintLayout controlBodyConnectLayout,
      @NonNull ConstraintLayout controlBodyLayout, @NonNull ConstraintLayout controlLayout,
      @NonNull MaterialCardView downButton, @NonNull RelativeLayout headerLayout,
      @NonNull TextView headerTitle, @NonNull MaterialButton homeButton,
      @NonNull AppCompatImageView ivCast, @NonNull MaterialCardView leftButton,
      @NonNull MaterialButton muteButton, @NonNull MaterialButton nextButton,
      @NonNull MaterialCardView okButton, @NonNull MaterialButton playButton,
      @NonNull MaterialButton powerButton, @NonNull MaterialButton previousButton,
      @NonNull MaterialCardView remoteButton, @NonNull TextView remoteTextView,
      @NonNull MaterialCardView rightButton, @NonNull MaterialButton starButton,
      @NonNull TextView textWarning, @NonNull MaterialCardView textWarningContainer,
      @NonNull MaterialCardView toggleButton, @NonNull View topSpacer,
      @NonNull MaterialCardView touchButton, @NonNull MaterialCardView touchLayout,
      @NonNull TextView touchTextView, @NonNull MaterialCardView upButton,
      @NonNull MaterialButton volumDownButton, @NonNull MaterialButton volumUpButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnCast = btnCast;
    this.btnPremium = btnPremium;
    this.connectButton = connectButton;
    this.controlBodyConnectLayout = controlBodyConnectLayout;
    this.controlBodyLayout = controlBodyLayout;
    this.controlLayout = controlLayout;
    this.downButton = downButton;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.homeButton = homeButton;
    this.ivCast = ivCast;
    this.leftButton = leftButton;
    this.muteButton = muteButton;
    this.nextButton = nextButton;
    this.okButton = okButton;
    this.playButton = playButton;
    this.powerButton = powerButton;
    this.previousButton = previousButton;
    this.remoteButton = remoteButton;
    this.remoteTextView = remoteTextView;
    this.rightButton = rightButton;
    this.starButton = starButton;
    this.textWarning = textWarning;
    this.textWarningContainer = textWarningContainer;
    this.toggleButton = toggleButton;
    this.topSpacer = topSpacer;
    this.touchButton = touchButton;
    this.touchLayout = touchLayout;
    this.touchTextView = touchTextView;
    this.upButton = upButton;
    this.volumDownButton = volumDownButton;
    this.volumUpButton = volumUpButton;
  }

  /**
   * Returns the same layout object on every call, the one passed to bind, narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is left detached, for
   * callers that attach it themselves.
   */
  @NonNull
  public static FragmentRemoteTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the code calls addView on it; with
   * false, parent may be null and only supplies layout params.
   */
  @NonNull
  public static FragmentRemoteTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_remote_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException thrown by bind, and by then the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source as long as it is a ConstraintLayout holding every id below; a
   * root of another type fails with ClassCastException at the constructor call even when all
   * lookups succeed.
   */
  @NonNull
  public static FragmentRemoteTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block gives failures a single exit: each lookup sets id before searching, and
    // break jumps past the return to the throw, where id still names the view that was not found.
    // Lookups run in field order and stop at the first miss, so with backButton and btnCast both
    // absent only backButton is reported.
    missingId: {
      id = R.id.backButton;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id; the result is assigned to the declared widget type, so a view with
      // the right id but another class fails with ClassCastException rather than taking this null
      // path.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnCast;
      MaterialCardView btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      MaterialCardView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.connectButton;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.controlBodyConnectLayout;
      ConstraintLayout controlBodyConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlBodyConnectLayout == null) {
        break missingId;
      }

      id = R.id.controlBodyLayout;
      ConstraintLayout controlBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlBodyLayout == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.downButton;
      MaterialCardView downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.homeButton;
      MaterialButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ivCast;
      AppCompatImageView ivCast = ViewBindings.findChildViewById(rootView, id);
      if (ivCast == null) {
        break missingId;
      }

      id = R.id.leftButton;
      MaterialCardView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      MaterialButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialCardView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.powerButton;
      MaterialButton powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.remoteButton;
      MaterialCardView remoteButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteButton == null) {
        break missingId;
      }

      id = R.id.remoteTextView;
      TextView remoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (remoteTextView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      MaterialCardView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.starButton;
      MaterialButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.textWarningContainer;
      MaterialCardView textWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (textWarningContainer == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      MaterialCardView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The resource id is top_spacer in the layout while the field is topSpacer; renaming either
      // side means updating this lookup.
      id = R.id.top_spacer;
      View topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.touchButton;
      MaterialCardView touchButton = ViewBindings.findChildViewById(rootView, id);
      if (touchButton == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      MaterialCardView touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.touchTextView;
      TextView touchTextView = ViewBindings.findChildViewById(rootView, id);
      if (touchTextView == null) {
        break missingId;
      }

      id = R.id.upButton;
      MaterialCardView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.volumDownButton;
      MaterialButton volumDownButton = ViewBindings.findChildViewById(rootView, id);
      if (volumDownButton == null) {
        break missingId;
      }

      id = R.id.volumUpButton;
      MaterialButton volumUpButton = ViewBindings.findChildViewById(rootView, id);
      if (volumUpButton == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null; the cast of rootView to
      // ConstraintLayout is not checked until here.
      return new FragmentRemoteTvBinding((ConstraintLayout) rootView, backButton, btnCast,
          btnPremium, connectButton, controlBodyConnectLayout, controlBodyLayout, controlLayout,
          downButton, headerLayout, headerTitle, homeButton, ivCast, leftButton, muteButton,
          nextButton, okButton, playButton, powerButton, previousButton, remoteButton, remoteTextView,
          rightButton, starButton, textWarning, textWarningContainer, toggleButton, topSpacer,
          touchButton, touchLayout, touchTextView, upButton, volumDownButton, volumUpButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing back button yields a
    // message such as Missing required view with ID:
    // com.calbedor.tvcast.screenmirroring:id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch clause; a layout lacking any of these views
    // fails on every bind, not intermittently.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
