/*
 * Wraps the fragment_screen_mirroring layout, whose top-level view is a ScrollView, without
 * exposing any child views; the only reference kept is that root, returned by getRoot.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calbedor.tvcast.screenmirroring.R;

public final class FragmentScreenMirroringBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentScreenMirroringBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_screen_mirroring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenMirroringBinding bind(@NonNull View rootView) {
    // Binding needs only the root, so this explicit null check stands in for the per-id lookups
    // and gives the exception the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails here with ClassCastException.
    return new FragmentScreenMirroringBinding((ScrollView) rootView);
  }
}
