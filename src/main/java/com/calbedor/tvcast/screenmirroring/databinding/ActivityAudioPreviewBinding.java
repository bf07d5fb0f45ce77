/*
 * Provides typed access to the twelve views of the activity_audio_preview layout: header buttons,
 * an image view, a SeekBar, three TextViews and a share button. A concrete subclass passes the
 * views in through the constructor. Either inflate method creates an instance from the
 * activity_audio_preview layout resource.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityAudioPreviewBinding extends ViewDataBinding {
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
  public final AppCompatImageView ivImagePreview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvShareTo;

  public ActivityAudioPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView btnBack, RippleView btnCast, RippleView btnShareTo,
      LinearLayout footerLayout, RelativeLayout headerLayout, TextView headerTitle,
      AppCompatImageView ivCast, AppCompatImageView ivImagePreview, SeekBar seekBar,
      TextView tvCurrentPosition, TextView tvDuration, TextView tvShareTo) {
    // Parameters are alphabetical by field name and must be matched by the subclass's argument
    // order. Same-typed groups such as the four TextViews, tvCurrentPosition and tvDuration among
    // them, would swap silently if misordered.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnShareTo = btnShareTo;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.ivCast = ivCast;
    this.ivImagePreview = ivImagePreview;
    this.seekBar = seekBar;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvShareTo = tvShareTo;
  }

  @NonNull
  public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result's root has no parent (null parent, attach false), so the caller must attach it
    // before it shows.
    return ViewDataBinding.<ActivityAudioPreviewBinding>inflateInternal(inflater, R.layout.activity_audio_preview, null, false, component);
  }
}
