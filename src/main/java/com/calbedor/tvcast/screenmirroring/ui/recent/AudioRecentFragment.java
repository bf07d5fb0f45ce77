/*
 * Lists the audio files recently cast, read from history rows of type 3. loadData runs from
 * onCreateView and again on every resume. Each run skips files that no longer exist and deletes
 * their history rows. It publishes the list both to App's audio queue and to the adapter, so a
 * tapped position is also an index into that queue. A tap opens the audio player when a TV is
 * connected, otherwise the device screen.
 */
package com.calbedor.tvcast.screenmirroring.ui.recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAudioBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioListener;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.adapter.AudioRecentAdapter;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioRecentFragment extends Fragment implements OnClickAudioListener {

    public HomeViewModel mHomeViewModel;
    public AudioRecentAdapter mAudioRecentAdapter;
    public FragmentAudioBinding binding;

    public static AudioRecentFragment newInstance() {
        return new AudioRecentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAudioBinding.inflate(inflater, container, false);
        // The binding must exist before initData, which attaches the adapter to rvAudio.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickAudioItem(AudioFile audio, int position) {
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The position is stored globally so AudioShowActivity can start from the same item in
            // the queue set by loadData.
            App.MEDIA_INDEX = position;
            Intent intent = new Intent(getContext(), AudioShowActivity.class);
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }

    private void initData() {

        // The ViewModel is scoped to this fragment, not to the hosting activity.
        mHomeViewModel = ViewModelProviders.of(this,
                InjectorUtils.getHomeViewModelFactory(getContext())).get(HomeViewModel.class);
        mAudioRecentAdapter = new AudioRecentAdapter(getContext(), this);
        binding.rvAudio.setAdapter(mAudioRecentAdapter);

        loadData();
    }

    private void loadData() {
        List<AudioFile> audioFiles = new ArrayList<>();
        // History type 3 holds the recently cast audio files
        List<History> audios = mHomeViewModel.getHistories(3);
        for (History item : audios) {
            File file = new File(item.getPath());
            // A file that is gone is left out and its history row is deleted, so it will not
            // return on the next load.
            if (file.exists()) {
                AudioFile audioFile = new AudioFile();
                audioFile.setName(file.getName());
                audioFile.setPath(file.getPath());
                audioFile.setSize(file.length());
                audioFiles.add(audioFile);
            } else {
                mHomeViewModel.deleteHistoryById(item.getId());
            }
        }
        // Queue and adapter get the same list in the same order, which keeps MEDIA_INDEX aligned
        // with what was tapped.
        App.setAudioQueueList(audioFiles);
        mAudioRecentAdapter.setAudioFiles(audioFiles);
        // The empty view is shown only when no listed file still exists.
        if (audioFiles.isEmpty()) {
            binding.emptyLayout.contentEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.contentEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
