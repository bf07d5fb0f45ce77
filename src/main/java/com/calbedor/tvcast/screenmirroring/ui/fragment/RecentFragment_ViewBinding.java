/*
 * Connects RecentFragment's three tab buttons to its click handlers and disconnects them again.
 * The constructor looks up each button in the source view, keeps a reference to it, and sets a
 * debouncing listener that forwards to the matching handler method. unbind clears the target and
 * every listener, and a second call throws.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class RecentFragment_ViewBinding implements Unbinder {
  public RecentFragment target;

  public View btnPhotoView;

  public View btnVideoView;

  public View btnAudioView;

  public RecentFragment_ViewBinding(final RecentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btnPhoto, "method 'btnPhotoClicked'");
    btnPhotoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap moves the pager once.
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
    // Setting target to null first marks the binding as cleared, so any later unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnAudioView.setOnClickListener(null);
    btnAudioView = null;
  }
}
