/*
 * Holds direct references to the 15 views of the activity_setting layout: the header, six ripple
 * buttons, five icon layouts and two text labels. The static inflate methods give the layout id to
 * the data-binding base class, which inflates the tree and builds the concrete subclass. That
 * subclass's constructor fills each field here once.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {

  @NonNull
  public final RippleView btnAppVersion;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnPremium;

  @NonNull
  public final RippleView btnPrivacyPolicy;

  @NonNull
  public final RippleView btnRate;

  @NonNull
  public final RippleView btnShare;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout iconAppVersionLayout;

  @NonNull
  public final RelativeLayout iconPremiumLayout;

  @NonNull
  public final RelativeLayout iconPrivacyLayout;

  @NonNull
  public final RelativeLayout iconRateLayout;

  @NonNull
  public final RelativeLayout iconShareLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLabelPremium;

  /**
   * Parameters come in alphabetical field order, and the subclass must pass its casts in this same
   * order. Swapping two views of one type, such as two of the RelativeLayout icon layouts, still
   * compiles but wires the wrong view.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnAppVersion, RippleView btnBack, RippleView btnPremium,
      RippleView btnPrivacyPolicy, RippleView btnRate, RippleView btnShare,
      RelativeLayout headerLayout, TextView headerTitle, RelativeLayout iconAppVersionLayout,
      RelativeLayout iconPremiumLayout, RelativeLayout iconPrivacyLayout,
      RelativeLayout iconRateLayout, RelativeLayout iconShareLayout, TextView tvAppVersion,
      TextView tvLabelPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppVersion = btnAppVersion;
    this.btnBack = btnBack;
    this.btnPremium = btnPremium;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.iconAppVersionLayout = iconAppVersionLayout;
    this.iconPremiumLayout = iconPremiumLayout;
    this.iconPrivacyLayout = iconPrivacyLayout;
    this.iconRateLayout = iconRateLayout;
    this.iconShareLayout = iconShareLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvLabelPremium = tvLabelPremium;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }
}
