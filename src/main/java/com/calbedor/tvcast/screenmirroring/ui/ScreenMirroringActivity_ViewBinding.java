/*
 * Connects the back and start views of ScreenMirroringActivity's layout to btnBackClicked and
 * btnStartClicked through debouncing listeners. unbind detaches both listeners and drops every
 * reference the binding holds.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreenMirroringActivity_ViewBinding implements Unbinder {
  public ScreenMirroringActivity target;

  public View btnBackView;

  public View btnStartView;

  public ScreenMirroringActivity_ViewBinding(final ScreenMirroringActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'btnStartClicked'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The view fields are nulled after their listeners are removed, so unbind may run only once; a
    // second call would dereference null.
    btnBackView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
