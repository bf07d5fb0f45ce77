/*
 * Exposes the views of the per_notification layout: a ConstraintLayout field permissionDenied, an
 * icon, a headline, three body texts and a MaterialButton field goToSettingButton. The inflate
 * overloads that take no component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the per_notification id to ViewDataBinding.inflateInternal. The
 * bind overloads do the same for a view that is already inflated, and a subclass supplies the
 * views through the constructor.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

public abstract class PerNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView bodyText2;

  @NonNull
  public final TextView bodyText3;

  @NonNull
  public final MaterialButton goToSettingButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout permissionDenied;

  /**
   * The first three arguments go to ViewDataBinding unchanged. The seven views are then held in
   * final fields whose references cannot be reassigned after construction.
   */
  public PerNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyText, TextView bodyText2, TextView bodyText3, MaterialButton goToSettingButton,
      TextView headlineText, ImageView icon, ConstraintLayout permissionDenied) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.bodyText2 = bodyText2;
    this.bodyText3 = bodyText3;
    this.goToSettingButton = goToSettingButton;
    this.headlineText = headlineText;
    this.icon = icon;
    this.permissionDenied = permissionDenied;
  }

  @NonNull
  public static PerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, root
    // only provides layout params.
    return ViewDataBinding.<PerNotificationBinding>inflateInternal(inflater, R.layout.per_notification, root, attachToRoot, component);
  }

  @NonNull
  public static PerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate, but with no parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params from XML have no parent to be resolved against.
    return ViewDataBinding.<PerNotificationBinding>inflateInternal(inflater, R.layout.per_notification, null, false, component);
  }

  public static PerNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the per_notification id, and the cast narrows its
    // result to this type.
    return (PerNotificationBinding)bind(component, view, R.layout.per_notification);
  }
}
