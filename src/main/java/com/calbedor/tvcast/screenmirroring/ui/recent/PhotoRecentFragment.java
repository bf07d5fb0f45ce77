/*
 * Shows recently cast photos in a three-column grid, built from history rows of type 1. loadData
 * runs on view creation and on every resume. It drops missing files and deletes their history
 * rows, then hands the same list to App's image queue and to the adapter. A tap opens
 * PhotoShowActivity at that index when a TV is connected, otherwise the device screen.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentPhotoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoRecentFragment extends Fragment implements OnClickPhotoListener {

    public HomeViewModel mHomeViewModel;
    public PhotoRecentAdapter mPhotoRecentAdapter;
    public FragmentPhotoBinding binding;

    public static PhotoRecentFragment newInstance() {
        return new PhotoRecentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPhotoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickPhotoItem(ImageFile image, int position) {
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            Intent intent = new Intent(getContext(), PhotoShowActivity.class);
            // Set before startActivity so the photo viewer can read the tapped index into the
            // queue that loadData filled.
            App.MEDIA_INDEX = position;
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }

    /**
     * Camera taps do nothing in this list.
     */
    @Override
    public void onClickCameraItem(String path) {
    }

    private void initData() {
        mHomeViewModel = ViewModelProviders.of(this,
                InjectorUtils.getHomeViewModelFactory(getContext())).get(HomeViewModel.class);
        mPhotoRecentAdapter = new PhotoRecentAdapter(getContext(), this);
        // Three columns, so position 4 is the second row, second column.
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3));

        binding.rvPhoto.setAdapter(mPhotoRecentAdapter);

        loadData();
    }

    private void loadData() {
        List<ImageFile> imageFiles = new ArrayList<>();
        // History type 1 holds the recently cast photos
        List<History> images = mHomeViewModel.getHistories(1);
        // Order follows what getHistories returns; missing files are skipped and their rows
        // deleted.
        for (History item : images) {
            File file = new File(item.getPath());
            if (file.exists()) {
                ImageFile imageFile = new ImageFile();
                imageFile.setName(file.getName());
                imageFile.setPath(file.getPath());
                imageFile.setSize(file.length());
                imageFiles.add(imageFile);
            } else {
                mHomeViewModel.deleteHistoryById(item.getId());
            }
        }
        // Queue and adapter share one list, so adapter positions are valid queue indexes.
        App.setImageQueueList(imageFiles);
        mPhotoRecentAdapter.setImageFiles(imageFiles);
        // Shows the empty layout when every history entry was missing or there were none.
        if (imageFiles.isEmpty()) {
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
