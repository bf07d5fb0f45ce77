/*
 * Connects five buttons (back, stop, play, previous and next) in an inflated layout to click
 * handler methods on GoogleDrivePhotoShowActivity. The constructor finds each button by id under
 * the source view, stores it and attaches a forwarding listener. unbind reverses this, and a
 * second unbind call throws.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleDrivePhotoShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a repeated call.
   */
  public GoogleDrivePhotoShowActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  public View viewBtnBack;

  public View viewBtnStop;

  public View viewBtnPlay;

  public View viewBtnPrevious;

  public View viewBtnNext;

  /**
   * A missing id throws an IllegalStateException naming the handler, leaving buttons looked up
   * before it wired and later ones not.
   */
  public GoogleDrivePhotoShowActivity_ViewBinding(final GoogleDrivePhotoShowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    viewBtnBack = view;
    // The listener holds the constructor's target parameter, so clicks keep reaching the activity
    // until the listener itself is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'");
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnStopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'");
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'");
    viewBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Rejects a repeated call before any view field, already null by then, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the button no longer holds the
    // activity through the listener.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
