/*
 * Shows App's current audio queue as a bottom sheet and relays user actions by broadcast.
 * onCreateView builds the adapter first, then initData feeds it the queue and updates the count
 * label. Deleting an item removes it from App's queue, refreshes the sheet and broadcasts
 * DELETE_AUDIO_IN_QUEUE with the item's position. Tapping an item broadcasts PLAY_AUDIO_IN_QUEUE
 * with the position and closes the sheet.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetAudioQueueBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxAudioQueueListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxAudioQueueAdapter;
import com.dropbox.core.v2.files.Metadata;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DropBoxAudioQueueFragment extends BottomSheetDialogFragment implements OnClickDropBoxAudioQueueListener {

    public BottomSheetAudioQueueBinding binding;
    public DropBoxAudioQueueAdapter mDropBoxAudioQueueAdapter;

    public DropBoxAudioQueueFragment() {
    }

    public static DropBoxAudioQueueFragment newInstance() {
        return new DropBoxAudioQueueFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetAudioQueueBinding.inflate(inflater, container, false);
        // Must be created before initData, which calls into it.
        mDropBoxAudioQueueAdapter = new DropBoxAudioQueueAdapter(getContext(), this);
        binding.rvAudio.setAdapter(mDropBoxAudioQueueAdapter);

        initData();

        return binding.getRoot();
    }

    @Override
    public void onDeleteAudioQueueItem(Metadata file, int position) {
        // The item is removed before the broadcast, so a receiver that reads App's queue already
        // sees it gone. The position sent is the index the item held before removal.
        App.removeDropBoxAudioQueueList(file);
        initData();

        Intent intent = new Intent();
        // The intent names only an action, with no component or package, so it goes out as an
        // implicit broadcast.
        intent.setAction("DELETE_AUDIO_IN_QUEUE");
        intent.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void onClickAudioQueueItem(Metadata file, int position) {
        Intent intent = new Intent();
        intent.setAction("PLAY_AUDIO_IN_QUEUE");
        intent.putExtra("AUDIO_POSITION_IN_QUEUE", position);
        requireContext().sendBroadcast(intent);
        // The sheet closes after sending, so a single tap both selects the item and dismisses the
        // queue.
        dismiss();
    }

    private void initData() {
        mDropBoxAudioQueueAdapter.setAudioList(App.getDropBoxAudioQueueList());
        // The label shows the queue size after any removal; a queue of three items reads Queue 3.
        binding.tvCountItem.setText("Queue " + App.getDropBoxAudioQueueList().size());
    }
}
