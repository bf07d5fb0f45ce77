/*
 * Binds the fragment_web_home layout, rooted in a ScrollView, to final fields: an ad container, a
 * native ad card, a Flexbox of popular sites, a recent-history RecyclerView and its label. Both
 * inflate overloads end in bind, which resolves each id in turn. Bind either returns a fully
 * populated object or throws a NullPointerException naming the first id that is missing.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

public final class FragmentWebHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialCardView nativeAdsView;

  @NonNull
  public final FlexboxLayout popularSites;

  @NonNull
  public final RecyclerView rcvRecentHistory;

  @NonNull
  public final TextView tvHistory;

  private FragmentWebHomeBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaterialCardView nativeAdsView,
      @NonNull FlexboxLayout popularSites, @NonNull RecyclerView rcvRecentHistory,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.nativeAdsView = nativeAdsView;
    this.popularSites = popularSites;
    this.rcvRecentHistory = rcvRecentHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params, and the addView below
    // performs any attaching; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_web_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // so only one missing view is ever reported per call.
    missingId: {
      // Several ids here are snake_case, such as ad_view_container, while the fields are
      // camelCase, so a rename in the layout must be matched in this lookup.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ads_view;
      MaterialCardView nativeAdsView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsView == null) {
        break missingId;
      }

      id = R.id.popular_sites;
      FlexboxLayout popularSites = ViewBindings.findChildViewById(rootView, id);
      if (popularSites == null) {
        break missingId;
      }

      id = R.id.rcv_recent_history;
      RecyclerView rcvRecentHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecentHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails with ClassCastException here, after all child
      // lookups have passed.
      return new FragmentWebHomeBinding((ScrollView) rootView, adViewContainer, nativeAdsView,
          popularSites, rcvRecentHistory, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
