/*
 * Gives typed access to the views of the video preview layout: a header with back and cast
 * buttons, a VideoView and a footer with a share button and label. inflate asks the data binding
 * runtime to create the layout and its concrete subclass. The subclass constructor fills these
 * final fields once, and callers then control playback and buttons through them.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final RippleView btnShareTo;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the views in parameter order. The subclass must pass them in that order, because
   * several parameters share a type, such as the three RippleView buttons.
   */
  public ActivityVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView btnBack, RippleView btnCast, RippleView btnShareTo,
      LinearLayout footerLayout, RelativeLayout headerLayout, TextView headerTitle,
      AppCompatImageView ivCast, TextView tvShareTo, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnShareTo = btnShareTo;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.ivCast = ivCast;
    this.tvShareTo = tvShareTo;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must still show the root, for example
    // through setContentView.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, component);
  }
}
