/*
 * Lists the device's image folders through PhotoFolderAdapter and opens PhotoAlbumActivity for the
 * folder that is tapped. The folder list is fetched from FileFilter when the view is created and
 * again on every resume, so folders added while the user was away appear.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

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
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoFolderListener;

import java.util.List;

public class PhotoAlbumFragment extends Fragment implements OnClickPhotoFolderListener {
    public PhotoFolderAdapter mPhotoFolderAdapter;
    public FragmentAlbumBinding binding;

    /**
     * Takes no arguments; all of its data comes from the image scan.
     */
    public static PhotoAlbumFragment newInstance() {
        return new PhotoAlbumFragment();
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
    public void onClickFolderItem(Directory directory, int position) {
        Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
        // The extra key must match the one PhotoAlbumActivity.onCreate reads, which is its
        // canonical class name.
        intent.putExtra(PhotoAlbumActivity.class.getCanonicalName(), directory.getPath());
        startActivity(intent);
    }

    private void initData() {
        mPhotoFolderAdapter = new PhotoFolderAdapter(getContext(), this);
        binding.rvFolder.setAdapter(mPhotoFolderAdapter);
        loadData();
    }

    /**
     * requireActivity throws when the fragment is detached. The only callers are onCreateView and
     * onResume, when the fragment is attached.
     */
    private void loadData() {
        FileFilter.getImages(102, requireActivity(), new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                // Hands over the raw list of directories; the adapter keeps this list itself
                // rather than a copy.
                mPhotoFolderAdapter.setDirectories(directories);
            }
        });
    }


}
