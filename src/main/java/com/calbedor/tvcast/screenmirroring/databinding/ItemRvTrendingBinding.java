/*
 * Holds the views of the item_rv_trending layout, whose RelativeLayout root also serves as the
 * player container and contains an ExoPlayer PlayerView. inflate builds the hierarchy unattached,
 * optionally adds it to the parent, and passes it to bind. bind finds the player view by id and
 * throws NullPointerException naming that id when it is absent.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemRvTrendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  private ItemRvTrendingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playerContainer, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rv_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTrendingBinding bind(@NonNull View rootView) {
    // The root view itself is the player container.
    RelativeLayout playerContainer = (RelativeLayout) rootView;

    // id holds the id currently being looked up, so the failure message can name it.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // rootView and playerContainer are the same object, so getRoot and playerContainer return
      // one view. A root that is not a RelativeLayout has already failed at the earlier cast.
      return new ItemRvTrendingBinding((RelativeLayout) rootView, playerContainer, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
