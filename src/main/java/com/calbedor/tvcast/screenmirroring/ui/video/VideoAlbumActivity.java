/*
 * Lists the videos of one folder, whose path arrives as an intent extra keyed by this class's
 * canonical name, and lets the user filter them, play one on a connected cast device, or record a
 * new clip into the folder. loadData runs the video scan, picks the Directory whose path equals
 * the folder, and pushes its files to both the adapter and App's shared video queue. Tapping a
 * video sets App.MEDIA_INDEX before opening VideoShowActivity. The list reloads on each resume and
 * after a successful recording. The camera flow keeps mVideoPath and mVideoUri between
 * dispatchTakePictureIntent and onActivityResult.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.BannerAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoAlbumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.VideoAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class VideoAlbumActivity extends BaseActivity implements OnClickVideoListener {
    public ActivityVideoAlbumBinding binding;
    /**
     * Matched by string equality against each scanned Directory path to find this folder's files.
     */
    public String mFolderPath;

    /**
     * Set when a recording starts and read in onActivityResult to scan the new file or delete its
     * MediaStore row.
     */
    public Uri mVideoUri;
    public String mVideoPath;

    public VideoAdapter mVideoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        mFolderPath = intent.getStringExtra(VideoAlbumActivity.class.getCanonicalName());

        // Creates the adapter before clickButton, because the search handlers filter through
        // mVideoAdapter.
        initData();

        //admobAds
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            // Non-VIP users get a banner in the ad container; VIP users get no container.
            BannerAdManager.getInstance().loadAndShowAd(this,binding.adViewContainer);
        }

        clickButton();
    }
    @Override
    public void onResume() {
        super.onResume();
        initView();
        // Reloading here keeps the list current after returning from other screens; on first
        // launch the data loads twice, once from initData and once here.
        loadData();
    }

    @Override
    public void onClickCameraItem(String folderPath) {
        dispatchTakePictureIntent(folderPath);
    }

    @Override
    public void onClickVideoItem(VideoFile file, int position) {
        // With a connected device, the tapped position is stored in App.MEDIA_INDEX, an index into
        // the queue loadData placed in App, and the player opens; otherwise the device picker
        // opens.
        if(StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected()){
            App.MEDIA_INDEX = position;
            Intent intent = new Intent(this, VideoShowActivity.class);
            startActivity(intent);
        }else {
            startDeviceActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513 is the request code passed in dispatchTakePictureIntent. On success a media scan is
        // broadcast for the recorded path and the list reloads. On any other result the MediaStore
        // row inserted before capture is deleted, so a cancelled recording leaves no entry behind.
        if (requestCode == 513) {
            if (resultCode == RESULT_OK) {
                try {
                    // Without a stored path there is no file to scan or reload for.
                    if (mVideoPath == null)
                        return;
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(mVideoPath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (mVideoUri != null)
                        getContentResolver().delete(mVideoUri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void clickButton() {
        // Routes the toolbar back button through the normal back handling.
        binding.btnBack.setOnRippleCompleteListener(rippleView -> onBackPressed());

        binding.btnCast.setOnRippleCompleteListener(rippleView -> {
            // A device that exists and is connected leads to the disconnect prompt; otherwise the
            // device picker opens.
            if(StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected())
                confirmDisconnect();
            else startDeviceActivity();
        });
        binding.btnSearch.setOnRippleCompleteListener(rippleView -> {
            binding.headerLayoutNormal.setVisibility(View.GONE);
            binding.headerLayoutSearch.setVisibility(View.VISIBLE);
            binding.edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });
        binding.btnCloseSearch.setOnRippleCompleteListener(rippleView -> closeSearch());
        binding.btnResetSearch.setOnRippleCompleteListener(rippleView -> {
            binding.edSearch.setText("");
            onTextSearch();
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text shows the search icon, anything else the cancel
                // icon, and every change re-filters the adapter.
                if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
                    binding.icResetSearch.setImageResource(R.drawable.ic_search);
                } else {
                    binding.icResetSearch.setImageResource(R.drawable.ic_cancel);
                }
                onTextSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        if(StreamingManager.getInstance(this).getDevice() != null){
            if(StreamingManager.getInstance(this).getDevice().isConnected())
            {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            }
            else binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        } else binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
    }

    private void initData() {
        // The activity is passed both as context and as the OnClickVideoListener, together with
        // the folder path.
        mVideoAdapter = new VideoAdapter(this, this, mFolderPath);
        binding.rvVideo.setAdapter(mVideoAdapter);

        loadData();
    }

    private void loadData(){
        // The callback walks the scanned directories and stops at the first one whose path equals
        // mFolderPath, setting the header title and the file list from it. When none matches, the
        // title and list keep their previous contents.
        FileFilter.getVideos(103, this, new FilterResultCallback() {
            @Override
            public void onResult(List list) {
                for (Directory directory : (List<Directory>) list) {
                    if (mFolderPath.equals(directory.getPath())) {
                        binding.headerTitle.setText(directory.getName());
                        mVideoAdapter.setVideoFiles(directory.getFiles());
                        // The same file list is published app-wide so later screens share one
                        // queue and index with this list.
                        App.setVideoQueueList(directory.getFiles());
                        mVideoAdapter.setVideoFiles(directory.getFiles());
                        break;
                    }
                }
            }
        });
    }

    private void onTextSearch() {
        String query;
        // Empty text gives an empty query; otherwise the trimmed text, so whitespace-only input
        // filters as empty.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString())) {
            query = "";
        } else {
            query = binding.edSearch.getText().toString().trim();
        }
        try {
            // Filtering goes through the adapter's Filter, which produces its results
            // asynchronously.
            mVideoAdapter.getFilter().filter(query);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    private void closeSearch() {
        // Restores the normal header, clears the field and focus, hides the keyboard, then filters
        // with the empty query to show the whole folder again.
        binding.headerLayoutNormal.setVisibility(View.VISIBLE);
        binding.headerLayoutSearch.setVisibility(View.GONE);
        binding.icResetSearch.setImageResource(R.drawable.ic_search);
        binding.edSearch.setText("");
        binding.edSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
        onTextSearch();
    }

    private void startDeviceActivity(){
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void confirmDisconnect(){
        // Only reached after the cast button confirms a connected device, so the friendly name can
        // be read; "yes" disconnects and opens the device picker.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from "+StreamingManager.getInstance(this).getDevice().getFriendlyName()+"?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StreamingManager.getInstance(VideoAlbumActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }
    /**
     * The recording is named VID_ plus a yyyyMMdd_HHmmss timestamp and .mp4 inside folderPath. A
     * MediaStore row is inserted with that path as DATA, and its uri is passed as EXTRA_OUTPUT so
     * the camera writes there. When no activity resolves, the method returns without a message;
     * when Util.detectIntent rejects the intent, a toast appears; any exception shows "Could not
     * start recording".
     */
    private void dispatchTakePictureIntent(String folderPath) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                File videoFile = new File(folderPath + File.separator + "VID_" + timeStamp + ".mp4");
                // Stored before launching so onActivityResult can find the file after the camera
                // returns.
                mVideoPath = videoFile.getAbsolutePath();
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Video.Media.DATA, mVideoPath);
                mVideoUri = this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
                if (Util.detectIntent(this, cameraIntent))
                    startActivityForResult(cameraIntent, 513);
                else
                    Toast.makeText(this, getResources().getString(R.string.no_video_app), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not start recording", Toast.LENGTH_SHORT).show();
        }
    }
}
