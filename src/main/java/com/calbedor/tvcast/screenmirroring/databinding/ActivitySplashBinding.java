/*
 * Holds the three views of the activity_splash layout: the launcher image, the bottom container
 * and the progress bar. It inflates that layout through the data-binding base class, which builds
 * the concrete subclass that fills these fields.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundedImageView icLauncher;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Parameter order is alphabetical and must match the order of the subclass's casts.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, RoundedImageView icLauncher, ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.icLauncher = icLauncher;
    this.progressbar = progressbar;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must attach the root itself.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }
}
