/*
 * Wires twelve buttons found in a root view to the matching no-argument handler methods of a
 * GoogleDriveVideoShowActivity, following ButterKnife's Unbinder contract. The constructor looks
 * up each button by id, keeps the view in a field and installs a debounced click listener that
 * calls the target. unbind reverses this by detaching every listener and dropping the references.
 * The constructor runs once with the inflated layout, and unbind may then be called only once,
 * because a second call finds target null and throws.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class GoogleDriveVideoShowActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind clears it first and uses null as its "already
   * unbound" marker.
   */
  public GoogleDriveVideoShowActivity target;

  /**
   * Each view field keeps the button found in the constructor so unbind can remove its listener;
   * all of them are null after unbind.
   */
  public View btnBackView;

  public View btnDecreaseVolumeView;

  public View btnIncreaseVolumeView;

  public View btnNextView;

  public View btnRewindView;

  public View btnPreviousView;

  public View btnPlayView;

  public View btnRepeatModeView;

  public View btnStopView;

  public View btnForwardToView;

  public View btnVolumeView;

  public View btnVideoQueueView;

  /**
   * source must contain all twelve ids; findRequiredView throws an IllegalStateException carrying
   * the handler description as soon as one is missing, and the buttons after it are left unbound.
   */
  public GoogleDriveVideoShowActivity_ViewBinding(final GoogleDriveVideoShowActivity target,
      View source) {
    this.target = target;

    // One local is reused for every lookup, so the field assignment after each lookup is what
    // unbind relies on.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has run
    // its posted re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not the field, so nulling the field in unbind
        // would not stop the call; removing the listener in unbind is what does.
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideoQueue, "method 'btnVideoQueueClicked'");
    btnVideoQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVideoQueueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRepeatMode, "method 'btnRepeatModeClicked'");
    btnRepeatModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRepeatModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIncreaseVolume, "method 'btnIncreaseVolumeClicked'");
    btnIncreaseVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIncreaseVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDecreaseVolume, "method 'btnDecreaseVolumeClicked'");
    btnDecreaseVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDecreaseVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolume, "method 'btnVolumeClicked'");
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'");
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnStopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'");
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRewind, "method 'btnRewindClicked'");
    btnRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRewindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
    btnForwardToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnForwardToClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check must come first so a second call throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, because the fields are the only handles
    // to these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnVideoQueueView.setOnClickListener(null);
    btnVideoQueueView = null;
    btnRepeatModeView.setOnClickListener(null);
    btnRepeatModeView = null;
    btnIncreaseVolumeView.setOnClickListener(null);
    btnIncreaseVolumeView = null;
    btnDecreaseVolumeView.setOnClickListener(null);
    btnDecreaseVolumeView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRewindView.setOnClickListener(null);
    btnRewindView = null;
    btnForwardToView.setOnClickListener(null);
    btnForwardToView = null;
  }
}
