/*
 * Lists a set of Google Drive videos in a vertical RecyclerView and starts the video show screen
 * from the tapped one. The list reaches the fragment through newInstance, which keeps it in both
 * the field and the arguments; onCreate takes it back from the arguments on a restore. When a row
 * is tapped and StreamingManager reports a connected device, the whole list is copied into App's
 * video queue and the row index is placed in App.MEDIA_INDEX before the show screen opens.
 * Otherwise the device screen opens.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentVideoBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDriveVideoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveVideoShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoogleDriveVideoFragment extends Fragment implements OnClickGoogleDriveListener {
    public FragmentVideoBinding binding;
    /**
     * Untyped list of video files. It defaults to empty, so initData can call isEmpty even when no
     * list was supplied.
     */
    public List         mFiles       = new ArrayList<>();

    public GoogleDriveVideoFragment() {
    }

    public GoogleDriveVideoFragment(List files) {
        mFiles = files;
    }

    public static GoogleDriveVideoFragment newInstance(List files) {
        GoogleDriveVideoFragment fragment = new GoogleDriveVideoFragment(files);
        // The files go into the arguments too, so the fragment that the system rebuilds through the
        // no-argument constructor, after a rotation or a process restore, lists them again.
        Bundle args = new Bundle();
        args.putSerializable("files", (Serializable) files);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state marks a recreated fragment, and only then is the list reloaded from the
        // arguments. On a first creation, the constructor has already set it.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = (List) getArguments().getSerializable("files");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileGoogleDrive(GoogleDriveFile file, int position) {
        // getDevice is checked for null before isConnected is called on it. Any failure of either
        // check leads to device selection instead of playback.
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // Every file in mFiles is copied into a new list, so App's video queue is a different
            // list object from the one shown here.
            List queueList = new ArrayList();
            for (Object file1 : mFiles) {
                queueList.add(file1);
            }
            App.setGoogleDriveVideoQueueList(queueList);
            // The index is shared through App rather than the intent, and it lines up with the
            // queue just stored; for example, the first row gives 0.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), GoogleDriveVideoShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    /**
     * A fresh adapter is created for each new view. An empty list sets the RecyclerView to GONE,
     * and a non-empty one sets it to VISIBLE.
     */
    private void initData() {
        GoogleDriveVideoAdapter videoAdapter = new GoogleDriveVideoAdapter(getContext(), this);
        videoAdapter.setFiles(mFiles);
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvVideo.setAdapter(videoAdapter);
        if (mFiles.isEmpty()) {
            binding.rvVideo.setVisibility(View.GONE);
        } else {
            binding.rvVideo.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        startActivity(new Intent(getContext(), DeviceActivityNew.class));
    }
}
