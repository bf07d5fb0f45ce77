/*
 * Connects the seven clickable views of the Drive screen to GoogleDriveActivity's click methods
 * and detaches them on unbind. The constructor finds each view by id under the given root, keeps
 * it in a field and sets a debouncing click listener that calls the matching method on the target.
 * unbind clears the target and every listener and view reference.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleDriveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to reject a second call.
   */
  private GoogleDriveActivity target;

  private View btnBackView;

  private View btnCastView;

  private View btnSignInGoogleView;

  private View btnSignOutView;

  private View btnPhotoView;

  private View btnVideoView;

  private View btnAudioView;

  public GoogleDriveActivity_ViewBinding(final GoogleDriveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the method
    // in that error. The debouncing listener keeps rapid repeat taps from all reaching the target.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
    btnCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCastClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignInGoogle, "method 'btnSignInGoogleClicked'");
    btnSignInGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSignInGoogleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignOut, "method 'btnSignOutClicked'");
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSignOutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoto, "method 'btnPhotoClicked'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "method 'btnVideoClicked'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAudio, "method 'btnAudioClicked'");
    btnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAudioClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its reference is dropped, so the views no longer call into
    // the released activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCastView.setOnClickListener(null);
    btnCastView = null;
    btnSignInGoogleView.setOnClickListener(null);
    btnSignInGoogleView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnAudioView.setOnClickListener(null);
    btnAudioView = null;
  }
}
