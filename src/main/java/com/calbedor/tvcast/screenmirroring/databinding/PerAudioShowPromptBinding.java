/*
 * Exposes the views of the per_audio_show_prompt layout, which has fewer views than per_audio. It
 * holds only the root ConstraintLayout field permissionDenied, an icon, a headline and the
 * MaterialButton field goToSettingButton. Factories that take no component look up
 * DataBindingUtil's default component and call the deprecated overloads, which pass the layout id
 * to ViewDataBinding.inflateInternal or to the base bind. The subclass in this package supplies
 * the views through the constructor.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

public abstract class PerAudioShowPromptBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton goToSettingButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout permissionDenied;

  /**
   * The binding component, root and field count go to ViewDataBinding. The four views are then
   * kept in final fields that are never reassigned.
   */
  public PerAudioShowPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton goToSettingButton, TextView headlineText, ImageView icon,
      ConstraintLayout permissionDenied) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToSettingButton = goToSettingButton;
    this.headlineText = headlineText;
    this.icon = icon;
    this.permissionDenied = permissionDenied;
  }

  @NonNull
  public static PerAudioShowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerAudioShowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<PerAudioShowPromptBinding>inflateInternal(inflater, R.layout.per_audio_show_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static PerAudioShowPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PerAudioShowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout params set on the root in XML
    // are not resolved against any parent.
    return ViewDataBinding.<PerAudioShowPromptBinding>inflateInternal(inflater, R.layout.per_audio_show_prompt, null, false, component);
  }

  public static PerAudioShowPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerAudioShowPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for per_audio_show_prompt, and the cast narrows its
    // result to this type.
    return (PerAudioShowPromptBinding)bind(component, view, R.layout.per_audio_show_prompt);
  }
}
