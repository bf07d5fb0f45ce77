/*
 * Gives typed access to the views of the video layout: a header that can switch to a search row, a
 * cast button, two card buttons with their labels, a premium card, an ad container and a
 * ViewPager. inflate hands the layout resource to the data binding runtime. The runtime builds a
 * concrete subclass whose constructor fills each final field once. Callers then reach views such
 * as viewPager, btnAll and btnAlbum directly instead of searching by id.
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
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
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
  public final MaterialCardView btnPremium;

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

  /**
   * Takes the views in a fixed order that the subclass must follow exactly. Swapping two
   * parameters of the same type, such as btnAll and btnAlbum, compiles but binds the wrong view to
   * each field.
   */
  public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, CardView btnAlbum, CardView btnAll, RippleView btnBack,
      RippleView btnCast, RippleView btnCloseSearch, MaterialCardView btnPremium,
      RippleView btnResetSearch, RippleView btnSearch, AppCompatEditText edSearch,
      RelativeLayout headerLayout, RelativeLayout headerLayoutNormal,
      RelativeLayout headerLayoutSearch, TextView headerTitle, AppCompatImageView icResetSearch,
      AppCompatImageView ivCast, TextView tvAlbum, TextView tvAll, ViewPager viewPager) {
    // Passes the binding component, the root and the observable-field count to the data binding
    // base class, which uses them for its rebind bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnAlbum = btnAlbum;
    this.btnAll = btnAll;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnCloseSearch = btnCloseSearch;
    this.btnPremium = btnPremium;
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
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned binding's root must still
    // be added to a window or parent by the caller.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }
}
