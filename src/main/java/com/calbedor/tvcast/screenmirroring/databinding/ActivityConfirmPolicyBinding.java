/*
 * Declares the typed views of the activity_confirm_policy layout and inflates it: a scrolling
 * policy area, a confirm row with icon and text, a start button and a footer. inflate goes through
 * ViewDataBinding.inflateInternal, which returns a concrete subclass that supplies each view to
 * the constructor here. The final fields then stay fixed.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityConfirmPolicyBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnConfirmPolicy;

  @NonNull
  public final RippleView btnStart;

  @NonNull
  public final LinearLayout confirmPolicyLayout;

  @NonNull
  public final NestedScrollView contentPolicyLayout;

  @NonNull
  public final LinearLayout featureFooter;

  @NonNull
  public final AppCompatImageView ivConfirmPolicy;

  @NonNull
  public final TextView tvConfirmPolicy;

  /**
   * Parameters follow field names alphabetically. The two RippleViews and the two LinearLayouts
   * share types, so swapping either pair compiles but binds the wrong view.
   */
  public ActivityConfirmPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnConfirmPolicy, RippleView btnStart, LinearLayout confirmPolicyLayout,
      NestedScrollView contentPolicyLayout, LinearLayout featureFooter,
      AppCompatImageView ivConfirmPolicy, TextView tvConfirmPolicy) {
    // _localFieldCount sizes the base class's table of observed fields; a layout with none passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmPolicy = btnConfirmPolicy;
    this.btnStart = btnStart;
    this.confirmPolicyLayout = confirmPolicyLayout;
    this.contentPolicyLayout = contentPolicyLayout;
    this.featureFooter = featureFooter;
    this.ivConfirmPolicy = ivConfirmPolicy;
    this.tvConfirmPolicy = tvConfirmPolicy;
  }

  @NonNull
  public static ActivityConfirmPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must attach the returned
    // root, for example with setContentView.
    return ViewDataBinding.<ActivityConfirmPolicyBinding>inflateInternal(inflater, R.layout.activity_confirm_policy, null, false, component);
  }
}
