/*
 * Gives typed references to the views of the whiteboard screen layout, so callers reach each
 * button, image and the drawing surface through a field instead of looking ids up themselves. An
 * instance comes either from inflate, which builds the layout and then hands its root to bind, or
 * from bind directly with a root that is already inflated. bind resolves every required id beneath
 * that root and throws a NullPointerException naming the first id it cannot find, so a returned
 * instance never has a null field.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;
import com.welvelin.draw.DrawView;

/**
 * Every field is final and assigned once in the constructor, and the class keeps no other state;
 * apart from optionally adding the root to a parent in inflate, it changes nothing on the views it
 * holds.
 */
public final class ActivityWhiteBoardBinding {
  /**
   * Top of the layout; bind casts the view it receives to ConstraintLayout, so a layout whose root
   * has another type fails with a ClassCastException rather than with the missing-id error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final MaterialCardView blackColorButton;

  @NonNull
  public final MaterialCardView blueColorButton;

  /**
   * A second ConstraintLayout nested beneath rootView, found by id like the buttons, and distinct
   * from the root field.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialCardView colorButton;

  @NonNull
  public final ImageView colorImageView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references, yet it is still a
   * View with an id, so bind finds it with the same search as the buttons.
   */
  @NonNull
  public final Flow colorOptionLayout;

  /**
   * This class only holds the reference to the drawing surface and configures nothing on it.
   */
  @NonNull
  public final DrawView drawView;

  @NonNull
  public final MaterialCardView eraserButton;

  @NonNull
  public final ImageView eraserImageView;

  @NonNull
  public final MaterialCardView fullScreen;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final MaterialCardView greenColorButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView largePenSizeButton;

  @NonNull
  public final ImageView largePenSizeImageView;

  @NonNull
  public final MaterialCardView mediumPenSizeButton;

  @NonNull
  public final ImageView mediumPenSizeImageView;

  @NonNull
  public final MaterialCardView penButton;

  @NonNull
  public final ImageView penImageView;

  @NonNull
  public final MaterialCardView penSizeButton;

  @NonNull
  public final ImageView penSizeImageView;

  @NonNull
  public final Flow penSizeOptionLayout;

  @NonNull
  public final MaterialCardView pickImageButton;

  @NonNull
  public final MaterialCardView purpleColorButton;

  @NonNull
  public final MaterialCardView redColorButton;

  @NonNull
  public final MaterialCardView smallPenSizeButton;

  @NonNull
  public final ImageView smallPenSizeImageView;

