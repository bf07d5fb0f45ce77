/*
 * Gives typed access to the views of the activity_screen_mirroring layout, whose root is a
 * ConstraintLayout, without data binding. inflate creates the view tree and passes its root to
 * bind. bind looks up each required view by id under the root and builds the holder only when all
 * seven are found. A missing view stops the search at the first absent id and throws
 * NullPointerException naming that id. All references are final, so a holder is filled once and
 * never changes.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityScreenMirroringBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MaterialButton miracastButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final MaterialButton webButton;

  /**
   * Stores the views as given without checking them, so any caller other than bind must pass views
   * from this same layout.
   */
  public ActivityScreenMirroringBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView btnBack, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TextView headerTitle, @NonNull MaterialButton miracastButton,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull RelativeLayout topBar,
      @NonNull MaterialButton webButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainerView = fragmentContainerView;
    this.headerTitle = headerTitle;
    this.miracastButton = miracastButton;
    this.toggleGroup = toggleGroup;
    this.topBar = topBar;
    this.webButton = webButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so its layout params apply to the root while
    // attaching stays under this method's control. With attachToRoot true, inflate would return
    // the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_screen_mirroring, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenMirroringBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block reports the right view. For example, if btnBack and
    // fragmentContainerView exist but headerTitle does not, the third check breaks with id equal
    // to R.id.headerTitle. Later views are not searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView and returns null when no view has the id.
      RippleView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.miracastButton;
      MaterialButton miracastButton = ViewBindings.findChildViewById(rootView, id);
      if (miracastButton == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webButton;
      MaterialButton webButton = ViewBindings.findChildViewById(rootView, id);
      if (webButton == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityScreenMirroringBinding((ConstraintLayout) rootView, btnBack,
          fragmentContainerView, headerTitle, miracastButton, toggleGroup, topBar, webButton);
    }
    // getResourceName returns the full name, for example
    // "com.calbedor.tvcast.screenmirroring:id/webButton", so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here so that a layout lacking a required id fails at bind time, not
    // later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
