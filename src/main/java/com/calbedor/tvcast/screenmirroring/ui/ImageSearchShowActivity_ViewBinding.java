/*
 * Connects five buttons of an ImageSearchShowActivity layout to the activity's click methods and
 * later detaches them. The constructor looks up each button in the source view, keeps it in a
 * field and installs a debouncing listener that forwards to the matching method on target. unbind
 * must be called only once; it clears the target and every stored button.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageSearchShowActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public ImageSearchShowActivity target;

  public View viewBtnBack;

  public View viewBtnStop;

  public View viewBtnPlay;

  public View viewBtnPrevious;

  public View viewBtnNext;

  public ImageSearchShowActivity_ViewBinding(final ImageSearchShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the method in its message,
    // so a layout without btnBack fails here at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    viewBtnBack = view;
    // Butterknife's debouncing listener drops further clicks until the current one has been
    // handled, so quick double taps call btnBackClicked once.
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
    // A second unbind call throws here instead of failing on the already nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class and the activity reference it captured.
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
