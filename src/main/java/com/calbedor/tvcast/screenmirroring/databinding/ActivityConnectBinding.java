/*
 * Declares the typed view fields of the connect screen's data-binding class, along with static
 * factories that inflate R.layout.activity_connect. The constructor only stores the references it
 * is given. The subclass ActivityConnectBindingImpl finds each view in the inflated tree and
 * passes it in. Callers reach views through these final fields instead of calling findViewById.
 * ViewDataBinding.inflateInternal produces the object that the factories return.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Abstract, so instances come only through a subclass that supplies the views. Dirty-state
 * handling and rebinding are left to that subclass.
 */
public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final MaterialCardView btnHelp;

  @NonNull
  public final CardView cvWifiName;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final MaterialCardView feedbackFAQsLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearProgressIndicator progressLoading;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final MaterialCardView streamWebButton;

  @NonNull
  public final TextView tvWifiName;

  public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainerView, RippleView btnBack, MaterialCardView btnHelp,
      CardView cvWifiName, TextView faqButton, TextView feedbackButton,
      MaterialCardView feedbackFAQsLayout, RelativeLayout headerLayout, TextView headerTitle,
      LinearProgressIndicator progressLoading, RecyclerView rvDevice,
      MaterialCardView streamWebButton, TextView tvWifiName) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // ActivityConnectBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here. Because the fields are final, a view reference can
    // never change for the life of the binding.
    this.adContainerView = adContainerView;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.cvWifiName = cvWifiName;
    this.faqButton = faqButton;
    this.feedbackButton = feedbackButton;
    this.feedbackFAQsLayout = feedbackFAQsLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.progressLoading = progressLoading;
    this.rvDevice = rvDevice;
    this.streamWebButton = streamWebButton;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no container layout
    // params and stays detached. The caller places getRoot() itself, for example with
    // setContentView.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }
}
