package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.ViewClickListener;
import r2.ViewFinder;

/**
 * Keeps the five bound buttons. Each listener forwards clicks to target until unbind removes it.
 */
public class GoogleDrivePhotoShowActivity_ViewBinding implements Unbinder {
  public GoogleDrivePhotoShowActivity target;

  public View viewBtnBack;

  public View viewBtnStop;

  public View viewBtnPlay;

  public View viewBtnPrevious;

  public View viewBtnNext;

  /**
   * Each listener closes over the final target parameter, so clicks keep reaching the activity
   * after the field is nulled unless the listener is removed.
   */
  public GoogleDrivePhotoShowActivity_ViewBinding(final GoogleDrivePhotoShowActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.ViewId.btnBack, "method 'btnBackClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.btnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.ViewId.btnStop, "method 'btnStopClicked'");
    viewBtnStop = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.btnStopClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.ViewId.btnPlay, "method 'btnPlayClicked'");
    viewBtnPlay = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.btnPlayClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.ViewId.btnPrevious, "method 'btnPreviousClicked'");
    viewBtnPrevious = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.btnPreviousClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.ViewId.btnNext, "method 'btnNextClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.btnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the already-null view fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the activity reference the view would otherwise keep.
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
