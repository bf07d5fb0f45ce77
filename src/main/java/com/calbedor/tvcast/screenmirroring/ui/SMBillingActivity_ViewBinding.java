/*
 * Connects SMBillingActivity's views to its fields and click methods, all found under the given
 * source view. For each of the four RippleView buttons, one view object is stored in the field and
 * also gets a click listener that calls the matching Clicked method. The eight TextViews are only
 * assigned to fields. tvTermsAndPolicy has a click listener but no field.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public class SMBillingActivity_ViewBinding implements Unbinder {
  public SMBillingActivity_ViewBinding(final SMBillingActivity target, View source) {
    View view;
    // The same view object receives both the field assignment and the listener, so the id used for
    // both must refer to the button.
    view = c_2.b(source, R.id.btnClose, "field 'btnClose' and method 'btnCloseClicked'");
    target.btnClose = c_2.a(view, R.id.btnClose, "field 'btnClose'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        // btnCloseClicked only registers the ripple listener; the back action follows later, when
        // the ripple completes.
        target.btnCloseClicked();
      }
    });
    view = c_2.b(source, R.id.btnStartFreeTrial, "field 'btnStartFreeTrial' and method 'btnStartFreeTrialClicked'");
    target.btnStartFreeTrial = c_2.a(view, R.id.btnStartFreeTrial, "field 'btnStartFreeTrial'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnStartFreeTrialClicked();
      }
    });
    view = c_2.b(source, R.id.btnBuyMonthly, "field 'btnBuyMonthly' and method 'btnBuyMonthlyClicked'");
    target.btnBuyMonthly = c_2.a(view, R.id.btnBuyMonthly, "field 'btnBuyMonthly'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnBuyMonthlyClicked();
      }
    });
    view = c_2.b(source, R.id.btnBuySixMonths, "field 'btnBuySixMonths' and method 'btnBuySixMonthsClicked'");
    target.btnBuySixMonths = c_2.a(view, R.id.btnBuySixMonths, "field 'btnBuySixMonths'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnBuySixMonthsClicked();
      }
    });
    // These TextViews get no click handlers; applyBillingTexts writes to them after binding.
    target.tvBillingTitle = c_2.c(source, R.id.tvBillingTitle, "field 'tvBillingTitle'", TextView.class);
    target.tvBillingSubtitle = c_2.c(source, R.id.tvBillingSubtitle, "field 'tvBillingSubtitle'", TextView.class);
    target.tvTitleBillingYearly = c_2.c(source, R.id.tvTitleBillingYearly, "field 'tvTitleBillingYearly'", TextView.class);
    target.tvTitleBillingMonthly = c_2.c(source, R.id.tvTitleBillingMonthly, "field 'tvTitleBillingMonthly'", TextView.class);
    target.tvSubtitleBillingMonthly = c_2.c(source, R.id.tvSubtitleBillingMonthly, "field 'tvSubtitleBillingMonthly'", TextView.class);
    target.tvTitleBilling6Months = c_2.c(source, R.id.tvTitleBilling6Months, "field 'tvTitleBilling6Months'", TextView.class);
    target.tvSubtitleBilling6Months = c_2.c(source, R.id.tvSubtitleBilling6Months, "field 'tvSubtitleBilling6Months'", TextView.class);
    target.tvPolicyDesc = c_2.c(source, R.id.tvPolicyDesc, "field 'tvPolicyDesc'", TextView.class);
    // tvTermsAndPolicy is never stored in a field; only its click is bound, to
    // tvTermsAndPolicyClicked, which opens the policy link.
    view = c_2.b(source, R.id.tvTermsAndPolicy, "method 'tvTermsAndPolicyClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.tvTermsAndPolicyClicked();
      }
    });
  }
}
