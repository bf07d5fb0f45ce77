/*
 * Connects twelve playback, volume and navigation views of a ResourceShowActivity layout to the
 * activity's matching click methods, and later disconnects them. The constructor looks each view
 * up by id under the given root and keeps it in a field. It then gives the view a
 * DebouncingOnClickListener whose doClick forwards to the target's method. unbind is meant to
 * follow construction: it clears the target reference and removes every listener, so no forwarded
 * call can reach the activity after that.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResourceShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the forwarded clicks. It is nulled in unbind, but the listeners call
   * the constructor's captured target parameter, so detaching the listeners is what actually stops
   * the calls.
   */
  public ResourceShowActivity target;

  /**
   * Each view field is kept only so unbind can remove the listener again; unbind leaves these
   * fields set.
   */
  public View btnBackView;

  public View btnResolutionView;

  public View btnRepeatModeView;

  public View btnIncreaseVolumeView;

  public View btnDecreaseVolumeView;

  public View btnVolumeView;

  public View btnStopView;

  public View btnPlayView;

  public View btnPreviousView;

  public View btnNextView;

  public View btnRewindView;

  public View btnForwardToView;

  public ResourceShowActivity_ViewBinding(final ResourceShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout and puts the quoted
    // method name in the error text, so every one of these ids must exist in each layout this
    // binding is used with.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResolution, "method 'btnResolutionClicked'");
    btnResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnResolutionClicked();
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

  /**
   * Removes all twelve listeners. The view fields stay set, so calling it twice only repeats the
   * removals.
   */
  @Override
  public void unbind() {
    target = null;
    btnBackView.setOnClickListener(null);
    btnResolutionView.setOnClickListener(null);
    btnRepeatModeView.setOnClickListener(null);
    btnIncreaseVolumeView.setOnClickListener(null);
    btnDecreaseVolumeView.setOnClickListener(null);
    btnVolumeView.setOnClickListener(null);
    btnStopView.setOnClickListener(null);
    btnPlayView.setOnClickListener(null);
    btnPreviousView.setOnClickListener(null);
    btnNextView.setOnClickListener(null);
    btnRewindView.setOnClickListener(null);
    btnForwardToView.setOnClickListener(null);
  }
}
