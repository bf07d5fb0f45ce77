/*
 * Declares the typed view references of the image search screen: a back button, a search button, a
 * close-search button, a text field, a progress bar and an image list. The static inflate methods
 * hand the layout to the data binding runtime. The runtime builds the concrete subclass and passes
 * the looked-up views to the constructor, where each final field is assigned once.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * View references for R.layout.activity_image_search. Each field is set once in the constructor.
 */
public abstract class ActivityImageSearchBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBack;

  @NonNull
  public final RippleView btnCloseSearch;

  @NonNull
  public final RippleView btnSearch;

  @NonNull
  public final AppCompatEditText edSearch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Each view is matched to its field by position, not by id, so a subclass must pass the views in
   * exactly this parameter order.
   */
  public ActivityImageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnBack, RippleView btnCloseSearch, RippleView btnSearch, AppCompatEditText edSearch,
      ProgressBar progress, RecyclerView rvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCloseSearch = btnCloseSearch;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.progress = progress;
    this.rvImage = rvImage;
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the root, for example through setContentView.
    return ViewDataBinding.<ActivityImageSearchBinding>inflateInternal(inflater, R.layout.activity_image_search, null, false, component);
  }
}
