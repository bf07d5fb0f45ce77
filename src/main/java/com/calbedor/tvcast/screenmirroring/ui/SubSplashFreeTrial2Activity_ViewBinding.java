/*
 * Connects five layout buttons to this activity's click handlers: the constructor looks up each
 * view by id in source, keeps a reference to it and sets a click listener that calls the matching
 * target method. unbind undoes this once, clearing target and each listener, and throws if called
 * again.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import binder.ViewClickListener;
import binder.ViewFinder;

public class SubSplashFreeTrial2Activity_ViewBinding implements Unbinder {
  public SubSplashFreeTrial2Activity target;

  public View closeView;

  public View trial3DaysView;

  public View buyMonthlyView;

  public View buyLifetimeView;

  public View loadMoreView;

  /**
   * Views are bound in a fixed order (close, trial, monthly, lifetime, load more); each listener
   * calls the final constructor parameter, not the target field.
   */
  public SubSplashFreeTrial2Activity_ViewBinding(final SubSplashFreeTrial2Activity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, R.id.btnClose, "method 'btnCloseClicked'");
    closeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCloseClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
    trial3DaysView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnTrial3DaysClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
    buyMonthlyView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnBuyMonthlyClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
    buyLifetimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnBuyLifetimeClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
    loadMoreView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnLoadMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call fails here before it reaches the view fields,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    trial3DaysView.setOnClickListener(null);
    trial3DaysView = null;
    buyMonthlyView.setOnClickListener(null);
    buyMonthlyView = null;
    buyLifetimeView.setOnClickListener(null);
    buyLifetimeView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
  }
}
