/*
 * Fragment for the album page of the audio pager: it lists audio folders and, when one is tapped,
 * opens AudioAlbumActivity with that folder's path under the activity's canonical-name key.
 * Folders come from FileFilter, loaded when the view is created and again on every resume, and the
 * parent activity sends search text to onTextSearch, which filters the folder adapter.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calbedor.tvcast.screenmirroring.databinding.FragmentAlbumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioFolderListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.AudioFolderAdapter;

import java.util.List;

public class AudioAlbumFragment extends Fragment implements OnClickAudioFolderListener {

    public FragmentAlbumBinding binding;
    public AudioFolderAdapter mFolderAdapter;

    public static AudioAlbumFragment newInstance() {
        return new AudioAlbumFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAlbumBinding.inflate(inflater, container, false);

        // The adapter is created here, before the view is returned, so searches and load callbacks
        // after creation have an adapter to use.
        initData();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickFolderItem(Directory directory, int position) {
        Intent intent = new Intent(getContext(), AudioAlbumActivity.class);
        intent.putExtra(AudioAlbumActivity.class.getCanonicalName(), directory.getPath());
        startActivity(intent);
    }

    private void initData() {
        mFolderAdapter = new AudioFolderAdapter(getContext(), this);
        binding.rvFolder.setAdapter(mFolderAdapter);
        loadData();
    }

    private void loadData() {
        // requireActivity throws if the fragment is not attached; it is called only from
        // onCreateView and onResume. Each result replaces the adapter's whole directory list.
        FileFilter.getAudios(102, requireActivity(), new FilterResultCallback<Directory<AudioFile>>() {
            @Override
            public void onResult(List<Directory<AudioFile>> directories) {
                mFolderAdapter.setDirectories(directories);
            }
        });
    }

    public void onTextSearch(String keyword) {
        try {
            // A search that arrives before the adapter exists throws a NullPointerException, which
            // is caught and printed, so the search does nothing.
            mFolderAdapter.getFilter().filter(keyword);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
