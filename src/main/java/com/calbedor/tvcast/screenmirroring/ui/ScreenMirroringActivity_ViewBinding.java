package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import viewhelpers.ViewClickListener;
import viewhelpers.ViewFinder;

/**
 * Wires the back and start controls to their handlers. Both handlers only install ripple
 * listeners, so the real action starts when the ripple finishes.
 */
public class ScreenMirroringActivity_ViewBinding implements Unbinder {
  public ScreenMirroringActivity target;

  public View btnBackView;

  public View btnStartView;

  public ScreenMirroringActivity_ViewBinding(final ScreenMirroringActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.ViewId.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.ViewId.btnStart, "method 'btnStartClicked'");
    btnStartView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.btnStartClicked();
      }
    });
  }

  @Override
  public void unbind() {
    this.target = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
