/*
 * Lists every audio file found on the device in a RecyclerView and, when one is tapped, opens
 * playback or device selection. The view binding is inflated first, then the adapter is built and
 * the list is loaded; the list is loaded again on every resume. Each load merges the scanned
 * directories into one list, which becomes both the adapter's content and the app-wide audio
 * queue. Search text is passed on to the adapter's filter.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAudioBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.AudioAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AudioItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AudioItemFragment extends Fragment implements OnClickAudioListener {

    /**
     * Created in initData during onCreateView, so it is null before the view exists.
     */
    public AudioAdapter mAudioAdapter;

    public FragmentAudioBinding binding;

    public final String TAG = "ConnectThePhone:AudioItem";

    public AudioItemFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AudioItemFragment.
     */
    public static AudioItemFragment newInstance() {
        AudioItemFragment fragment = new AudioItemFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initData, which attaches the adapter to binding.rvAudio.
        binding = FragmentAudioBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so files added or removed while away show up; on first display
        // this runs after the load already started from onCreateView.
        loadData();
    }

    @Override
    public void onClickAudioItem(AudioFile file, int position) {
        // Playback needs a connected device; a missing device, or one that is not connected, sends
        // the user to device selection instead.
        if (StreamingManager.getInstance(getContext()).getDevice() != null
                && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The position is shared through App so the playback screen can pick the same entry
            // from the app-wide audio queue set in loadData.
            App.MEDIA_INDEX = position;
            startActivity(new Intent(getContext(), AudioShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    private void initData() {
        mAudioAdapter = new AudioAdapter(getContext(), this);
        binding.rvAudio.setAdapter(mAudioAdapter);
        loadData();
    }

    private void loadData() {
        FileFilter.getAudios(101, requireActivity(), new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                Log.d(TAG, "File.... audio: " + directories.size());
                List<AudioFile> files = new ArrayList<>();

                // Directories are merged in the order the callback gives them; for example, two
                // folders with 3 and 2 files give one list of 5.
                for (Directory directory : (List<Directory>) directories) {
                    files.addAll(directory.getFiles());
                }
                // The same list object is stored as the app-wide queue and handed to the adapter.
                App.setAudioQueueList(files);
                mAudioAdapter.setAudioFiles(files);

                // An empty result shows the placeholder layout; otherwise the placeholder is
                // hidden.
                if (files.isEmpty()) {
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onTextSearch(String str) {
        try {
            // Before onCreateView the adapter is null, so this call throws NullPointerException,
            // which is caught and printed instead of crashing.
            mAudioAdapter.getFilter().filter(str);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }
}
