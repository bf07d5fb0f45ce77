/*
 * Binds the fragment_trending layout to typed final fields. Its RelativeLayout root holds a retry
 * card, a GIF loading indicator, content, empty and loading containers, and a RecyclerView.
 * Inflating hands the tree to bind, which finds each view by id in field order. Bind either builds
 * the object or throws a NullPointerException naming the first id it could not find. The fields
 * are set once and never reassigned, and the class does nothing beyond this lookup; getRoot
 * returns the RelativeLayout itself.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView btnRetry;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library; it is looked up like any other view,
   * and a view with this id of another class fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView rvTrendingVideo;

  private FragmentTrendingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnRetry, @NonNull GifImageView gifLoading,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull RelativeLayout layoutLoading, @NonNull RecyclerView rvTrendingVideo) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.gifLoading = gifLoading;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.rvTrendingVideo = rvTrendingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is handled below; a null parent is
    // allowed whenever attachToParent is false, while true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block means a lookup returned null; id then holds that view's resource
    // id for the message below.
    missingId: {
      id = R.id.btnRetry;
      MaterialCardView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rvTrendingVideo;
      RecyclerView rvTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingVideo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top-level
      // view is of another type.
      return new FragmentTrendingBinding((RelativeLayout) rootView, btnRetry, gifLoading,
          layoutContent, layoutEmpty, layoutLoading, rvTrendingVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
