/*
 * Binds SMScreenMirroringActivity's back and start RippleViews, the description text, the
 * segmented control and the start label from source into target's fields. Clicks on the two
 * buttons are routed to btnBackClicked and btnStartClicked. Each lookup throws if its id is
 * missing, so the layout must contain all five views.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SMScreenMirroringActivity_ViewBinding implements Unbinder {
  public SMScreenMirroringActivity_ViewBinding(final SMScreenMirroringActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RippleView.class);
    // Debounced forwarding; the activity's handler only installs a ripple completion listener, so
    // the real action runs after the ripple ends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    target.tvMirroringDesc = Utils.findRequiredViewAsType(source, R.id.tvMirroringDesc, "field 'tvMirroringDesc'", TextView.class);
    target.segmentedControl = Utils.findRequiredViewAsType(source, R.id.segmentedControl, "field 'segmentedControl'", SegmentedControl.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'btnStartClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStartClicked();
      }
    });
    // tvLabelBtnStart is bound last, and the updateStartLabel call in onCreate relies on it
    // already being set.
    target.tvLabelBtnStart = Utils.findRequiredViewAsType(source, R.id.tvLabelBtnStart, "field 'tvLabelBtnStart'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
