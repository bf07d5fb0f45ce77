/*
 * Holds typed references to the six views of the activity_about_us layout so callers reach them
 * without looking each one up by ID. A concrete subclass finds the views and passes them into the
 * constructor. The static inflate methods create an instance from a LayoutInflater, either with an
 * explicit binding component or with DataBindingUtil's default one.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnWebsite;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView icLauncher;

  @NonNull
  public final TextView tvAppVersion;

  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnBack, RippleView btnWebsite, RelativeLayout headerLayout, TextView headerTitle,
      AppCompatImageView icLauncher, TextView tvAppVersion) {
    // The views are stored exactly as passed; the subclass has already cast each one to the
    // declared type.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnWebsite = btnWebsite;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.icLauncher = icLauncher;
    this.tvAppVersion = tvAppVersion;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return a root with no parent, so the caller must
    // attach it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }
}
