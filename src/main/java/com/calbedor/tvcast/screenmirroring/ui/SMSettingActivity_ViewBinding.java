/*
 * Connects SMSettingActivity's annotated fields and click methods to the views under source. For
 * each button id, the constructor obtains one view, stores a value for that id in the matching
 * target field, and gives that same view a click listener that calls the target's click method.
 * The string passed with each call names the field and, for buttons, the method it serves. unbind
 * has an empty body, so nothing the constructor set up is cleared.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public class SMSettingActivity_ViewBinding implements Unbinder {
  public SMSettingActivity_ViewBinding(final SMSettingActivity target, View source) {
    View view;
    // Every button follows the same three steps. A tap on the view then calls
    // target.btnXClicked(), which in SMSettingActivity only sets the ripple-complete listener that
    // performs the real action.
    view = c_2.b(source, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = c_2.a(view, R.id.btnBack, "field 'btnBack'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnBackClicked();
      }
    });
    // headerTitle, tvLabelPremium and tvRestoreMessage are only assigned to fields, because
    // SMSettingActivity declares no @OnClick method for them.
    target.headerTitle = c_2.c(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    view = c_2.b(source, R.id.btnPremium, "field 'btnPremium' and method 'btnPremiumClicked'");
    target.btnPremium = c_2.a(view, R.id.btnPremium, "field 'btnPremium'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnPremiumClicked();
      }
    });
    target.tvLabelPremium = c_2.c(source, R.id.tvLabelPremium, "field 'tvLabelPremium'", TextView.class);
    view = c_2.b(source, R.id.btnTermsOfService, "field 'btnTermsOfService' and method 'btnTermsOfServiceClicked'");
    target.btnTermsOfService = c_2.a(view, R.id.btnTermsOfService, "field 'btnTermsOfService'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnTermsOfServiceClicked();
      }
    });
    view = c_2.b(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy' and method 'btnPrivacyPolicyClicked'");
    target.btnPrivacyPolicy = c_2.a(view, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnPrivacyPolicyClicked();
      }
    });
    view = c_2.b(source, R.id.btnRate, "field 'btnRate' and method 'btnRateClicked'");
    target.btnRate = c_2.a(view, R.id.btnRate, "field 'btnRate'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnRateClicked();
      }
    });
    view = c_2.b(source, R.id.btnShare, "field 'btnShare' and method 'btnShareClicked'");
    target.btnShare = c_2.a(view, R.id.btnShare, "field 'btnShare'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnShareClicked();
      }
    });
    view = c_2.b(source, R.id.btnRestoreMessage, "field 'btnRestoreMessage' and method 'btnRestoreMessageClicked'");
    target.btnRestoreMessage = c_2.a(view, R.id.btnRestoreMessage, "field 'btnRestoreMessage'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnRestoreMessageClicked();
      }
    });
    target.tvRestoreMessage = c_2.c(source, R.id.tvRestoreMessage, "field 'tvRestoreMessage'", TextView.class);
    view = c_2.b(source, R.id.btnGracePeriodMessage, "field 'btnGracePeriodMessage' and method 'btnGracePeriodMessageClicked'");
    target.btnGracePeriodMessage = c_2.a(view, R.id.btnGracePeriodMessage, "field 'btnGracePeriodMessage'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnGracePeriodMessageClicked();
      }
    });
    view = c_2.b(source, R.id.btnAccountHoldMessage, "field 'btnAccountHoldMessage' and method 'btnAccountHoldMessageClicked'");
    target.btnAccountHoldMessage = c_2.a(view, R.id.btnAccountHoldMessage, "field 'btnAccountHoldMessage'", RippleView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.btnAccountHoldMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
