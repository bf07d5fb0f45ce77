/*
 * Lists Dropbox video file metadata in a vertical RecyclerView, with thumbnails through a Picasso
 * instance built on the Dropbox client. newInstance both sets mFiles and stores the files in the
 * arguments, and onCreate rereads them only on restore. A tap checks StreamingManager for a
 * connected device. With one, a copy of the list becomes App's video queue, the tapped position
 * becomes App.MEDIA_INDEX and the video viewer opens. Without one, the device screen opens
 * instead.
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
import com.calbedor.tvcast.screenmirroring.databinding.FragmentVideoBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileMetadataArguments;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxVideoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxVideoShowActivity;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxVideoFragment extends Fragment implements OnClickDropBoxListener {

    public FragmentVideoBinding binding;
    /**
     * Starts empty; a fragment the system rebuilds through the no-argument constructor refills it
     * from its arguments in onCreate.
     */
    public List mFiles = new ArrayList<>();


    public DropBoxVideoFragment() {
    }

    public DropBoxVideoFragment(List files) {
        this.mFiles = files;
    }

    public static DropBoxVideoFragment newInstance(List files) {
        DropBoxVideoFragment fragment = new DropBoxVideoFragment(files);
        // The files go into the arguments too, so the fragment that the system rebuilds through the
        // no-argument constructor, after a rotation or a process restore, lists them again.
        fragment.setArguments(FileMetadataArguments.of(files));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation savedInstanceState is null and the constructor has already set
        // mFiles, so the arguments are read only when the fragment is being restored.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = FileMetadataArguments.files(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileDropBox(Metadata metadata, int position) {
        // Both checks matter: a found but unconnected device also sends the user to the device
        // screen.
        if (StreamingManager.getInstance(getContext()).getDevice() != null
                && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // A fresh list goes into App's video queue, so edits to that queue leave mFiles
            // unchanged.
            List list = new ArrayList();
            for (Metadata metadata1 : (List<? extends Metadata>) mFiles) {
                list.add(metadata1);
            }
            App.setDropBoxVideoQueueList(list);
            // The intent carries no extras; the queue and index reach the viewer only through
            // App's static state, so both are set before startActivity.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), DropBoxVideoShowActivity.class));
        }
        else {
            startDeviceActivity();
        }
    }

    private void initData() {
        // PicassoClient is initialised with the current context and Dropbox client before the
        // adapter takes its Picasso instance, so this order has to hold.
        PicassoClient.init(getContext(), DropboxClientFactory.getClient());
        DropBoxVideoAdapter mDropBoxVideoAdapter = new DropBoxVideoAdapter(getContext(),PicassoClient.getPicasso(), this);
        mDropBoxVideoAdapter.setFiles(mFiles);
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvVideo.setAdapter(mDropBoxVideoAdapter);
        // An empty list hides the RecyclerView entirely instead of showing it with no rows.
        if (mFiles.isEmpty()){
            binding.rvVideo.setVisibility(View.GONE);
        } else {
            binding.rvVideo.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
