/*
 * Exposes the sixteen views of the activity_audio_album layout as final fields, so callers reach
 * them directly instead of searching by ID. A concrete subclass locates the views and hands them
 * to the constructor. Callers get an instance through either inflate method, and both end in a
 * single inflateInternal call on the activity_audio_album layout resource.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityAudioAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final RippleView btnCloseSearch;

  @NonNull
  public final RippleView btnRecorder;

  @NonNull
  public final RippleView btnResetSearch;

  @NonNull
  public final RippleView btnSearch;

  @NonNull
  public final AppCompatEditText edSearch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout headerLayoutNormal;

  @NonNull
  public final RelativeLayout headerLayoutSearch;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView icResetSearch;

  @NonNull
  public final AppCompatImageView icViewList;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final RecyclerView rvAudio;

  public ActivityAudioAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, RippleView btnBack, RippleView btnCast, RippleView btnCloseSearch,
      RippleView btnRecorder, RippleView btnResetSearch, RippleView btnSearch,
      AppCompatEditText edSearch, RelativeLayout headerLayout, RelativeLayout headerLayoutNormal,
      RelativeLayout headerLayoutSearch, TextView headerTitle, AppCompatImageView icResetSearch,
      AppCompatImageView icViewList, AppCompatImageView ivCast, RecyclerView rvAudio) {
    // Parameters are in alphabetical order of field name, and the subclass must pass its cast
    // slots in exactly that order. A mismatch between same-typed parameters, such as the six
    // RippleViews or the three RelativeLayouts, would still compile but silently swap views
    // between fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnCloseSearch = btnCloseSearch;
    this.btnRecorder = btnRecorder;
    this.btnResetSearch = btnResetSearch;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.headerLayout = headerLayout;
    this.headerLayoutNormal = headerLayoutNormal;
    this.headerLayoutSearch = headerLayoutSearch;
    this.headerTitle = headerTitle;
    this.icResetSearch = icResetSearch;
    this.icViewList = icViewList;
    this.ivCast = ivCast;
    this.rvAudio = rvAudio;
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the returned root is detached, so the calling
    // activity must attach it itself, typically through setContentView.
    return ViewDataBinding.<ActivityAudioAlbumBinding>inflateInternal(inflater, R.layout.activity_audio_album, null, false, component);
  }
}
