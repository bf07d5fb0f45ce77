/*
 * Holds direct references to the 24 views of the activity_resource_show layout, so callers can
 * reach the playback buttons, volume controls, seek bar and time labels without looking them up.
 * The static inflate methods give the layout id to the data-binding base class, which inflates the
 * tree and builds the concrete subclass. That subclass's constructor then fills every final field
 * here exactly once through the constructor below. Callers keep the returned object, read the
 * fields, and get the root view from the base class.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

public abstract class ActivityResourceShowBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnDecreaseVolume;

  @NonNull
  public final RippleView btnForwardTo;

  @NonNull
  public final RippleView btnIncreaseVolume;

  @NonNull
  public final RippleView btnNext;

  @NonNull
  public final RippleView btnPause;

  @NonNull
  public final RippleView btnPlay;

  @NonNull
  public final RippleView btnPrevious;

  @NonNull
  public final RippleView btnRepeatMode;

  @NonNull
  public final RippleView btnResolution;

  @NonNull
  public final RippleView btnRewind;

  @NonNull
  public final RippleView btnStop;

  @NonNull
  public final RippleView btnVolume;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView icPause;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final AppCompatImageView icRepeatMode;

  @NonNull
  public final AppCompatImageView icVolume;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvVolume;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass its casts in this same
   * order. Swapping two arguments of the same type, such as btnPause and btnPlay, still compiles
   * but wires listeners to the wrong button. _localFieldCount sizes the base class's table of
   * observed fields.
   */
  public ActivityResourceShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, RippleView btnBack, RippleView btnDecreaseVolume,
      RippleView btnForwardTo, RippleView btnIncreaseVolume, RippleView btnNext,
      RippleView btnPause, RippleView btnPlay, RippleView btnPrevious, RippleView btnRepeatMode,
      RippleView btnResolution, RippleView btnRewind, RippleView btnStop, RippleView btnVolume,
      RelativeLayout headerLayout, TextView headerTitle, AppCompatImageView icPause,
      AppCompatImageView icPlay, AppCompatImageView icRepeatMode, AppCompatImageView icVolume,
      SeekBar seekBar, TextView tvCurrentPosition, TextView tvDuration, TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnBack = btnBack;
    this.btnDecreaseVolume = btnDecreaseVolume;
    this.btnForwardTo = btnForwardTo;
    this.btnIncreaseVolume = btnIncreaseVolume;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnPrevious = btnPrevious;
    this.btnRepeatMode = btnRepeatMode;
    this.btnResolution = btnResolution;
    this.btnRewind = btnRewind;
    this.btnStop = btnStop;
    this.btnVolume = btnVolume;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.icRepeatMode = icRepeatMode;
    this.icVolume = icVolume;
    this.seekBar = seekBar;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static ActivityResourceShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with whatever default component DataBindingUtil holds; when none was set, that is
    // null and no custom component is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResourceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is not attached anywhere and the
    // caller must attach it itself, for example with setContentView. The component is passed
    // through to the binding unchanged.
    return ViewDataBinding.<ActivityResourceShowBinding>inflateInternal(inflater, R.layout.activity_resource_show, null, false, component);
  }
}
