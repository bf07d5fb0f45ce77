/*
 * Lists a set of Google Drive audio files in a vertical RecyclerView and turns a tap into playback
 * of the whole set. newInstance stores the list in both the field and the arguments. onCreate
 * reads it back from the arguments on a restore, and onCreateView builds the adapter from
 * whichever list is in place. A tap first checks StreamingManager for a connected device. With
 * one, it copies the list into App's audio queue, records the tapped index in App.MEDIA_INDEX and
 * opens the audio show screen; without one, it opens the device screen instead.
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
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAudioBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDriveAudioAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveAudioShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoogleDriveAudioFragment extends Fragment implements OnClickGoogleDriveListener {
    public FragmentAudioBinding binding;
    /**
     * Untyped list of the files shown here. It starts empty, so a fragment built with no list
     * shows an empty, hidden RecyclerView rather than failing in initData.
     */
    public List         mFiles       = new ArrayList<>();

    public GoogleDriveAudioFragment() {
    }

    public GoogleDriveAudioFragment(List files) {
        mFiles = files;
    }

    public static GoogleDriveAudioFragment newInstance(List files) {
        GoogleDriveAudioFragment fragment = new GoogleDriveAudioFragment(files);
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
        // The list is read back from the arguments only on a restore, when savedInstanceState is
        // set. On a first creation, mFiles already holds the list passed to the constructor.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = (List) getArguments().getSerializable("files");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAudioBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileGoogleDrive(GoogleDriveFile file, int position) {
        // The null check comes first, so isConnected is never called on a missing device. Any
        // other state sends the user to device selection, and the tap is not remembered.
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // A new list is filled with every file in mFiles, so App receives a separate list
            // object from the one this fragment displays.
            List queueList = new ArrayList();
            for (Object file1 : mFiles) {
                queueList.add(file1);
            }
            App.setGoogleDriveAudioQueueList(queueList);
            // The adapter was given mFiles, so the tapped position indexes the copied queue
            // directly; for example, tapping the third row stores 2, which points at the third
            // file.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), GoogleDriveAudioShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    /**
     * A new adapter is built on each view creation. An empty list hides the RecyclerView with GONE
     * instead of showing an empty area, and a later call with files makes it VISIBLE again.
     */
    private void initData() {
        GoogleDriveAudioAdapter audioAdapter = new GoogleDriveAudioAdapter(getContext(), this);
        audioAdapter.setFiles(mFiles);
        binding.rvAudio.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvAudio.setAdapter(audioAdapter);
        if (mFiles.isEmpty()) {
            binding.rvAudio.setVisibility(View.GONE);
        } else {
            binding.rvAudio.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        startActivity(new Intent(getContext(), DeviceActivityNew.class));
    }
}
