/*
 * Connects nine views of SettingActivity's layout, from back and premium to the three subscription
 * message banners, to the activity's click methods, and disconnects them on unbind. The
 * constructor finds each view by id and keeps it in a field. It then attaches a debouncing
 * listener that forwards to the matching target method. unbind clears the target and removes all
 * nine listeners.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the forwarded clicks. The listeners call the captured constructor
   * parameter, so removing them, not nulling this field, ends the calls.
   */
  public SettingActivity target;

  /**
   * View fields exist so unbind can find each view again to detach its listener; they remain set
   * afterwards.
   */
  public View btnBackView;

  public View btnPremiumView;

  public View btnAppVersionView;

  public View btnPrivacyPolicyView;

  public View btnRateView;

  public View btnShareView;

  public View btnGracePeriodMessageView;

  public View btnRestoreMessageView;

  public View btnAccountHoldMessageView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the quoted method in the message, so
    // every layout used with this binding must contain all nine ids.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    // Debouncing drops rapid repeat clicks, so a double tap reaches btnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium, "method 'btnPremiumClicked'");
    btnPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppVersion, "method 'btnAppVersionClicked'");
    btnAppVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAppVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'btnPrivacyPolicyClicked'");
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'btnRateClicked'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'btnShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareClicked();
      }
    });
    // The three message banners start hidden, but a GONE view stays in the hierarchy, so the
    // required lookup still succeeds.
    view = Utils.findRequiredView(source, R.id.btnGracePeriodMessage, "method 'btnGracePeriodMessageClicked'");
    btnGracePeriodMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGracePeriodMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRestoreMessage, "method 'btnRestoreMessageClicked'");
    btnRestoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRestoreMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountHoldMessage, "method 'btnAccountHoldMessageClicked'");
    btnAccountHoldMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAccountHoldMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // After the listeners are removed the views stay in the layout but no longer call into the
    // activity.
    target = null;
    btnBackView.setOnClickListener(null);
    btnPremiumView.setOnClickListener(null);
    btnAppVersionView.setOnClickListener(null);
    btnPrivacyPolicyView.setOnClickListener(null);
    btnRateView.setOnClickListener(null);
    btnShareView.setOnClickListener(null);
    btnGracePeriodMessageView.setOnClickListener(null);
    btnRestoreMessageView.setOnClickListener(null);
    btnAccountHoldMessageView.setOnClickListener(null);
  }
}
