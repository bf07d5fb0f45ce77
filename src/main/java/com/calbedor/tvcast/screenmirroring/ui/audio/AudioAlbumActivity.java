/*
 * Shows the audio files of one folder, whose path comes in an Intent extra keyed by this class's
 * canonical name. loadData asks FileFilter for the audio directories and, in the callback, keeps
 * the one whose path equals that folder. Its name goes into the header, and its files go into both
 * the adapter and App's audio queue. Tapping a file stores its position in App.MEDIA_INDEX and
 * opens AudioShowActivity if a device is connected, or the device screen if not. A search bar
 * filters the adapter as the text changes, and the recorder button opens AudioRecorderActivity for
 * the same folder.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.BannerAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioAlbumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickAudioListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.AudioAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.util.List;
import java.util.Objects;

public class AudioAlbumActivity extends BaseActivity implements OnClickAudioListener {

    public ActivityAudioAlbumBinding binding;
    public AudioAdapter mAudioAdapter;
    /**
     * Set once in onCreate. loadData compares it with each directory path, and the recorder button
     * passes it on.
     */
    public String mFolderPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be read before initData, because initData calls loadData, whose callback compares
        // each directory against mFolderPath.
        mFolderPath = getIntent().getStringExtra(AudioAlbumActivity.class.getCanonicalName());

        initData();

        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().loadAndShowAd(this, binding.adViewContainer);
        }

        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();

        // The list and the queue are rebuilt every time the screen resumes; on first start this
        // repeats the load already begun in onCreate.
        loadData();
    }

    @Override
    public void onClickAudioItem(AudioFile audioFile, int position) {
        // The tapped position is passed on through the static App.MEDIA_INDEX, not as an Intent
        // extra. Without a connected device the user is sent to pick one, and nothing is stored.
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected()) {
            App.MEDIA_INDEX = position;
            Intent intent = new Intent(AudioAlbumActivity.this, AudioShowActivity.class);
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }

    private void clickButton() {
        // System back closes an open search bar first; otherwise the screen finishes with no
        // dialog and no ad.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.headerLayoutSearch.getVisibility() == View.VISIBLE) {
                    closeSearch();
                } else {
                    finish();
                }
            }
        });

        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Goes through onBackPressed, so the on-screen back button follows the same
                // search-first logic as system back.
                onBackPressed();
            }
        });

        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device turns this button into disconnect; a null or unconnected
                // device opens the device screen.
                if (StreamingManager.getInstance(AudioAlbumActivity.this).getDevice() != null && StreamingManager.getInstance(AudioAlbumActivity.this).getDevice().isConnected())
                    confirmDisconnect();
                else
                    startDeviceActivity();
            }
        });

        binding.btnSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Enters search mode and forces the keyboard open; closeSearch undoes each of
                // these steps.
                binding.headerLayoutNormal.setVisibility(View.GONE);
                binding.headerLayoutSearch.setVisibility(View.VISIBLE);
                binding.edSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        binding.btnRecorder.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(AudioAlbumActivity.this, AudioRecorderActivity.class);
                // The folder path is passed under AudioRecorderActivity's own canonical-name key.
                intent.putExtra(AudioRecorderActivity.class.getCanonicalName(), mFolderPath);
                startActivity(intent);
            }
        });

        binding.btnCloseSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                closeSearch();
            }
        });
        binding.btnResetSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.edSearch.setText("");
                // Applies the now-empty keyword so the full folder list comes back.
                onTextSearch();
            }
        });

        // Sets the reset icon for the current text and applies the filter whenever the search
        // text changes.
        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness after trimming picks the icon (a single space shows search), while
                // onTextSearch filters with the trimmed text.
                if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
                    binding.icResetSearch.setImageResource(R.drawable.ic_search);
                } else {
                    binding.icResetSearch.setImageResource(R.drawable.ic_cancel);
                }

                onTextSearch();
            }
        });
    }

    private void initView() {
        // A null device and a disconnected device both get the disconnected icon.
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    private void initData() {
        // This activity is passed for both constructor arguments; it implements
        // OnClickAudioListener, which receives item taps.
        mAudioAdapter = new AudioAdapter(this, this);
        binding.rvAudio.setAdapter(mAudioAdapter);
        loadData();
    }

    public final void loadData() {
        // Stops at the first directory whose path equals mFolderPath. If none matches, the header,
        // the adapter and the queue keep their earlier contents. The same file list is given to
        // both the adapter and App's queue.
        FileFilter.getAudios(103, this, new FilterResultCallback<Directory<AudioFile>>() {
            @Override
            public void onResult(List<Directory<AudioFile>> directories) {
                for (Directory<AudioFile> directory : directories) {
                    if (mFolderPath.equals(directory.getPath())) {
                        binding.headerTitle.setText(directory.getName());
                        mAudioAdapter.setAudioFiles(directory.getFiles());
                        App.setAudioQueueList(directory.getFiles());
                        break;
                    }
                }
            }
        });
    }

    private void onTextSearch() {
        String searchText = TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString()) ? "" :
                binding.edSearch.getText().toString().trim();

        try {
            // A NullPointerException here is caught and only printed, and the list stays as it
            // was.
            mAudioAdapter.getFilter().filter(searchText);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the header, the icon, the text, focus and the keyboard, then refilters with an empty
     * keyword so all files in the folder show again.
     */
    private void closeSearch() {
        binding.headerLayoutNormal.setVisibility(View.VISIBLE);
        binding.headerLayoutSearch.setVisibility(View.GONE);
        binding.icResetSearch.setImageResource(R.drawable.ic_search);
        binding.edSearch.setText("");
        binding.edSearch.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
        onTextSearch();
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(AudioAlbumActivity.this, DeviceActivityNew.class);
        // The device screen opens on top of this one, so the onResume that follows on return
        // redraws the cast icon and reloads the files.
        startActivity(intent);
    }

    private void confirmDisconnect() {
        // The only caller invokes this when a connected device exists, so its friendly name is
        // available. Yes disconnects and then opens the device screen.
        new AlertDialog.Builder(new ContextThemeWrapper(AudioAlbumActivity.this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StreamingManager.getInstance(AudioAlbumActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }
}
