/*
 * Connects SMDropBoxActivity to its layout. The constructor looks up each required view by id and
 * stores the two buttons, the header title and the file list in the activity's public fields. It
 * routes debounced taps on btnBack and btnSignOut to btnBackClicked and btnSignOutClicked; unbind
 * reverses this by clearing all four fields.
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

public class SMDropBoxActivity_ViewBinding implements Unbinder {
  private SMDropBoxActivity target;

  public SMDropBoxActivity_ViewBinding(final SMDropBoxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignOut, "field 'btnSignOut' and method 'btnSignOutClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btnSignOut, "field 'btnSignOut'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignOutClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rvFile, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SMDropBoxActivity target = this.target;
    // The target field is nulled on the first unbind, so a second call throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnSignOut = null;
    target.headerTitle = null;
    target.rvFile = null;
  }
}
