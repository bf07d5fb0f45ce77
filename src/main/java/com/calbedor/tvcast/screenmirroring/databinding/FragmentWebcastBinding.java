/*
 * Gives typed access to the Compose host view of the web-cast layout. inflate builds the tree from
 * R.layout.fragment_webcast and passes its root to bind, which finds the ComposeView by id and
 * wraps it together with the root. The holder sets no Compose content itself; callers set it on
 * composeView.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for fragment_webcast, a frame holding the ComposeView of the web-cast screen.
 */
public final class FragmentWebcastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentWebcastBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root and not parent.
    // Attaching by hand afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.fragment_webcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebcastBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the labeled block to the error path, which reports the missing
    // id by its resource name.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type in the layout throws
      // ClassCastException here, after the id lookup has succeeded.
      return new FragmentWebcastBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
