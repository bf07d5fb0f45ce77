/*
 * Gives typed access to the views of the video album layout, so callers use fields instead of id
 * lookups. The static inflate methods pass the layout resource to the data binding runtime. The
 * runtime builds a concrete subclass, fills every field through the constructor and returns it.
 * The fields are final, so a binding keeps the same view objects for as long as it exists, and
 * callers read rvVideo, edSearch or the header layouts from it directly.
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

public abstract class ActivityVideoAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final RippleView btnCloseSearch;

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
  public final RecyclerView rvVideo;

  /**
   * Receives views already found in the inflated tree, in this fixed parameter order. The base
   * constructor gets the binding component, the root view and the number of observable fields the
   * binding tracks.
   */
  public ActivityVideoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, RippleView btnBack, RippleView btnCast,
      RippleView btnCloseSearch, RippleView btnResetSearch, RippleView btnSearch,
      AppCompatEditText edSearch, RelativeLayout headerLayout, RelativeLayout headerLayoutNormal,
      RelativeLayout headerLayoutSearch, TextView headerTitle, AppCompatImageView icResetSearch,
      AppCompatImageView ivCast, RecyclerView rvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnCloseSearch = btnCloseSearch;
    this.btnResetSearch = btnResetSearch;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.headerLayout = headerLayout;
    this.headerLayoutNormal = headerLayoutNormal;
    this.headerLayoutSearch = headerLayoutSearch;
    this.headerTitle = headerTitle;
    this.icResetSearch = icResetSearch;
    this.ivCast = ivCast;
    this.rvVideo = rvVideo;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none has been set, and then
    // follows the same path as the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityVideoAlbumBinding>inflateInternal(inflater, R.layout.activity_video_album, null, false, component);
  }
}