  /**
   * The only RelativeLayout here; its id must belong to a RelativeLayout or the typed assignment
   * in bind fails.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final MaterialCardView undoButton;

  @NonNull
  public final MaterialCardView yellowColorButton;

  /**
   * bind is the path that guarantees these arguments are non-null; a direct caller must keep this
   * exact order, because many neighbouring parameters share the MaterialCardView or ImageView type
   * and a swap would still compile.
   */
  public ActivityWhiteBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backButton, @NonNull MaterialCardView blackColorButton,
      @NonNull MaterialCardView blueColorButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialCardView colorButton, @NonNull ImageView colorImageView,
      @NonNull Flow colorOptionLayout, @NonNull DrawView drawView,
      @NonNull MaterialCardView eraserButton, @NonNull ImageView eraserImageView,
      @NonNull MaterialCardView fullScreen, @NonNull ImageView fullScreenImageView,
      @NonNull MaterialCardView greenColorButton, @NonNull ImageView imageView,
      @NonNull MaterialCardView largePenSizeButton, @NonNull ImageView largePenSizeImageView,
      @NonNull MaterialCardView mediumPenSizeButton, @NonNull ImageView mediumPenSizeImageView,
      @NonNull MaterialCardView penButton, @NonNull ImageView penImageView,
      @NonNull MaterialCardView penSizeButton, @NonNull ImageView penSizeImageView,
      @NonNull Flow penSizeOptionLayout, @NonNull MaterialCardView pickImageButton,
      @NonNull MaterialCardView purpleColorButton, @NonNull MaterialCardView redColorButton,
      @NonNull MaterialCardView smallPenSizeButton, @NonNull ImageView smallPenSizeImageView,
      @NonNull RelativeLayout topBar, @NonNull MaterialCardView undoButton,
      @NonNull MaterialCardView yellowColorButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blackColorButton = blackColorButton;
    this.blueColorButton = blueColorButton;
    this.bottomLayout = bottomLayout;
    this.colorButton = colorButton;
    this.colorImageView = colorImageView;
    this.colorOptionLayout = colorOptionLayout;
    this.drawView = drawView;
    this.eraserButton = eraserButton;
    this.eraserImageView = eraserImageView;
    this.fullScreen = fullScreen;
    this.fullScreenImageView = fullScreenImageView;
    this.greenColorButton = greenColorButton;
    this.imageView = imageView;
    this.largePenSizeButton = largePenSizeButton;
    this.largePenSizeImageView = largePenSizeImageView;
    this.mediumPenSizeButton = mediumPenSizeButton;
    this.mediumPenSizeImageView = mediumPenSizeImageView;
    this.penButton = penButton;
    this.penImageView = penImageView;
    this.penSizeButton = penSizeButton;
    this.penSizeImageView = penSizeImageView;
    this.penSizeOptionLayout = penSizeOptionLayout;
    this.pickImageButton = pickImageButton;
    this.purpleColorButton = purpleColorButton;
    this.redColorButton = redColorButton;
    this.smallPenSizeButton = smallPenSizeButton;
    this.smallPenSizeImageView = smallPenSizeImageView;
    this.topBar = topBar;
    this.undoButton = undoButton;
    this.yellowColorButton = yellowColorButton;
  }

  /**
   * Returns the layout root held since construction; every other field is a view found beneath it
   * by bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout parameters for the root,
   * and the root is returned unattached.
   */
  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from that parent, while
   * attaching is done separately below.
   */
  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because LayoutInflater would otherwise return the parent
    // instead of the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_white_board, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the @Nullable on parent only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown while the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Looks up all 31 required ids in alphabetical order and returns a binding only when every one
   * is found; only the first missing id is reported.
   */
  @NonNull
  public static ActivityWhiteBoardBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so after a break it still holds the
    // id that failed.
    int id;
    // Labeled block: any null lookup breaks out to the error path below and skips the return, so
    // only a complete pass reaches the constructor.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when no view with this id exists beneath rootView; its
      // generic result is cast to the local's declared type here, so an id that belongs to a
      // different view class throws a ClassCastException at this assignment rather than taking the
      // break.
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blackColorButton;
      MaterialCardView blackColorButton = ViewBindings.findChildViewById(rootView, id);
      if (blackColorButton == null) {
        break missingId;
      }

      id = R.id.blueColorButton;
      MaterialCardView blueColorButton = ViewBindings.findChildViewById(rootView, id);
      if (blueColorButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.colorButton;
      MaterialCardView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.colorImageView;
      ImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorOptionLayout;
      // A layout variant that drops this helper fails here, even though the buttons it arranges
      // are found separately.
      Flow colorOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionLayout == null) {
        break missingId;
      }

      id = R.id.drawView;
      // The drawing surface is required like every other view; if it is absent, the error message
      // names the drawView resource.
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.eraserButton;
      MaterialCardView eraserButton = ViewBindings.findChildViewById(rootView, id);
      if (eraserButton == null) {
        break missingId;
      }

      id = R.id.eraserImageView;
      ImageView eraserImageView = ViewBindings.findChildViewById(rootView, id);
      if (eraserImageView == null) {
        break missingId;
      }

      id = R.id.fullScreen;
      MaterialCardView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.greenColorButton;
      MaterialCardView greenColorButton = ViewBindings.findChildViewById(rootView, id);
      if (greenColorButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.largePenSizeButton;
      MaterialCardView largePenSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (largePenSizeButton == null) {
        break missingId;
      }

      id = R.id.largePenSizeImageView;
      ImageView largePenSizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (largePenSizeImageView == null) {
        break missingId;
      }

      id = R.id.mediumPenSizeButton;
      MaterialCardView mediumPenSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumPenSizeButton == null) {
        break missingId;
      }

      id = R.id.mediumPenSizeImageView;
      ImageView mediumPenSizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediumPenSizeImageView == null) {
        break missingId;
      }

      id = R.id.penButton;
      MaterialCardView penButton = ViewBindings.findChildViewById(rootView, id);
      if (penButton == null) {
        break missingId;
      }

      id = R.id.penImageView;
      ImageView penImageView = ViewBindings.findChildViewById(rootView, id);
      if (penImageView == null) {
        break missingId;
      }

      id = R.id.penSizeButton;
      MaterialCardView penSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (penSizeButton == null) {
        break missingId;
      }

      id = R.id.penSizeImageView;
      ImageView penSizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (penSizeImageView == null) {
        break missingId;
      }

      id = R.id.penSizeOptionLayout;
      Flow penSizeOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (penSizeOptionLayout == null) {
        break missingId;
      }

      id = R.id.pickImageButton;
      MaterialCardView pickImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageButton == null) {
        break missingId;
      }

      id = R.id.purpleColorButton;
      MaterialCardView purpleColorButton = ViewBindings.findChildViewById(rootView, id);
      if (purpleColorButton == null) {
        break missingId;
      }

      id = R.id.redColorButton;
      MaterialCardView redColorButton = ViewBindings.findChildViewById(rootView, id);
      if (redColorButton == null) {
        break missingId;
      }

      id = R.id.smallPenSizeButton;
      MaterialCardView smallPenSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (smallPenSizeButton == null) {
        break missingId;
      }

      id = R.id.smallPenSizeImageView;
      ImageView smallPenSizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallPenSizeImageView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.undoButton;
      MaterialCardView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.yellowColorButton;
      MaterialCardView yellowColorButton = ViewBindings.findChildViewById(rootView, id);
      if (yellowColorButton == null) {
        break missingId;
      }

      // rootView is cast rather than searched for, because the root itself is the ConstraintLayout
      // field; a root of another type throws a ClassCastException here after all the lookups have
      // succeeded.
      return new ActivityWhiteBoardBinding((ConstraintLayout) rootView, backButton,
          blackColorButton, blueColorButton, bottomLayout, colorButton, colorImageView,
          colorOptionLayout, drawView, eraserButton, eraserImageView, fullScreen,
          fullScreenImageView, greenColorButton, imageView, largePenSizeButton,
          largePenSizeImageView, mediumPenSizeButton, mediumPenSizeImageView, penButton,
          penImageView, penSizeButton, penSizeImageView, penSizeOptionLayout, pickImageButton,
          purpleColorButton, redColorButton, smallPenSizeButton, smallPenSizeImageView, topBar,
          undoButton, yellowColorButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry resource name, so when drawView is missing the message ends in
    // id/drawView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind;
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
