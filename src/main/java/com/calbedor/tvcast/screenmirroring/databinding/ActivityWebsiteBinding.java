/*
 * Holds final, typed references to the views of the activity_website layout, including a WebView,
 * a search field, a progress bar and the navigation buttons. A concrete subclass collects the
 * views and passes them to the constructor. The static inflate methods create the layout through
 * the data-binding runtime and return that subclass.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityWebsiteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final RippleView btnGetVideo;

  @NonNull
  public final RippleView btnGoBack;

  @NonNull
  public final RippleView btnGoForward;

  @NonNull
  public final RippleView btnGoHome;

  @NonNull
  public final RippleView btnRefresh;

  /**
   * Unlike the other btn fields, this one is a MaterialCardView rather than a RippleView. It sits
   * inside the layoutBtnScreenMirroring RippleView, so code that handles clicks must pick the
   * right one of the two.
   */
  @NonNull
  public final MaterialCardView btnScreenMirroring;

  @NonNull
  public final RippleView btnSearch;

  @NonNull
  public final AppCompatEditText edSearch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView icSearch;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final AppCompatImageView ivGetVideo;

  @NonNull
  public final RippleView layoutBtnScreenMirroring;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * The view arguments must arrive in this alphabetical order, since most of them share the
   * RippleView type and a wrong position would still compile. _localFieldCount is handed on to the
   * base class unchanged.
   */
  public ActivityWebsiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, RippleView btnBack, RippleView btnCast, RippleView btnGetVideo,
      RippleView btnGoBack, RippleView btnGoForward, RippleView btnGoHome, RippleView btnRefresh,
      MaterialCardView btnScreenMirroring, RippleView btnSearch, AppCompatEditText edSearch,
      RelativeLayout headerLayout, AppCompatImageView icSearch, AppCompatImageView ivCast,
      AppCompatImageView ivGetVideo, RippleView layoutBtnScreenMirroring, ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnGetVideo = btnGetVideo;
    this.btnGoBack = btnGoBack;
    this.btnGoForward = btnGoForward;
    this.btnGoHome = btnGoHome;
    this.btnRefresh = btnRefresh;
    this.btnScreenMirroring = btnScreenMirroring;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.headerLayout = headerLayout;
    this.icSearch = icSearch;
    this.ivCast = ivCast;
    this.ivGetVideo = ivGetVideo;
    this.layoutBtnScreenMirroring = layoutBtnScreenMirroring;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the caller gets a detached root and must
    // attach it, for example through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityWebsiteBinding>inflateInternal(inflater, R.layout.activity_website, null, false, component);
  }
}
