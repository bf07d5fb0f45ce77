/*
 * Connects four buttons of a PhotoActivity layout, back, cast, all and album, to the activity's
 * click methods of the same name, and detaches them on unbind. PhotoActivity creates it through
 * ButterKnife.bind in onCreate.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoActivity_ViewBinding implements Unbinder {
  public PhotoActivity target;

  public View viewBtnBack;

  public View viewBtnCast;

  public View viewBtnAll;

  public View viewBtnAlbum;

  /**
   * Each id must exist in source or findRequiredView throws; the listeners capture the target
   * parameter and drop rapid repeated taps.
   */
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
    viewBtnCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnCastClicked();
      }
    });
    // The all and album buttons switch the activity's pager to pages 0 and 1.
    view = Utils.findRequiredView(source, R.id.btnAll, "method 'btnAllClicked'");
    viewBtnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlbum, "method 'btnAlbumClicked'");
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnAlbumClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws; otherwise the target and every stored view are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCast.setOnClickListener(null);
    viewBtnCast = null;
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
  }
}
