/*
 * Gives typed access to the nineteen views of the activity_audio layout, including a header, two
 * CardViews with their TextViews, a ViewPager and an ad container. A concrete subclass supplies
 * the views through the constructor. Callers obtain an instance with either inflate method, both
 * of which inflate the activity_audio layout resource through inflateInternal.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityAudioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CardView btnAlbum;

  @NonNull
  public final CardView btnAll;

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
  public final AppCompatImageView ivCast;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final ViewPager viewPager;

  public ActivityAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, CardView btnAlbum, CardView btnAll, RippleView btnBack,
      RippleView btnCast, RippleView btnCloseSearch, RippleView btnRecorder,
      RippleView btnResetSearch, RippleView btnSearch, AppCompatEditText edSearch,
      RelativeLayout headerLayout, RelativeLayout headerLayoutNormal,
      RelativeLayout headerLayoutSearch, TextView headerTitle, AppCompatImageView icResetSearch,
      AppCompatImageView ivCast, TextView tvAlbum, TextView tvAll, ViewPager viewPager) {
    // Parameters are in alphabetical order of field name, and the subclass passes its slots in
    // that order. Same-typed pairs such as btnAlbum and btnAll (CardView) or tvAlbum and tvAll
    // (TextView) would swap silently if reordered, since the code would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnAlbum = btnAlbum;
    this.btnAll = btnAll;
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
    this.ivCast = ivCast;
    this.tvAlbum = tvAlbum;
    this.tvAll = tvAll;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached (null parent, attach false), so the caller must place it on
    // screen, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityAudioBinding>inflateInternal(inflater, R.layout.activity_audio, null, false, component);
  }
}
