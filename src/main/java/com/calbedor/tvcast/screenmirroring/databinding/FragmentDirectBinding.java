/*
 * Gives typed access to the start button of the direct-cast layout without data binding. inflate
 * builds the view tree and passes its root to bind, which looks the button up by id and wraps root
 * and button in one immutable holder. Callers can either inflate a fresh tree or bind a tree that
 * is already inflated.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_direct, the direct screen-cast page with its start / stop button.
 */
public final class FragmentDirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton startButton;

  private FragmentDirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton startButton) {
    this.rootView = rootView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, but it returns the
    // inflated root itself rather than the parent. That way bind always receives this layout's
    // root, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the single error path below. That path
    // turns the id into its resource name for the exception message.
    missingId: {
      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after the lookup has succeeded.
      return new FragmentDirectBinding((ConstraintLayout) rootView, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
