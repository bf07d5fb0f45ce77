/*
 * Lists the Dropbox video queue held in App inside a bottom sheet and passes the user's choices to
 * the rest of the app as broadcasts. onCreateView sets up the Dropbox client and gives it to the
 * adapter, with this fragment as the listener. The adapter calls back here when an item is clicked
 * or deleted. A click broadcasts a play request with the item's position and closes the sheet. A
 * delete edits the shared queue, refreshes the list and broadcasts a delete request.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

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
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxVideoQueueAdapter;
import com.dropbox.core.v2.files.o_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dropbox.DropBoxConfig;

import dropbox.DropBoxUtils2;

import queue.DropBoxVideoQueueListener;

public class DropBoxVideoQueueFragment extends BottomSheetDialogFragment implements DropBoxVideoQueueListener {
    private BottomSheetVideoQueueBinding binding;
    private DropBoxVideoQueueAdapter mDropBoxQueueAdapter;

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The shared queue is read fresh on each call, so after a delete both the list and the
        // count label show the shorter queue; for three videos the label reads "Queue 3".
        mDropBoxQueueAdapter.setVideos(App.getDropBoxVideoQueue());
        binding.tvCountItem.setText("Queue " + App.getDropBoxVideoQueue().size());
    }

    public static DropBoxVideoQueueFragment newInstance() {
        return new DropBoxVideoQueueFragment();
    }

    @Override
    public void onClickVideoQueueItem(o_2 video, int position) {
        Intent intent = new Intent();
        intent.setAction("PLAY_VIDEO_IN_QUEUE");
        intent.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, 2132082980);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetVideoQueueBinding.inflate(inflater, container, false);
        // init is called before getClient, so the client given to the adapter is the one set up
        // here from DropBoxConfig.
        DropBoxUtils2.init(getContext(), DropBoxConfig.getConfig());
        mDropBoxQueueAdapter = new DropBoxVideoQueueAdapter(getContext(), DropBoxUtils2.getClient(), this);
        binding.rvVideo.setAdapter(mDropBoxQueueAdapter);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDeleteVideoQueueItem(o_2 video, int position) {
        // The queue is changed before the broadcast goes out. The position sent is the one the
        // adapter reported for the item before it was removed, so receivers see a shorter queue
        // than that index came from.
        App.removeFromDropBoxVideoQueue(video);
        initData();
        Intent intent = new Intent();
        intent.setAction("DELETE_VIDEO_IN_QUEUE");
        intent.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
    }
}
