/*
 * Fills and clears VideoItemFragment's bound view fields. The constructor looks up rvVideo,
 * checked as a RecyclerView, and emptyLayout in the source view; each lookup throws if the id is
 * missing. unbind nulls both fields on the target, and a second call throws because target is
 * already cleared.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class VideoItemFragment_ViewBinding implements Unbinder {
  public VideoItemFragment target;

  public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind() {
    VideoItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.emptyLayout = null;
  }
}
