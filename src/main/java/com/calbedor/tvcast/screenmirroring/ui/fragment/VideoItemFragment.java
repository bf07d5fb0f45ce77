/*
 * Lists the device's videos in a three-column grid, casts a tapped video when a session is
 * connected, and records new videos through a camera app. onCreateView binds the views and builds
 * the adapter, which loads the videos; they load again on every onResume and after a successful
 * capture. The loader callback flattens every album's files into one list, stores it
 * application-wide, and shows the empty layout when the list has no items. A capture first inserts
 * a MediaStore row and passes its URI as the output. On the result, the file is scanned and the
 * list reloaded, or the row is deleted if the capture did not succeed.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.IntentUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.ui.DeviceActivity;
import com.calbedor.tvcast.screenmirroring.ui.VideoShowActivity;

import loader.AudioAlbumLoader;

import callback.AlbumLoadCallback;

import entity.AudioAlbumItem;

import helper.CastManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listener.OnVideoActionListener;

import adapter.VideoAdapter;

public class VideoItemFragment extends Fragment implements OnVideoActionListener {
    /**
     * These fields are package-private so VideoItemFragment_ViewBinding can assign them. They are
     * null until ButterKnife.bind runs.
     */
    @BindView(R.id.emptyLayout)
    View emptyLayout;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    /**
     * This request code ties startActivityForResult in captureVideo to the check in
     * onActivityResult.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 513;
    public VideoAdapter adapter;
    /**
     * outputUri and outputPath carry state from captureVideo to onActivityResult. They are not
     * saved in instance state, so a recreated fragment starts with both null.
     */
    public Uri outputUri;
    public String outputPath;
    public VideoItemFragment() {
    }

    public static VideoItemFragment newInstance() {
        return new VideoItemFragment();
    }

    public final void setupRecyclerView() {
        // The adapter gets this fragment as its action listener, so taps and record requests come
        // back through onVideoItemClicked and onRecordRequested. It also gets the public DCIM
        // directory path.
        adapter = new VideoAdapter(getContext(), VideoItemFragment.this,Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        rvVideo.setLayoutManager( new GridLayoutManager(getContext(), 3));
        rvVideo.setAdapter(adapter);
        loadVideos();
    }
    public final void loadVideos() {
        // The callback uses adapter and emptyLayout, so views must be bound and setupRecyclerView
        // must have run before this.
        AudioAlbumLoader.load(101, requireActivity(), new AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(List<AudioAlbumItem> albumItems) {

                List<VideoFile> videoFiles = new ArrayList<>();
                // Files are appended album by album, so the list keeps album order.
                for (AudioAlbumItem album : albumItems) {
                    videoFiles.addAll(album.getFiles());
                }

                // The list is shared application-wide. The position saved in onVideoItemClicked is
                // stored next to it as selectedVideoIndex.
                PageMultiDexApplication.setVideoFiles(videoFiles);

                adapter.setItems(videoFiles);

                if (videoFiles.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);

                }else {
                    emptyLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    public void filterVideos(String str) {
        try {
            // If called before setupRecyclerView, adapter is null. The resulting
            // NullPointerException is caught and printed, so the call does nothing.
            adapter.getFilter().filter(str);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    public final void openDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivity.class);
        startActivity(intent);
    }
    @Override
    public void onVideoItemClicked(VideoFile videoFile, int position) {
        // Playback requires a current session that is connected; otherwise the user is sent to the
        // device picker.
        if (CastManager2.getInstance(getContext()).getCurrentSession() != null &&
                CastManager2.getInstance(getContext()).getCurrentSession().isConnected()) {
            PageMultiDexApplication.selectedVideoIndex = position;
            startActivity(new Intent(getContext(), VideoShowActivity.class));

        } else {
            openDeviceActivity();

        }

    }



    public final void captureVideo(String path) {
        Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        try {
            // If no app handles video capture, nothing happens and no message is shown.
            if (videoCapture.resolveActivity(requireContext().getPackageManager()) != null) {

                // Files are named VID_ plus a yyyyMMdd_HHmmss timestamp plus .mp4. Locale.ENGLISH
                // keeps the digits ASCII whatever the device locale.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                File file = new File(path + File.separator + "VID_" + timeStamp + ".mp4");
                outputPath = file.getAbsolutePath();

                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Video.Media.DATA, outputPath);
                // The DATA column holds the file path. The insert returns the new row's content
                // URI, or null if it fails.
                outputUri = requireContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                videoCapture.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                // A video quality of 1 requests high quality; 0 would request low quality.
                videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                if (IntentUtils.isResolvable(requireContext(), videoCapture)) {
                    startActivityForResult(videoCapture, REQUEST_VIDEO_CAPTURE);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_video_app), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRecordRequested(String path) {
        // Clears the application-wide recording flag before the capture app is launched.
        PageMultiDexApplication.setRecordingActive(false);
        captureVideo(path);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // outputPath is null when no capture was started by this instance, so there is
                    // nothing to scan.
                    if (outputPath == null) {
                        return;
                    }
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(outputPath);
                    Uri contentUri = Uri.fromFile(f);
                    scanIntent.setData(contentUri);
                    // A scan-file broadcast with the file URI asks the media scanner to index the
                    // new video. Reloading afterwards picks it up.
                    requireContext().sendBroadcast(scanIntent);

                    loadVideos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Capture was cancelled: drop the media entry created beforehand
                try {
                    // outputUri is null if the insert returned null or no capture ran in this
                    // instance.
                    if (outputUri != null) {
                        requireActivity().getContentResolver().delete(outputUri, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Views must be bound before setupRecyclerView, because it dereferences rvVideo.
        ButterKnife.bind(VideoItemFragment.this, view);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this loads a second time, right after the load started in
        // onCreateView.
        loadVideos();
    }
}
