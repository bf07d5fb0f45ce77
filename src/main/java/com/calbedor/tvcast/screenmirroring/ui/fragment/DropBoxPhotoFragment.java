/*
 * Lists Dropbox photo file metadata in a vertical RecyclerView, with thumbnails loaded through a
 * Picasso instance built on the Dropbox client. newInstance both sets mFiles and stores the files
 * in the arguments, and onCreate rereads them only on restore. A tap checks StreamingManager for a
 * connected device. With one, a copy of the list becomes App's photo queue and the tapped position
 * travels in the intent to the photo viewer. Without one, the device screen opens instead.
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
import com.calbedor.tvcast.screenmirroring.databinding.FragmentPhotoBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileMetadataArguments;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxPhotoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxPhotoShowActivity;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxPhotoFragment extends Fragment implements OnClickDropBoxListener {

    /**
     * Starts empty; a fragment the system rebuilds through the no-argument constructor refills it
     * from its arguments in onCreate.
     */
    public List mFiles = new ArrayList<>();
    public FragmentPhotoBinding binding;


    public DropBoxPhotoFragment() {
    }

    public DropBoxPhotoFragment(List files) {
        this.mFiles = files;
    }

    public static DropBoxPhotoFragment newInstance(List files) {
        DropBoxPhotoFragment fragment = new DropBoxPhotoFragment(files);
        // The files go into the arguments too, so the fragment that the system rebuilds through the
        // no-argument constructor, after a rotation or a process restore, lists them again.
        fragment.setArguments(FileMetadataArguments.of(files));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means a first creation, where the constructor has already set
        // mFiles, so the arguments are read only on restore.
        if (savedInstanceState != null && getArguments() != null) {
            mFiles = FileMetadataArguments.files(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhotoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onClickFileDropBox(Metadata metadata, int position) {
        // Both checks matter: a device that exists but is not connected also leads to the device
        // screen.
        if (StreamingManager.getInstance(getContext()).getDevice() != null
                && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The queue gets a fresh list, so edits to App's photo queue leave mFiles unchanged.
            List list = new ArrayList();
            for (Metadata metadata1 : (List<? extends Metadata>) mFiles) {
                list.add(metadata1);
            }
            App.setDropBoxPhotoQueueList(list);
            Intent intent = new Intent(getContext(), DropBoxPhotoShowActivity.class);
            // Unlike the audio and video lists, the position travels in the intent, keyed by the
            // viewer's canonical class name, so the receiving side has to read the same key.
            intent.putExtra(DropBoxPhotoShowActivity.class.getCanonicalName(), position);
            startActivity(intent);
        }
        else {
            startDeviceActivity();
        }
    }

    private void initData() {
        // PicassoClient is initialised with the current context and Dropbox client before the
        // adapter asks it for a Picasso instance, so this order has to hold; it runs again on
        // every view creation.
        PicassoClient.init(getContext(), DropboxClientFactory.getClient());
        DropBoxPhotoAdapter mDropBoxPhotoAdapter = new DropBoxPhotoAdapter(getContext(), PicassoClient.getPicasso(), this);
        mDropBoxPhotoAdapter.setFiles(mFiles);
        binding.rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvPhoto.setAdapter(mDropBoxPhotoAdapter);
        // An empty list hides the RecyclerView entirely instead of showing it with no rows.
        if (mFiles.isEmpty()){
            binding.rvPhoto.setVisibility(View.GONE);
        } else {
            binding.rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
