/*
 * Connects five views of SubSplashLifetimeActivity, by resource id, to its click methods. For each
 * id, the view returned by c_2.b is stored in a field and given a listener whose b method forwards
 * to the matching method on the target. unbind undoes this once, clearing each listener and
 * reference.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class SubSplashLifetimeActivity_ViewBinding implements Unbinder {
  public SubSplashLifetimeActivity target;

  public View btnCloseView;

  public View btnTrial3DaysView;

  public View btnBuyMonthlyView;

  public View btnBuyLifetimeView;

  public View btnLoadMoreView;

  public SubSplashLifetimeActivity_ViewBinding(final SubSplashLifetimeActivity target,
      View source) {
    this.target = target;

    View view;
    // The text given with each id names the bound method and is passed to c_2.b together with the
    // id.
    view = c_2.b(source, R.id.btnClose, "method 'btnCloseClicked'");
    btnCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnCloseClicked();
      }
    });
    view = c_2.b(source, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
    btnTrial3DaysView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnTrial3DaysClicked();
      }
    });
    view = c_2.b(source, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
    btnBuyMonthlyView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnBuyMonthlyClicked();
      }
    });
    view = c_2.b(source, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
    btnBuyLifetimeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnBuyLifetimeClicked();
      }
    });
    view = c_2.b(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
    btnLoadMoreView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnLoadMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops taps from reaching the activity after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnTrial3DaysView.setOnClickListener(null);
    btnTrial3DaysView = null;
    btnBuyMonthlyView.setOnClickListener(null);
    btnBuyMonthlyView = null;
    btnBuyLifetimeView.setOnClickListener(null);
    btnBuyLifetimeView = null;
    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
  }
}
