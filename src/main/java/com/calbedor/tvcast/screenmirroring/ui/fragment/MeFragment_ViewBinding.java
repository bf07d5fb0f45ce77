/*
 * Connects ten MeFragment buttons, found by id in the fragment's root view, to their annotated
 * click handlers and disconnects them again. The constructor runs when MeFragment's onCreateView
 * calls ButterKnife.bind. Each listener is a DebouncingOnClickListener, which ignores further taps
 * until the main thread's next pass, so a burst of taps reaches the fragment once. Most of the
 * forwarded handlers only install a ripple-complete listener, so the visible action follows the
 * animation rather than this click. unbind clears the listeners and references and may run only
 * once.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment target;

  public View btnPremiumView;

  public View btnFeedbackView;

  public View btnRateUsView;

  public View btnAboutUsView;

  public View btnRateNowView;

  public View btnRate1View;

  public View btnRate2View;

  public View btnRate3View;

  public View btnRate4View;

  public View btnRate5View;

  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ten ids fails with
   * IllegalStateException at view creation instead of leaving a null field.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPremium, "method 'btnPremiumClicked'");
    btnPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'btnFeedbackClicked'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateUs, "method 'btnRateUsClicked'");
    btnRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRateUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAboutUs, "method 'btnAboutUsClicked'");
    btnAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAboutUsClicked();
      }
    });
    // Rate Now reads the rating field set by the five star buttons bound below. Binding order does
    // not matter, since nothing fires until a tap.
    view = Utils.findRequiredView(source, R.id.btnRateNow, "method 'btnRateNowClicked'");
    btnRateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRateNowClicked();
      }
    });
    // Each of the five star buttons forwards to its own handler, which sets a fixed score from 1
    // to 5.
    view = Utils.findRequiredView(source, R.id.btnRate1, "method 'btnRate1Clicked'");
    btnRate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate2, "method 'btnRate2Clicked'");
    btnRate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate3, "method 'btnRate3Clicked'");
    btnRate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate4, "method 'btnRate4Clicked'");
    btnRate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate5, "method 'btnRate5Clicked'");
    btnRate5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate5Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind is rejected here because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // fragment this binding no longer holds.
    btnPremiumView.setOnClickListener(null);
    btnPremiumView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnRateUsView.setOnClickListener(null);
    btnRateUsView = null;
    btnAboutUsView.setOnClickListener(null);
    btnAboutUsView = null;
    btnRateNowView.setOnClickListener(null);
    btnRateNowView = null;
    btnRate1View.setOnClickListener(null);
    btnRate1View = null;
    btnRate2View.setOnClickListener(null);
    btnRate2View = null;
    btnRate3View.setOnClickListener(null);
    btnRate3View = null;
    btnRate4View.setOnClickListener(null);
    btnRate4View = null;
    btnRate5View.setOnClickListener(null);
    btnRate5View = null;
  }
}
