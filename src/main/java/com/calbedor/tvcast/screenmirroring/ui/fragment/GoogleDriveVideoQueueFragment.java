/*
 * Presents App's Google Drive video queue as a bottom sheet where an entry can be removed or
 * chosen for playback. The sheet keeps no list of its own: initData pulls the current queue from
 * App into the adapter and the count label. Removal edits App's queue, and both removal and
 * selection send a broadcast with the row position under VIDEO_POSITION_IN_QUEUE.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetVideoQueueBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveVideoQueueListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleVideoQueueAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GoogleDriveVideoQueueFragment extends BottomSheetDialogFragment implements OnClickGoogleDriveVideoQueueListener {
    public BottomSheetVideoQueueBinding binding;
    public GoogleVideoQueueAdapter mGoogleVideoQueueAdapter;

    public GoogleDriveVideoQueueFragment() {
    }

    public static GoogleDriveVideoQueueFragment newInstance() {
        GoogleDriveVideoQueueFragment fragment = new GoogleDriveVideoQueueFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style is applied here because setStyle has no effect once the dialog exists.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetVideoQueueBinding.inflate(inflater, container, false);

        // initData fills this adapter from App's queue, so the adapter must be created before
        // initData is called.
        mGoogleVideoQueueAdapter = new GoogleVideoQueueAdapter(getContext(), this);
        binding.rvVideo.setAdapter(mGoogleVideoQueueAdapter);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDeleteVideoQueueItem(GoogleDriveFile videoItem, int position) {
        // Removing first lets initData redraw the rows and count without the item. The broadcast
        // then sends the position the item held before removal; for example, deleting the last of
        // four rows sends 3.
        App.removeGoogleDriveVideoQueueList(videoItem);
        initData();

        Intent deleteVideoInQueue = new Intent();
        deleteVideoInQueue.setAction("DELETE_VIDEO_IN_QUEUE");
        deleteVideoInQueue.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        // requireContext throws if the sheet has already been detached.
        requireContext().sendBroadcast(deleteVideoInQueue);
    }

    @Override
    public void onClickVideoQueueItem(GoogleDriveFile videoItem, int position) {

        Intent playVideoInQueue = new Intent();
        playVideoInQueue.setAction("PLAY_VIDEO_IN_QUEUE");
        playVideoInQueue.putExtra("VIDEO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(playVideoInQueue);

        // Choosing a video leaves App's queue as it is; the sheet just closes once the broadcast
        // is sent.
        dismiss();
    }

    private void initData() {
        mGoogleVideoQueueAdapter.setVideos(App.getGoogleDriveVideoQueueList());
        // The count is read from the queue after each change, giving text such as "Queue 4".
        binding.tvCountItem.setText("Queue " + App.getGoogleDriveVideoQueueList().size());
    }
}
