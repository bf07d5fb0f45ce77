/*
 * Declares the typed views of the activity_cloud layout and the static inflate entry points that
 * build it. The views are a header with back and cast controls, Google sign-in and sign-out
 * controls, photo, video and audio cards with labels, and a ViewPager. The concrete subclass
 * supplies every view through the constructor, and the final fields keep those references fixed
 * afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.gms.common.SignInButton;

public abstract class ActivityCloudBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnAudio;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final CardView btnPhoto;

  /**
   * SignInButton is the Google Play services sign-in view; the binding only exposes it, and click
   * handling is left to the caller.
   */
  @NonNull
  public final SignInButton btnSignInGoogle;

  @NonNull
  public final RippleView btnSignOut;

  @NonNull
  public final CardView btnVideo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  /**
   * Exposed without an adapter; the caller must set one before any page shows.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments follow field names alphabetically, and the order must be kept because three
   * CardViews, three RippleViews and four TextViews share types, so a swap still compiles.
   */
  public ActivityCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnAudio, RippleView btnBack, RippleView btnCast, CardView btnPhoto,
      SignInButton btnSignInGoogle, RippleView btnSignOut, CardView btnVideo,
      LinearLayout contentLayout, RelativeLayout headerLayout, TextView headerTitle,
      AppCompatImageView ivCast, TextView tvAudio, TextView tvPhoto, TextView tvVideo,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnPhoto = btnPhoto;
    this.btnSignInGoogle = btnSignInGoogle;
    this.btnSignOut = btnSignOut;
    this.btnVideo = btnVideo;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.ivCast = ivCast;
    this.tvAudio = tvAudio;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToParent is false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<ActivityCloudBinding>inflateInternal(inflater, R.layout.activity_cloud, null, false, component);
  }
}
