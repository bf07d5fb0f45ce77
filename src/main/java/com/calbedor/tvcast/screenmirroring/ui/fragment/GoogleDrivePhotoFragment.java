/*
 * Lists a set of Google Drive photos in a vertical RecyclerView and opens the photo show screen at
 * the tapped photo. newInstance stores the list in both the field and the arguments. onCreate
 * restores it from the arguments when the fragment is recreated, and onCreateView hands it to a
 * fresh adapter. A tap needs a connected device from StreamingManager: the whole list is then
 * copied into App's photo queue and the position travels in the launch intent; otherwise the
 * device screen opens.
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
import com.calbedor.tvcast.screenmirroring.databinding.FragmentPhotoBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDrivePhotoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDrivePhotoShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoogleDrivePhotoFragment extends Fragment implements OnClickGoogleDriveListener {
    public FragmentPhotoBinding binding;
    /**
     * Untyped list of photo files. It starts empty, so a fragment made without a list reaches
     * initData with a hidden RecyclerView rather than a null list.
     */
    public List         mFiles       = new ArrayList<>();

    public GoogleDrivePhotoFragment() {
    }

    public GoogleDrivePhotoFragment(List files) {
        mFiles = files;
    }

    public static GoogleDrivePhotoFragment newInstance(List files) {
        GoogleDrivePhotoFragment fragment = new GoogleDrivePhotoFragment(files);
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
        // Only a recreated fragment, one with a saved state, reloads the list from the arguments.
        // A fresh one keeps the list set by the constructor.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = (List) getArguments().getSerializable("files");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhotoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileGoogleDrive(GoogleDriveFile file, int position) {
        // The null check guards isConnected from a missing device. When there is no connected
        // device, the tap opens device selection and is not replayed afterwards.
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // A copy of mFiles, not the same list object, becomes App's photo queue.
            List queueList = new ArrayList();
            for (Object file1 : mFiles) {
                queueList.add(file1);
            }
            App.setGoogleDrivePhotoQueueList(queueList);
            Intent intent = new Intent(getContext(), GoogleDrivePhotoShowActivity.class);
            // Unlike the audio and video lists, which use App.MEDIA_INDEX, the start index goes
            // into the intent. It is keyed by the activity's canonical class name, so the show
            // screen has to read it with that same key. The index matches the queue, because both
            // come from mFiles in the same order.
            intent.putExtra(GoogleDrivePhotoShowActivity.class.getCanonicalName(), position);
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }

    /**
     * Builds a new adapter on each view creation. With no photos the RecyclerView is set to GONE,
     * and with at least one it is set to VISIBLE.
     */
    private void initData() {
        GoogleDrivePhotoAdapter photoAdapter = new GoogleDrivePhotoAdapter(getContext(), this);
        photoAdapter.setFiles(mFiles);
        binding.rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvPhoto.setAdapter(photoAdapter);
        if (mFiles.isEmpty()) {
            binding.rvPhoto.setVisibility(View.GONE);
        } else {
            binding.rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        startActivity(new Intent(getContext(), DeviceActivityNew.class));
    }
}
