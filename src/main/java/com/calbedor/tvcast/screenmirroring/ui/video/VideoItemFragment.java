/*
 * Shows every video from the flat listing in a three-column grid and stores that list as App's
 * video queue. A tap opens VideoShowActivity when a streaming device is connected, and opens
 * device selection otherwise. The camera item records a new video in two steps. First,
 * dispatchTakePictureIntent creates a MediaStore row for a timestamped file and starts the capture
 * with request 513. Then onActivityResult either scans the file and reloads, or deletes the row if
 * the capture did not succeed. mVideoPath and mVideoUri carry the state between these two calls.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentVideoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.VideoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoItemFragment extends Fragment implements OnClickVideoListener {
    public FragmentVideoBinding binding;
    public VideoAdapter mVideoAdapter;
    /**
     * Set in dispatchTakePictureIntent and read in onActivityResult; they hold the file and
     * MediaStore row of the capture in progress.
     */
    public Uri mVideoUri;
    public String mVideoPath;

    public static VideoItemFragment newInstance() {
        return new VideoItemFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickCameraItem(String path) {
        dispatchTakePictureIntent(path);
    }

    @Override
    public void onClickVideoItem(VideoFile video, int position) {
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {
            // The tapped index is passed through the static App.MEDIA_INDEX, not in the intent,
            // and points into the queue that loadData stored.
            App.MEDIA_INDEX = position;
            Intent intent = new Intent(getContext(), VideoShowActivity.class);
            startActivity(intent);

        } else {
            startDeviceActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513 is the request code of the video capture started below
        if (requestCode == 513) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Without a path recorded by dispatchTakePictureIntent there is no file to
                    // scan, so nothing is done.
                    if (mVideoPath == null) {
                        return;
                    }
                    // The media scanner is asked to index the new file, and the list is then
                    // reloaded so the recording appears.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(mVideoPath));
                    mediaScanIntent.setData(contentUri);
                    requireContext().sendBroadcast(mediaScanIntent);
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // When the capture was cancelled or failed, the row inserted before capture is
                    // deleted so no entry is left without content.
                    if(mVideoUri != null)
                        requireActivity().getContentResolver().delete(mVideoUri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    private void initData() {
        mVideoAdapter = new VideoAdapter(getContext(), this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        // Three columns per row.
        binding.rvVideo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvVideo.setAdapter(mVideoAdapter);
        loadData();
    }

    private void loadData() {
        // 101 requests the flat video listing
        FileFilter.getVideos(101, requireActivity(), new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                // The directories are flattened in order; for example, folders with 3 and 2 files
                // give one list of 5.
                List<VideoFile> videoFiles = new ArrayList<>();
                for (Directory directory : (List<Directory>) directories) {
                    videoFiles.addAll(directory.getFiles());
                }

                // The queue is stored before the adapter is updated, and both get the same list,
                // so playback indexes match the grid.
                App.setVideoQueueList(videoFiles);
                mVideoAdapter.setVideoFiles(videoFiles);

                // The empty-state layout is shown only when no videos were found.
                if(videoFiles.isEmpty()){
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    public void onTextSearch(String s) {
        // As in the album view, a NullPointerException from a missing adapter is caught and
        // logged.
        try {
            mVideoAdapter.getFilter().filter(s);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }

    private void dispatchTakePictureIntent(String path) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            // If no app can handle the capture intent, nothing happens and no message is shown.
            if (takeVideoIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                // The English locale keeps the digits ASCII, so the file is named
                // VID_yyyyMMdd_HHmmss.mp4 inside the given folder.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                mVideoPath = new File(path + File.separator + "VID_" + timeStamp
                        + ".mp4").getAbsolutePath();
                // A row whose DATA column is the planned path is inserted into the external video
                // table. Its Uri becomes EXTRA_OUTPUT, so the camera app writes to that row.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.MediaColumns.DATA, mVideoPath);
                mVideoUri = requireContext().getContentResolver()
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
                // A quality value of 1 asks the camera app for high quality.
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                if (Util.detectIntent(requireContext(), takeVideoIntent))
                    startActivityForResult(takeVideoIntent, 513);
                else
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.no_video_app),
                            Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure during setup is logged and shown, and the capture is not started.
            e.printStackTrace();
            Toast.makeText(getContext(), "Could not start recording", Toast.LENGTH_SHORT).show();
        }
    }
}
