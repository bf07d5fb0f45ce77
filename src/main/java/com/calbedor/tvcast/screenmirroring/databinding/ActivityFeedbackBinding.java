/*
 * Holds references to the views of R.layout.activity_feedback that have ids, without data binding.
 * inflate creates the tree and always delegates to bind. bind looks up the eight views in a fixed
 * order and returns a binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final and set once, so the views
 * a caller reads never change.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A plain holder with no base class, so it has no rebind or variable support.
 */
public final class ActivityFeedbackBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final MaterialRadioButton noRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final MaterialRadioButton yesRadioButton;

  /**
   * Stores the views bind has already found; no checks are repeated here.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull MaterialCardView backButton,
      @NonNull MaterialRadioButton noRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText textInputEditText,
      @NonNull RelativeLayout topBarLayout, @NonNull MaterialRadioButton yesRadioButton) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.backButton = backButton;
    this.noRadioButton = noRadioButton;
    this.radioGroup = radioGroup;
    this.submitButton = submitButton;
    this.textInputEditText = textInputEditText;
    this.topBarLayout = topBarLayout;
    this.yesRadioButton = yesRadioButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // This root is what a caller passes to setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is always false. The root is
    // attached only through addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search, so when the block is left it still holds the id of the
    // view that failed. The order matches the constructor, which decides which view is reported
    // first.
    missingId: {
      id = R.id.autoCompleteTextView;
      // findChildViewById searches below rootView, not rootView itself. Assigning to the declared
      // type throws ClassCastException if the view with this id has another class.
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.noRadioButton;
      MaterialRadioButton noRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noRadioButton == null) {
        break missingId;
      }

      // Searches cover the whole subtree, so radio buttons nested inside radioGroup are found even
      // though they are checked before the group itself.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Last lookup; once it passes, all eight views exist.
      id = R.id.yesRadioButton;
      MaterialRadioButton yesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioButton == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing id is reported before
      // a wrong root type.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, autoCompleteTextView,
          backButton, noRadioButton, radioGroup, submitButton, textInputEditText, topBarLayout,
          yesRadioButton);
    }
    // Reached only by break. getResourceName turns the id into package:id/name form, or throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
