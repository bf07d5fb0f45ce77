/*
 * Gives typed access to the watch-video guide dialog's root LinearLayout and its single image.
 * inflate builds the layout and passes it to bind, which finds the image by ID and throws if it is
 * absent.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

public final class DialogGuideWatchVideoBinding {
  public final LinearLayout rootView;

  public final ImageView img1;

  public DialogGuideWatchVideoBinding(LinearLayout rootView, ImageView img1) {
    this.rootView = rootView;
    this.img1 = img1;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGuideWatchVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGuideWatchVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout params;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_guide_watch_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGuideWatchVideoBinding bind(View rootView) {
    int id;
    // id is set before the search, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new DialogGuideWatchVideoBinding((LinearLayout) rootView, img1);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
