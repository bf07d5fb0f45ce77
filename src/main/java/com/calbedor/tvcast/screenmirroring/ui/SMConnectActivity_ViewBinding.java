/*
 * Wires SMConnectActivity's views from its inflated layout. The constructor finds each required
 * view by id, stores it in the activity's public fields and routes debounced btnBack clicks to
 * btnBackClicked; unbind clears those fields.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.DebouncingOnClickListener;
import c.b.Utils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public class SMConnectActivity_ViewBinding implements Unbinder {
  private SMConnectActivity target;

  public SMConnectActivity_ViewBinding(final SMConnectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SMConnectActivity target = this.target;
    // A second unbind throws because target is nulled on the first call; the activity's view
    // fields are then nulled so they no longer hold the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvCount = null;
    target.rvDevice = null;
  }
}
