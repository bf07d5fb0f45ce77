/*
 * Shows the device's video folders in a list and opens one when tapped. Each load asks FileFilter
 * for the album listing (request 102) and passes the returned directories to VideoFolderAdapter. A
 * folder tap starts VideoAlbumActivity with that folder's path. On first display loadData runs
 * twice, once from onCreateView through initData and again from onResume. onTextSearch passes the
 * query to the adapter's filter.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbedor.tvcast.screenmirroring.databinding.FragmentAlbumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoFolderListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.VideoFolderAdapter;

import java.util.List;

public class VideoAlbumFragment extends Fragment implements OnClickVideoFolderListener {
    public VideoFolderAdapter mFolderAdapter;
    public FragmentAlbumBinding binding;

    public static VideoAlbumFragment newInstance() {
        return new VideoAlbumFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAlbumBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickFolderItem(Directory folder, int position) {
        Intent intent = new Intent(getContext(), VideoAlbumActivity.class);
        // The path is stored under VideoAlbumActivity's canonical class name, so the receiving
        // activity has to read the extra with that same key.
        intent.putExtra(VideoAlbumActivity.class.getCanonicalName(), folder.getPath());
        startActivity(intent);
    }

    private void initData() {
        // The adapter is created before loadData runs, because the callback writes the result
        // straight into mFolderAdapter.
        mFolderAdapter = new VideoFolderAdapter(getContext(), this);
        binding.rvFolder.setAdapter(mFolderAdapter);
        loadData();
    }

    private void loadData() {
        // 102 requests the video album listing
        FileFilter.getVideos(102, requireActivity(), new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                mFolderAdapter.setDirectories(directories);
            }
        });
    }

    public void onTextSearch(String s) {
        // A NullPointerException is caught and logged, for example when this is called before
        // onCreateView has created the adapter.
        try {
            mFolderAdapter.getFilter().filter(s);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
