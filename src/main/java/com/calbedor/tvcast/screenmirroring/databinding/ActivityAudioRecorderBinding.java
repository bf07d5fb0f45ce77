/*
 * Declares typed, final handles for the nine views of the audio recorder layout, plus static entry
 * points that inflate R.layout.activity_audio_recorder through the data binding runtime. A
 * concrete subclass finds each view in the inflated tree and passes it to the constructor, so
 * every field is set exactly once and never reassigned.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityAudioRecorderBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnReset;

  @NonNull
  public final RippleView btnSaveRecord;

  @NonNull
  public final RippleView btnStartRecord;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView icStartRecord;

  @NonNull
  public final TextView tvTimeDuration;

  /**
   * Takes the binding component, the root and the count of observable fields, then one argument
   * per view. The base class gets the first three before any view is stored.
   */
  public ActivityAudioRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnBack, RippleView btnReset, RippleView btnSaveRecord, RippleView btnStartRecord,
      LinearLayout controlLayout, RelativeLayout headerLayout, TextView headerTitle,
      AppCompatImageView icStartRecord, TextView tvTimeDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnReset = btnReset;
    this.btnSaveRecord = btnSaveRecord;
    this.btnStartRecord = btnStartRecord;
    this.controlLayout = controlLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.icStartRecord = icStartRecord;
    this.tvTimeDuration = tvTimeDuration;
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, using the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached tree, so the caller must place the
    // returned root in a window or view group.
    return ViewDataBinding.<ActivityAudioRecorderBinding>inflateInternal(inflater, R.layout.activity_audio_recorder, null, false, component);
  }
}
