/*
 * Gives typed access to the thirteen views of the billing offer layout: close controls, banner and
 * sale images, price and countdown labels, a buy-now button and a privacy policy button. It also
 * provides static inflate helpers for R.layout.activity_billing_offer. A concrete subclass passes
 * each view to the constructor after inflation, and the final fields keep them fixed for the
 * binding's lifetime.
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

public abstract class ActivityBillingOfferBinding extends ViewDataBinding {
  /**
   * Declared as RelativeLayout, while the other two buttons are RippleView. Changing its type also
   * means changing the matching cast in the concrete subclass.
   */
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final RippleView btnPrivacyPolicy;

  @NonNull
  public final RippleView btnSaleOffBuyNow;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMoveSaleOffBuyNow;

  @NonNull
  public final AppCompatImageView ivSaleOff;

  @NonNull
  public final TextView tvBuyNowPrice;

  @NonNull
  public final TextView tvClose;

  /**
   * A plain TextView. Any countdown text has to be written into it by the caller, since nothing
   * here updates it.
   */
  @NonNull
  public final TextView tvCountDownDiscount;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPolicyDesc;

  /**
   * Views are taken in alphabetical order of id. The two RelativeLayout and five TextView
   * parameters share types, so reordering them compiles yet binds the wrong views.
   */
  public ActivityBillingOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnClose, RippleView btnPrivacyPolicy, RippleView btnSaleOffBuyNow,
      RelativeLayout closeLayout, AppCompatImageView ivBanner, AppCompatImageView ivClose,
      AppCompatImageView ivMoveSaleOffBuyNow, AppCompatImageView ivSaleOff, TextView tvBuyNowPrice,
      TextView tvClose, TextView tvCountDownDiscount, TextView tvOldPrice, TextView tvPolicyDesc) {
    // The base class is initialised with the component, root and observable-field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSaleOffBuyNow = btnSaleOffBuyNow;
    this.closeLayout = closeLayout;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivMoveSaleOffBuyNow = ivMoveSaleOffBuyNow;
    this.ivSaleOff = ivSaleOff;
    this.tvBuyNowPrice = tvBuyNowPrice;
    this.tvClose = tvClose;
    this.tvCountDownDiscount = tvCountDownDiscount;
    this.tvOldPrice = tvOldPrice;
    this.tvPolicyDesc = tvPolicyDesc;
  }

  @NonNull
  public static ActivityBillingOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and defers to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBillingOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller owns placement of the root
    // view.
    return ViewDataBinding.<ActivityBillingOfferBinding>inflateInternal(inflater, R.layout.activity_billing_offer, null, false, component);
  }
}
