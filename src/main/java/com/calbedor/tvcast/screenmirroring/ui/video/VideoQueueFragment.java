/*
 * Bottom sheet listing the app-wide video queue held in App. It fills the list and a "Queue N"
 * count from App.getVideoQueue() when the view is created, and again after each delete. Deleting
 * or tapping an item is reported to the rest of the app by a broadcast that carries the item's
 * position, with the action DELETE_VIDEO_IN_QUEUE or PLAY_VIDEO_IN_QUEUE. Tapping also closes the
 * sheet.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetVideoQueueBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.ui.adapter.VideoQueueAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class VideoQueueFragment extends BottomSheetDialogFragment implements VideoQueueAdapter.OnClickVideoQueueListener {
    private BottomSheetVideoQueueBinding binding;
    private VideoQueueAdapter mVideoQueueAdapter;

    public static VideoQueueFragment newInstance() {
        VideoQueueFragment fragment = new VideoQueueFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2132082980);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = BottomSheetVideoQueueBinding.inflate(inflater, container, false);
        // The fragment itself is passed as the listener, so the adapter's delete and tap callbacks
        // arrive in the two overrides below.
        mVideoQueueAdapter = new VideoQueueAdapter(getContext(), this);
        binding.rvVideo.setAdapter(mVideoQueueAdapter);

        initData();

        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        mVideoQueueAdapter.setVideoFiles(App.getVideoQueue());
        // Example: a queue of three videos reads "Queue 3".
        binding.tvCountItem.setText("Queue " + App.getVideoQueue().size());
    }

    @Override
    public void onDeleteVideoQueueItem(VideoFile videoFile, int position) {
        // The item is removed from App before initData runs, so the list and the count already
        // reflect the deletion.
        App.removeFromVideoQueue(videoFile);
        initData();
        Intent intent = new Intent();
        intent.setAction("DELETE_VIDEO_IN_QUEUE");
        // The position sent is the item's index before removal, so a receiver can drop the
        // matching entry from its own copy of the queue.
        intent.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void onClickVideoQueueItem(VideoFile videoFile, int position) {
        Intent intent = new Intent();
        intent.setAction("PLAY_VIDEO_IN_QUEUE");
        intent.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        // The broadcast is sent before dismiss, while requireContext() still has a context to send
        // it from.
        requireContext().sendBroadcast(intent);
        dismiss();
    }
}
