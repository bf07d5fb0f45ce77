/*
 * Declares typed view references for the activity_billing_standard_2 layout, plus static entry
 * points that inflate it. Both inflate overloads go through ViewDataBinding.inflateInternal, which
 * builds the view tree and returns a concrete subclass; that subclass hands each view to the
 * constructor here. The fields are final, so each is set once and keeps pointing at the same view
 * for the binding's whole life. Next to a free-trial row and a monthly row, the layout holds a
 * lifetime purchase row made of lifeTimeLayout, btnBuyLifetime, viewLifetime, the lifetime icons
 * and three lifetime texts.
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

public abstract class ActivityBillingStandard2Binding extends ViewDataBinding {
  /**
   * Lifetime, monthly, load-more and trial actions are wrapped in RippleView, while btnClose is a
   * plain RelativeLayout.
   */
  @NonNull
  public final RippleView btnBuyLifetime;

  @NonNull
  public final RippleView btnBuyMonthly;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final RippleView btnLoadMore;

  @NonNull
  public final RippleView btnTrial3Days;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBestOfferLifetime;

  @NonNull
  public final AppCompatImageView ivBestOfferMonthly;

  @NonNull
  public final AppCompatImageView ivBestOfferTrial3Days;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMoveLifetime;

  @NonNull
  public final AppCompatImageView ivMoveTrial3Days;

  /**
   * Container of the lifetime row, kept separately from btnBuyLifetime so the whole row can be
   * reached as one view.
   */
  @NonNull
  public final RelativeLayout lifeTimeLayout;

  /**
   * The binding only exposes this DiscreteScrollView and never configures it, so any adapter or
   * layout setup is left to the caller.
   */
  @NonNull
  public final DiscreteScrollView pickerScrollView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFreeTrialDesc;

  @NonNull
  public final TextView tvOfferBillingLifetime;

  @NonNull
  public final TextView tvPolicyDesc;

  @NonNull
  public final TextView tvSubtitleBillingLifetime;

  @NonNull
  public final TextView tvSubtitleBillingMonthly;

  @NonNull
  public final TextView tvTitleBillingLifetime;

  @NonNull
  public final TextView tvTitleBillingMonthly;

  @NonNull
  public final TextView tvTitleFreeTrial;

  @NonNull
  public final View viewLifetime;

  @NonNull
  public final View viewMonthly;

  /**
   * Parameters follow field names in alphabetical order, and callers must keep that order exactly.
   * Several share a type, with nine TextViews and five AppCompatImageViews, so a swap would still
   * compile but bind fields to the wrong views.
   */
  public ActivityBillingStandard2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView btnBuyLifetime, RippleView btnBuyMonthly,
      RelativeLayout btnClose, RippleView btnLoadMore, RippleView btnTrial3Days,
      RelativeLayout closeLayout, AppCompatImageView ivBanner,
      AppCompatImageView ivBestOfferLifetime, AppCompatImageView ivBestOfferMonthly,
      AppCompatImageView ivBestOfferTrial3Days, AppCompatImageView ivClose,
      AppCompatImageView ivMoveLifetime, AppCompatImageView ivMoveTrial3Days,
      RelativeLayout lifeTimeLayout, DiscreteScrollView pickerScrollView, TextView tvClose,
      TextView tvFreeTrialDesc, TextView tvOfferBillingLifetime, TextView tvPolicyDesc,
      TextView tvSubtitleBillingLifetime, TextView tvSubtitleBillingMonthly,
      TextView tvTitleBillingLifetime, TextView tvTitleBillingMonthly, TextView tvTitleFreeTrial,
      View viewLifetime, View viewMonthly) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyLifetime = btnBuyLifetime;
    this.btnBuyMonthly = btnBuyMonthly;
    this.btnClose = btnClose;
    this.btnLoadMore = btnLoadMore;
    this.btnTrial3Days = btnTrial3Days;
    this.closeLayout = closeLayout;
    this.ivBanner = ivBanner;
    this.ivBestOfferLifetime = ivBestOfferLifetime;
    this.ivBestOfferMonthly = ivBestOfferMonthly;
    this.ivBestOfferTrial3Days = ivBestOfferTrial3Days;
    this.ivClose = ivClose;
    this.ivMoveLifetime = ivMoveLifetime;
    this.ivMoveTrial3Days = ivMoveTrial3Days;
    this.lifeTimeLayout = lifeTimeLayout;
    this.pickerScrollView = pickerScrollView;
    this.tvClose = tvClose;
    this.tvFreeTrialDesc = tvFreeTrialDesc;
    this.tvOfferBillingLifetime = tvOfferBillingLifetime;
    this.tvPolicyDesc = tvPolicyDesc;
    this.tvSubtitleBillingLifetime = tvSubtitleBillingLifetime;
    this.tvSubtitleBillingMonthly = tvSubtitleBillingMonthly;
    this.tvTitleBillingLifetime = tvTitleBillingLifetime;
    this.tvTitleBillingMonthly = tvTitleBillingMonthly;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.viewLifetime = viewLifetime;
    this.viewMonthly = viewMonthly;
  }

  @NonNull
  public static ActivityBillingStandard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillingStandard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root gets no layout params from
    // a container and the caller must attach it, for example with setContentView on
    // binding.getRoot().
    return ViewDataBinding.<ActivityBillingStandard2Binding>inflateInternal(inflater, R.layout.activity_billing_standard_2, null, false, component);
  }
}
