/*
 * Connects twelve buttons in an inflated layout to click handler methods on
 * GoogleDriveAudioShowActivity. These cover navigation, queue, repeat, volume and playback. The
 * constructor finds each button by id under the source view, keeps it in a field and attaches a
 * listener that forwards the click to the matching target method. unbind later detaches every
 * listener and drops the references, so it must follow the constructor and may run only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleDriveAudioShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released,
   * which is how unbind detects a second call.
   */
  public GoogleDriveAudioShowActivity target;

  /**
   * Each view field keeps the button found for one id only so unbind can remove its listener; none
   * of them is read anywhere else in this class.
   */
  public View viewBtnBack;

  public View viewBtnAudioQueue;

  public View viewBtnRepeatMode;

  public View viewBtnIncreaseVolume;

  public View viewBtnDecreaseVolume;

  public View viewBtnVolume;

  public View viewBtnStop;

  public View viewBtnPlay;

  public View viewBtnPrevious;

  public View viewBtnNext;

  public View viewBtnRewind;

  public View viewBtnForwardTo;

  /**
   * Each lookup throws an IllegalStateException naming the handler method if the source view has
   * no child with that id. A layout lacking, say, btnRepeatMode leaves btnBack and btnAudioQueue
   * wired and the remaining nine buttons unbound.
   */
  public GoogleDriveAudioShowActivity_ViewBinding(final GoogleDriveAudioShowActivity target,
      View source) {
    this.target = target;

    // One local is reused for every lookup, so the field assignment right after each lookup is
    // what preserves the reference for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    viewBtnBack = view;
    // The listener calls the constructor's final target parameter, not the field, so nulling the
    // field in unbind does not stop clicks; only removing the listener does. The debouncing base
    // class ignores a click while an earlier click on any such listener is still awaiting its
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAudioQueue, "method 'btnAudioQueueClicked'");
    viewBtnAudioQueue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnAudioQueueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRepeatMode, "method 'btnRepeatModeClicked'");
    viewBtnRepeatMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnRepeatModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIncreaseVolume, "method 'btnIncreaseVolumeClicked'");
    viewBtnIncreaseVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnIncreaseVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDecreaseVolume, "method 'btnDecreaseVolumeClicked'");
    viewBtnDecreaseVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnDecreaseVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolume, "method 'btnVolumeClicked'");
    viewBtnVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnVolumeClicked();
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
    view = Utils.findRequiredView(source, R.id.btnRewind, "method 'btnRewindClicked'");
    viewBtnRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnRewindClicked();
      }
    });
    // Last binding; the button order here matches the order unbind releases them, which keeps each
    // set and clear pair easy to check.
    view = Utils.findRequiredView(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
    viewBtnForwardTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnForwardToClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Without this check a second call would reach the already-nulled view fields and fail with a
    // NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class, and with it the captured activity, from the
    // button; nulling the field then releases the button from this binding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAudioQueue.setOnClickListener(null);
    viewBtnAudioQueue = null;
    viewBtnRepeatMode.setOnClickListener(null);
    viewBtnRepeatMode = null;
    viewBtnIncreaseVolume.setOnClickListener(null);
    viewBtnIncreaseVolume = null;
    viewBtnDecreaseVolume.setOnClickListener(null);
    viewBtnDecreaseVolume = null;
    viewBtnVolume.setOnClickListener(null);
    viewBtnVolume = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnRewind.setOnClickListener(null);
    viewBtnRewind = null;
    viewBtnForwardTo.setOnClickListener(null);
    viewBtnForwardTo = null;
  }
}
