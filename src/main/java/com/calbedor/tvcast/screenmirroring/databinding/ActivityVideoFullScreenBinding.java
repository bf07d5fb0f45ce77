/*
 * Finds the views of the full-screen video layout by id and holds them as final fields, with no
 * data binding runtime involved. inflate creates the layout without attaching it and then passes
 * the root to bind. bind looks up seven required children in turn and returns a binding only if
 * all of them exist. If one is missing, it throws an exception that names the first id not found.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Every field is set once in the constructor, and the root is always a RelativeLayout.
 */
public final class ActivityVideoFullScreenBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnTryNow;

  @NonNull
  public final LinearLayout layoutInstall;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes the views bind has already checked as non-null. Direct callers must supply the same
   * guarantee.
   */
  public ActivityVideoFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppCompatImageView btnBack,
      @NonNull ImageView btnTryNow, @NonNull LinearLayout layoutInstall,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvButton,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnBack = btnBack;
    this.btnTryNow = btnTryNow;
    this.layoutInstall = layoutInstall;
    this.layoutTop = layoutTop;
    this.tvButton = tvButton;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the root itself when asked, so root is
    // the inflated layout's top view rather than the parent. This means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullScreenBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a view is not found it names exactly
    // that view.
    int id;
    // Each step sets id, looks up that view among rootView's descendants and breaks out on null.
    // Code after the block runs only on that failure path. For example, if btn_try_now is missing,
    // id is still R.id.btn_try_now when control reaches the throw.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      ImageView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.layoutInstall;
      LinearLayout layoutInstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstall == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityVideoFullScreenBinding((RelativeLayout) rootView, adViewContainer,
          btnBack, btnTryNow, layoutInstall, layoutTop, tvButton, viewPager2);
    }
    // Turns the numeric id into its full resource name, so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException. Callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
