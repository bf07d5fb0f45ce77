/*
 * Connects five clickable views in source to the matching click methods of target, and removes
 * those links on unbind. The constructor fetches each view by id with c_2.b, keeps it in a field
 * and gives it a b_2 listener whose b forwards to the target method. unbind detaches every
 * listener and nulls each reference.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class SubSplashWeeklyActivity_ViewBinding implements Unbinder {
  public SubSplashWeeklyActivity target;

  public View btnCloseView;

  public View btnTrial3DaysView;

  public View btnBuyMonthlyView;

  public View btnBuyWeeklyView;

  public View btnLoadMoreView;

  /**
   * Must run after the target's content view is set, because every id is looked up in source.
   */
  public SubSplashWeeklyActivity_ViewBinding(SubSplashWeeklyActivity target, View source) {
    this.target = target;

    View view;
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
    view = c_2.b(source, R.id.btnBuyWeekly, "method 'btnBuyWeeklyClicked'");
    btnBuyWeeklyView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btnBuyWeeklyClicked();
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
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnTrial3DaysView.setOnClickListener(null);
    btnTrial3DaysView = null;
    btnBuyMonthlyView.setOnClickListener(null);
    btnBuyMonthlyView = null;
    btnBuyWeeklyView.setOnClickListener(null);
    btnBuyWeeklyView = null;
    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
  }
}
