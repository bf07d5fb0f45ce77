/*
 * Shows the app-wide audio queue as a bottom sheet and passes the user's choices on as broadcasts.
 * Both the list and the "Queue N" header are read from App's queue list, and both are refreshed
 * after each deletion. Deleting an item changes that shared list itself and then announces the
 * removed position. Tapping an item only announces the position to play and closes the sheet.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetAudioQueueBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioQueueListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.AudioQueueAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AudioQueueFragment extends BottomSheetDialogFragment implements OnClickAudioQueueListener {
    public BottomSheetAudioQueueBinding binding;

    public AudioQueueAdapter mAudioQueueAdapter;

    public static AudioQueueFragment newInstance() {
        AudioQueueFragment fragment = new AudioQueueFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set in onCreate, before the dialog is built, for the BottomSheetDialog
        // theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BottomSheetAudioQueueBinding.inflate(inflater, container, false);
        // The adapter is created and attached before initData fills it.
        mAudioQueueAdapter = new AudioQueueAdapter(getContext(), this);
        binding.rvAudio.setAdapter(mAudioQueueAdapter);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        mAudioQueueAdapter.setAudioFiles(App.getAudioQueueList());
        // The header shows the queue size; for example, a queue of 5 files reads "Queue 5".
        binding.tvCountItem.setText("Queue " + App.getAudioQueueList().size());
    }

    @Override
    public void onDeleteAudioQueueItem(AudioFile file, int position) {
        // Removal happens before initData so the list and the count reflect it; a queue of 5 then
        // shows "Queue 4".
        App.removeAudioQueueList(file);
        initData();
        Intent intent = new Intent();
        intent.setAction("DELETE_AUDIO_IN_QUEUE");
        // Receivers of DELETE_AUDIO_IN_QUEUE get the adapter position the item had before it was
        // removed.
        intent.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void onClickAudioQueueItem(AudioFile file, int position) {
        Intent intent = new Intent();
        intent.setAction("PLAY_AUDIO_IN_QUEUE");
        intent.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
        // The sheet closes right after the play request is sent.
        dismiss();
    }
}
