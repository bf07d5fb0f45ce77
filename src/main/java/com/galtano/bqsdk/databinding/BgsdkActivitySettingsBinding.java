/*
 * Wraps the settings layout's child views in one object so that callers reach them through typed
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind. bind looks up
 * each of the twelve required child views in a fixed order and builds the binding only if every
 * one is found. If any view is absent, it throws a NullPointerException that names the resource of
 * the first missing id, so no half-filled binding is ever returned.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file R.layout.bgsdk_activity_settings.
 * This class holds references to views within the layout and provides factory methods for inflating these views.
 */
public final class BgsdkActivitySettingsBinding implements ViewBinding {
  /**
   * Holds the view that bind received, already cast to LinearLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are assigned once, in the constructor, from views bind has already
   * checked for null, so callers may use them without null checks.
   */
  @NonNull
  public final MaterialRadioButton darkModeBatterySaverRadioButton;

  @NonNull
  public final MaterialRadioButton darkModeNoRadioButton;

  @NonNull
  public final RadioGroup darkModeRadioGroup;

  @NonNull
  public final MaterialRadioButton darkModeSystemRadioButton;

  @NonNull
  public final MaterialRadioButton darkModeYesRadioButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextInputEditText logBug;

  @NonNull
  public final TextInputLayout logTextInputLayout;

  @NonNull
  public final SwitchMaterial switchTestAlwaysIntern;

  @NonNull
  public final SwitchMaterial switchTestAlwaysVip;

  @NonNull
  public final TextView textTestAlwaysIntern;

  @NonNull
  public final TextView textTestAlwaysVip;

  /**
   * The constructor is private so that instances come only from bind, which calls it only after
   * every lookup has succeeded.
   */
  private BgsdkActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton darkModeBatterySaverRadioButton,
      @NonNull MaterialRadioButton darkModeNoRadioButton, @NonNull RadioGroup darkModeRadioGroup,
      @NonNull MaterialRadioButton darkModeSystemRadioButton,
      @NonNull MaterialRadioButton darkModeYesRadioButton, @NonNull TextView headlineText,
      @NonNull TextInputEditText logBug, @NonNull TextInputLayout logTextInputLayout,
      @NonNull SwitchMaterial switchTestAlwaysIntern, @NonNull SwitchMaterial switchTestAlwaysVip,
      @NonNull TextView textTestAlwaysIntern, @NonNull TextView textTestAlwaysVip) {
    this.rootView = rootView;
    this.darkModeBatterySaverRadioButton = darkModeBatterySaverRadioButton;
    this.darkModeNoRadioButton = darkModeNoRadioButton;
    this.darkModeRadioGroup = darkModeRadioGroup;
    this.darkModeSystemRadioButton = darkModeSystemRadioButton;
    this.darkModeYesRadioButton = darkModeYesRadioButton;
    this.headlineText = headlineText;
    this.logBug = logBug;
    this.logTextInputLayout = logTextInputLayout;
    this.switchTestAlwaysIntern = switchTestAlwaysIntern;
    this.switchTestAlwaysVip = switchTestAlwaysVip;
    this.textTestAlwaysIntern = textTestAlwaysIntern;
    this.textTestAlwaysVip = textTestAlwaysVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was inflated or passed to bind, so adding it to a window
    // or container uses this exact view tree.
    return rootView;
  }

  @NonNull
  public static BgsdkActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no ViewGroup from which to build layout params, so the
    // root's XML layout attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.bgsdk_activity_settings, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each step stores the id before its search, so a break leaves id holding the id that failed.
    // For example, if log_bug is absent, the first six lookups succeed, id is set to R.id.log_bug,
    // and the break skips the constructor. Success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.darkModeBatterySaverRadioButton;
      // ViewBindings.findChildViewById searches the views below rootView for the given id and
      // returns null when there is no match, which triggers the break.
      MaterialRadioButton darkModeBatterySaverRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeBatterySaverRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeNoRadioButton;
      MaterialRadioButton darkModeNoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeNoRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeRadioGroup;
      RadioGroup darkModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.darkModeSystemRadioButton;
      MaterialRadioButton darkModeSystemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSystemRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeYesRadioButton;
      MaterialRadioButton darkModeYesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeYesRadioButton == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.log_bug;
      TextInputEditText logBug = ViewBindings.findChildViewById(rootView, id);
      if (logBug == null) {
        break missingId;
      }

      id = R.id.logTextInputLayout;
      TextInputLayout logTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (logTextInputLayout == null) {
        break missingId;
      }

      id = R.id.switchTestAlwaysIntern;
      SwitchMaterial switchTestAlwaysIntern = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAlwaysIntern == null) {
        break missingId;
      }

      id = R.id.switchTestAlwaysVip;
      SwitchMaterial switchTestAlwaysVip = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAlwaysVip == null) {
        break missingId;
      }

      id = R.id.textTestAlwaysIntern;
      TextView textTestAlwaysIntern = ViewBindings.findChildViewById(rootView, id);
      if (textTestAlwaysIntern == null) {
        break missingId;
      }

      id = R.id.textTestAlwaysVip;
      TextView textTestAlwaysVip = ViewBindings.findChildViewById(rootView, id);
      if (textTestAlwaysVip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BgsdkActivitySettingsBinding((LinearLayout) rootView,
          darkModeBatterySaverRadioButton, darkModeNoRadioButton, darkModeRadioGroup,
          darkModeSystemRadioButton, darkModeYesRadioButton, headlineText, logBug,
          logTextInputLayout, switchTestAlwaysIntern, switchTestAlwaysVip, textTestAlwaysIntern,
          textTestAlwaysVip);
    }
    // getResourceName turns the failing int id into its full resource name so the message is
    // readable; it throws NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
