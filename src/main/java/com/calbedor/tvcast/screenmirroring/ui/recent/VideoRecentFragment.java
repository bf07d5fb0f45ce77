/*
 * Shows recently cast video files from history in a three-column grid and sends a tap either to
 * playback or to device selection. onCreateView inflates the binding and runs initData, which
 * builds the view model and adapter before the first loadData. onResume reloads, so the grid
 * reflects history changes made while the fragment was away. loadData also publishes the same file
 * list as the app-wide video queue, and a tap passes only a position, so playback relies on the
 * queue and the adapter holding the same order.
 */
package com.calbedor.tvcast.screenmirroring.ui.recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentVideoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.BaseFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoListener;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.adapter.VideoRecentAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoRecentFragment extends Fragment implements OnClickVideoListener {

    public FragmentVideoBinding binding;
    public HomeViewModel mHomeViewModel;
    public VideoRecentAdapter mVideoRecentAdapter;

    public static VideoRecentFragment newInstance() {
        return new VideoRecentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickVideoItem(VideoFile videoFile, int position) {
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), VideoShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    @Override
    public void onClickCameraItem(String pathVideoRecent) {

    }

    /**
     * Must run before loadData, because loadData uses both the view model and the adapter created
     * here.
     */
    private void initData() {
        mHomeViewModel = ViewModelProviders.of(this, InjectorUtils.getHomeViewModelFactory(getContext())).get(HomeViewModel.class);
        mVideoRecentAdapter = new VideoRecentAdapter(getContext(), this);
        binding.rvVideo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvVideo.setAdapter(mVideoRecentAdapter);
        loadData();
    }

    /**
     * Turns history entries into VideoFile records, taking name, path and size from the file on
     * disk. An entry whose file no longer exists is left out and its history row is deleted. For
     * example, with three entries where the second file is gone, the grid shows two items and one
     * row is removed.
     */
    private void loadData() {
        List<BaseFile> baseFiles = new ArrayList<>();
        List<History> histories = mHomeViewModel.getHistories(2);
        for (int i = 0; i < histories.size(); i++) {
            History history = histories.get(i);
            File file = new File(history.getPath());
            if (file.exists()) {
                BaseFile postFile = new VideoFile();
                postFile.setName(file.getName());
                postFile.setPath(file.getPath());
                postFile.setSize(file.length());
                baseFiles.add(postFile);
            } else {
                mHomeViewModel.deleteHistoryById(history.getId());
            }
        }
        App.setVideoQueueList(baseFiles);
        mVideoRecentAdapter.setVideoFiles(baseFiles);
        // When no file survives, the empty layout replaces the grid, and a later non-empty load
        // swaps them back.
        if (baseFiles.isEmpty()) {
            binding.emptyLayout.contentEmptyLayout.setVisibility(View.VISIBLE);
            binding.rvVideo.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.contentEmptyLayout.setVisibility(View.GONE);
            binding.rvVideo.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
