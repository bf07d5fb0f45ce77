/*
 * Connects three buttons of SubNotificationYearlyActivity to its click methods. The constructor
 * looks up btnClose, btnUpgradePremium and btnLoadMore in the source view, keeps each reference,
 * and forwards their clicks to btnCloseClicked, btnUpgradePremiumClicked and btnLoadMoreClicked.
 * unbind removes those listeners and drops the references, and may be called only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import bindutil.ViewClickListener;
import bindutil.ViewFinder;

public class SubNotificationYearlyActivity_ViewBinding implements Unbinder {
  public SubNotificationYearlyActivity target;

  public View btnCloseView;
  public View btnUpgradePremiumView;
  public View btnLoadMoreView;

  public SubNotificationYearlyActivity_ViewBinding(final SubNotificationYearlyActivity target,
      View source) {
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
    view = ViewFinder.findView(source, R.id.btnUpgradePremium, "method 'btnUpgradePremiumClicked'");
    btnUpgradePremiumView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View clicked) {
        target.btnUpgradePremiumClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
    btnLoadMoreView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View clicked) {
        target.btnLoadMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops later clicks from reaching the activity. Nulling the fields
    // drops this object's hold on the views.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnUpgradePremiumView.setOnClickListener(null);
    btnUpgradePremiumView = null;
    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
  }
}
