/*
 * Shows the app-wide Google Drive audio queue in a bottom sheet and lets the user delete an entry
 * or pick one to play. The queue itself lives in App; this sheet reads it in initData and changes
 * it only on delete. Both actions are announced as broadcasts carrying the row position under
 * AUDIO_POSITION_IN_QUEUE, for any receiver registered for those actions.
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
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetAudioQueueBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveAudioQueueListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDriveAudioQueueAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GoogleDriveAudioQueueFragment extends BottomSheetDialogFragment implements OnClickGoogleDriveAudioQueueListener {
    public BottomSheetAudioQueueBinding binding;
    public GoogleDriveAudioQueueAdapter mGoogleDriveAudioQueueAdapter;

    public GoogleDriveAudioQueueFragment() {
    }

    public static GoogleDriveAudioQueueFragment newInstance() {
        GoogleDriveAudioQueueFragment fragment = new GoogleDriveAudioQueueFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetAudioQueueBinding.inflate(inflater, container, false);

        // The adapter has to exist before initData runs, because initData fills it from App's
        // queue.
        mGoogleDriveAudioQueueAdapter = new GoogleDriveAudioQueueAdapter(getContext(), this);
        binding.rvAudio.setAdapter(mGoogleDriveAudioQueueAdapter);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDeleteAudioQueueItem(GoogleDriveFile audioItem, int position) {
        // The item leaves App's queue before the redraw, so the list and count refresh without it.
        // The broadcast still carries its old position; for example, deleting row 1 of three
        // leaves two rows and sends 1.
        App.removeGoogleDriveAudioQueueList(audioItem);
        initData();

        Intent deleteAudioInQueue = new Intent();
        deleteAudioInQueue.setAction("DELETE_AUDIO_IN_QUEUE");
        deleteAudioInQueue.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        // requireContext throws if the sheet is no longer attached when the delete arrives.
        requireContext().sendBroadcast(deleteAudioInQueue);
    }

    @Override
    public void onClickAudioQueueItem(GoogleDriveFile audioItem, int position) {
        Intent playAudioInQueue = new Intent();
        playAudioInQueue.setAction("PLAY_AUDIO_IN_QUEUE");
        playAudioInQueue.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(playAudioInQueue);

        // The sheet closes only after the broadcast has gone out; picking an item does not change
        // App's queue.
        dismiss();
    }

    private void initData() {
        mGoogleDriveAudioQueueAdapter.setAudioList(App.getGoogleDriveAudioQueueList());
        // The count reads the queue again after any change, giving text such as "Queue 3" for
        // three items.
        binding.tvCountItem.setText("Queue " + App.getGoogleDriveAudioQueueList().size());
    }
}
