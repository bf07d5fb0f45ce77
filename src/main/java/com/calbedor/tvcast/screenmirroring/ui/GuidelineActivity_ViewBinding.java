/*
 * Finds the btnStart view in the given root, keeps it, and routes its debounced clicks to
 * GuidelineActivity.btnStartClicked. unbind detaches that listener and clears the references, and
 * it throws if called a second time, because target is nulled on the first call.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class GuidelineActivity_ViewBinding implements Unbinder {
  public GuidelineActivity target;

  public View btnStartView;

  public GuidelineActivity_ViewBinding(final GuidelineActivity target, View source) {
    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
