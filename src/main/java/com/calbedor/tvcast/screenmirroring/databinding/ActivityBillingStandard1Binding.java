/*
 * Exposes the twenty-three views of the standard billing layout, with static inflate helpers for
 * R.layout.activity_billing_standard_1. The views include weekly, monthly and three-day buttons
 * with their badge images, title and subtitle labels, a close control, a load-more button, a
 * DiscreteScrollView picker and policy text. Whoever constructs the binding passes every view
 * through the constructor after inflation. Each field is final, so the set of views stays fixed
 * for the binding's lifetime.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class ActivityBillingStandard1Binding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBuyMonthly;

  @NonNull
  public final RippleView btnBuyWeekly;

  /**
   * Declared as RelativeLayout while the other buttons are RippleView, so a ripple-specific API is
   * not available on it without changing this type.
   */
  @NonNull
  public final RelativeLayout btnClose;

  /**
   * The only RippleView here outside the three purchase buttons.
   */
  @NonNull
  public final RippleView btnLoadMore;

  @NonNull
  public final RippleView btnTrial3Days;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBestOfferMonthly;

  @NonNull
  public final AppCompatImageView ivBestOfferTrial3Days;

  @NonNull
  public final AppCompatImageView ivBestOfferWeekly;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMoveTrial3Days;

  /**
   * Comes from an external scrolling library. This binding only exposes it and leaves adapter and
   * item setup to the caller.
   */
  @NonNull
  public final DiscreteScrollView pickerScrollView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFreeTrialDesc;

  @NonNull
  public final TextView tvPolicyDesc;

  @NonNull
  public final TextView tvSubtitleBillingMonthly;

  @NonNull
  public final TextView tvSubtitleBillingWeekly;

  @NonNull
  public final TextView tvTitleBillingMonthly;

  @NonNull
  public final TextView tvTitleBillingWeekly;

  @NonNull
  public final TextView tvTitleFreeTrial;

  /**
   * viewMonthly and viewWeekly are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View viewMonthly;

  @NonNull
  public final View viewWeekly;

  /**
   * After the three base arguments come twenty-three view parameters in alphabetical order of id.
   * The caller must pass them in exactly this order. With eight TextView and six
   * AppCompatImageView parameters, a misplaced argument compiles and silently binds the wrong
   * view.
   */
  public ActivityBillingStandard1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView btnBuyMonthly, RippleView btnBuyWeekly,
      RelativeLayout btnClose, RippleView btnLoadMore, RippleView btnTrial3Days,
      RelativeLayout closeLayout, AppCompatImageView ivBanner, AppCompatImageView ivBestOfferMonthly,
      AppCompatImageView ivBestOfferTrial3Days, AppCompatImageView ivBestOfferWeekly,
      AppCompatImageView ivClose, AppCompatImageView ivMoveTrial3Days,
      DiscreteScrollView pickerScrollView, TextView tvClose, TextView tvFreeTrialDesc,
      TextView tvPolicyDesc, TextView tvSubtitleBillingMonthly, TextView tvSubtitleBillingWeekly,
      TextView tvTitleBillingMonthly, TextView tvTitleBillingWeekly, TextView tvTitleFreeTrial,
      View viewMonthly, View viewWeekly) {
    // The base class receives the component, root and observable-field count first. The views are
    // stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyMonthly = btnBuyMonthly;
    this.btnBuyWeekly = btnBuyWeekly;
    this.btnClose = btnClose;
    this.btnLoadMore = btnLoadMore;
    this.btnTrial3Days = btnTrial3Days;
    this.closeLayout = closeLayout;
    this.ivBanner = ivBanner;
    this.ivBestOfferMonthly = ivBestOfferMonthly;
    this.ivBestOfferTrial3Days = ivBestOfferTrial3Days;
    this.ivBestOfferWeekly = ivBestOfferWeekly;
    this.ivClose = ivClose;
    this.ivMoveTrial3Days = ivMoveTrial3Days;
    this.pickerScrollView = pickerScrollView;
    this.tvClose = tvClose;
    this.tvFreeTrialDesc = tvFreeTrialDesc;
    this.tvPolicyDesc = tvPolicyDesc;
    this.tvSubtitleBillingMonthly = tvSubtitleBillingMonthly;
    this.tvSubtitleBillingWeekly = tvSubtitleBillingWeekly;
    this.tvTitleBillingMonthly = tvTitleBillingMonthly;
    this.tvTitleBillingWeekly = tvTitleBillingWeekly;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.viewMonthly = viewMonthly;
    this.viewWeekly = viewWeekly;
  }

  @NonNull
  public static ActivityBillingStandard1Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBillingStandard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout resource is hard-wired here. With a null parent and attachToParent false, the
    // returned root is detached and must be placed by the caller.
    return ViewDataBinding.<ActivityBillingStandard1Binding>inflateInternal(inflater, R.layout.activity_billing_standard_1, null, false, component);
  }
}
