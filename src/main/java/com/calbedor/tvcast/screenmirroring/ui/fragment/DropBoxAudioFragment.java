/*
 * Lists Dropbox audio file metadata in a vertical RecyclerView and hands a tapped file to
 * playback. newInstance both sets mFiles and stores the files in the arguments, and onCreate
 * rereads them from the arguments only on restore. A tap checks StreamingManager for a connected
 * device. With one, a copy of the list becomes App's audio queue and the tapped position becomes
 * App.MEDIA_INDEX before the player activity opens. Without one, the device screen opens instead.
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
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAudioBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileMetadataArguments;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxAudioAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxAudioShowActivity;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxAudioFragment extends Fragment implements OnClickDropBoxListener {

    public FragmentAudioBinding binding;
    /**
     * Starts empty; a fragment the system rebuilds through the no-argument constructor refills it
     * from its arguments in onCreate.
     */
    public List mFiles = new ArrayList<>();


    public DropBoxAudioFragment() {
    }

    public DropBoxAudioFragment(List files) {
        this.mFiles = files;
    }

    public static DropBoxAudioFragment newInstance(List files) {
        DropBoxAudioFragment fragment = new DropBoxAudioFragment(files);
        // The files go into the arguments too, so the fragment that the system rebuilds through the
        // no-argument constructor, after a rotation or a process restore, lists them again.
        fragment.setArguments(FileMetadataArguments.of(files));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation savedInstanceState is null and mFiles already holds the list the
        // constructor was given, so the arguments are read only when the fragment is being
        // restored.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = FileMetadataArguments.files(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAudioBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileDropBox(Metadata metadata, int position) {
        // Both checks matter: a device that exists but is not connected also sends the user to the
        // device screen.
        if (StreamingManager.getInstance(getContext()).getDevice() != null
        && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The queue gets a fresh list, so later edits to App's queue, such as deletes from the
            // queue sheet, leave mFiles unchanged.
            List list = new ArrayList();
            for (Metadata metadata1 : (List<? extends Metadata>) mFiles) {
                list.add(metadata1);
            }
            App.setDropBoxAudioQueueList(list);
            // The intent carries no extras; the queue and index reach the next screen only through
            // App's static state, so both are set before startActivity.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), DropBoxAudioShowActivity.class));
        }
        else {
            startDeviceActivity();
        }
    }

    private void initData() {
        DropBoxAudioAdapter mDropBoxAudioAdapter = new DropBoxAudioAdapter(getContext(), this);
        mDropBoxAudioAdapter.setFiles(mFiles);
        binding.rvAudio.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvAudio.setAdapter(mDropBoxAudioAdapter);
        // An empty list hides the RecyclerView entirely, instead of showing it with no rows.
        if (mFiles.isEmpty()){
            binding.rvAudio.setVisibility(View.GONE);
        } else {
            binding.rvAudio.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
