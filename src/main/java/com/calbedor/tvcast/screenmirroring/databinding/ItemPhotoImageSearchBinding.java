/*
 * Declares typed references to the views of the item_photo_image_search layout, along with static
 * factories that produce the binding. The layout holds an ad frame, a content container and two
 * square image cells, each with a rounded image. The inflate overloads that take no component
 * fetch DataBindingUtil's default component and pass it to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding.inflateInternal. The bind overloads work the
 * same way on a view that is already inflated, and the subclass in this package passes the found
 * views into the constructor.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.view.SquareRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPhotoImageSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SquareRelativeLayout itemImage1;

  @NonNull
  public final SquareRelativeLayout itemImage2;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final RoundedImageView ivImage2;

  /**
   * The first three arguments go to ViewDataBinding unchanged. Each view is then stored in a final
   * field, so these references cannot be reassigned after construction.
   */
  public ItemPhotoImageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, LinearLayout contentContainer, SquareRelativeLayout itemImage1,
      SquareRelativeLayout itemImage2, RoundedImageView ivImage1, RoundedImageView ivImage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.contentContainer = contentContainer;
    this.itemImage1 = itemImage1;
    this.itemImage2 = itemImage2;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
  }

  @NonNull
  public static ItemPhotoImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default component, which is null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies the layout params for the root view.
    return ViewDataBinding.<ItemPhotoImageSearchBinding>inflateInternal(inflater, R.layout.item_photo_image_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the layout params declared on the root in XML have
    // no parent to be resolved against.
    return ViewDataBinding.<ItemPhotoImageSearchBinding>inflateInternal(inflater, R.layout.item_photo_image_search, null, false, component);
  }

  public static ItemPhotoImageSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoImageSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows its result to
    // this type.
    return (ItemPhotoImageSearchBinding)bind(component, view, R.layout.item_photo_image_search);
  }
}
