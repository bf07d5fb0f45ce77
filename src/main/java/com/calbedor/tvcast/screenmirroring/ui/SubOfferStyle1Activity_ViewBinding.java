/*
 * Connects three buttons of SubOfferStyle1Activity to its click methods. The constructor finds
 * btnClose, btnSaleOffBuyNow and btnPrivacyPolicy in the source view, keeps each reference, and
 * forwards their clicks to the matching handler on target. unbind removes the listeners and clears
 * the references, and is allowed only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import bindutil.ViewClickListener;
import bindutil.ViewFinder;

public class SubOfferStyle1Activity_ViewBinding implements Unbinder {
  public SubOfferStyle1Activity target;

  public View btnCloseView;
  public View btnSaleOffBuyNowView;
  public View btnPrivacyPolicyView;

  public SubOfferStyle1Activity_ViewBinding(final SubOfferStyle1Activity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, R.id.btnClose, "method 'btnCloseClicked'");
    btnCloseView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View clicked) {
        target.btnCloseClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnSaleOffBuyNow, "method 'btnSaleOffBuyNowClicked'");
    btnSaleOffBuyNowView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View clicked) {
        target.btnSaleOffBuyNowClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnPrivacyPolicy, "method 'btnPrivacyPolicyClicked'");
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View clicked) {
        target.btnPrivacyPolicyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so any second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Without a listener, later clicks no longer reach the activity. The nulled fields drop this
    // object's hold on the views.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSaleOffBuyNowView.setOnClickListener(null);
    btnSaleOffBuyNowView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;
  }
}
