/*
 * Connects four buttons of a HomeFragment to its click handlers and detaches them again. The
 * constructor finds each button by id inside the given root view, keeps a reference to it and
 * installs a debounced listener that forwards to the matching fragment method. unbind undoes this
 * in the same order and may be called only once.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View btnScreenMirroringView;

  public View btnPhotoView;

  public View btnVideoView;

  public View btnAudioView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the handler in
    // the error message, so a missing view can be traced to its method.
    view = Utils.findRequiredView(source, R.id.btnScreenMirroring, "method 'btnScreenMirroringClicked'");
    btnScreenMirroringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScreenMirroringClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoto, "method 'btnPhotoClicked'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "method 'btnVideoClicked'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAudio, "method 'btnAudioClicked'");
    btnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAudioClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call fails here before it can reach views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnScreenMirroringView.setOnClickListener(null);
    btnScreenMirroringView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnAudioView.setOnClickListener(null);
    btnAudioView = null;
  }
}
