/*
 * Shows the audio files of one album, chosen by the path passed in the launching intent, and lets
 * the user filter them, open the recorder for that album, or cast a file. Albums load
 * asynchronously through a callback, both when the screen is created and on every resume. The
 * matching album fills the list adapter and the static audio list in PageMultiDexApplication.
 * Clicks arrive through ButterKnife bindings, but each handler only installs a ripple-complete
 * listener, so the real action runs from that callback. Search mode swaps the toolbar for a search
 * bar, and every text change refilters the adapter.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import a5.AudioAlbumBinding;

import c5.AudioAlbumLoader;

import d5.AlbumLoadCallback;

import e5.AudioAlbumItem;

import g5.AdManager;
import g5.CastManager2;

import p5.AudioItemClickListener;

import t5.BaseActivity;

import u5.AudioAlbumAdapter;

import java.util.List;
import java.util.Objects;

public class AudioAlbumActivity extends BaseActivity implements AudioItemClickListener {
    public AudioAlbumBinding binding;

    public AudioAlbumAdapter adapter;

    /**
     * Album path read from the intent in onCreate; loadAlbums matches albums against it, and the
     * recorder receives it as its save directory.
     */
    public String albumKey;

    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        // The click does nothing visible by itself; the back action runs only from the
        // ripple-complete callback.
        binding.btnBack.setOnRippleCompleteListener(rippleView -> onBackPressed());
    }

    @OnClick(R.id.btnCast)
    public void btnCastClicked() {
        binding.btnCast.setOnRippleCompleteListener(rippleView -> {
            // A current device that is connected leads to the disconnect prompt; no device, or one
            // that is not connected, opens the device picker instead.
            if (CastManager2.getInstance(this).getCurrentDevice() != null && CastManager2.getInstance(this).getCurrentDevice().isConnected()) {
                showDisconnectDialog();
            } else {
                startDeviceActivity();
            }
        });
    }

    @OnClick(R.id.btnCloseSearch)
    public void btnCloseSearchClicked() {
        binding.btnCloseSearch.setOnRippleCompleteListener(rippleView -> {
            closeSearch();
        });
    }

    @OnClick(R.id.btnRecorder)
    public void btnRecorderClicked() {
        binding.btnRecorder.setOnRippleCompleteListener(rippleView -> {

            Intent recorderIntent = new Intent(this, AudioRecorderActivity.class);
            // The extra key is the recorder's canonical class name, which AudioRecorderActivity
            // reads back as its save directory, so saved recordings go into this album's folder.
            recorderIntent.putExtra(AudioRecorderActivity.class.getCanonicalName(), albumKey);
            startActivity(recorderIntent);
        });
    }

    @OnClick(R.id.btnResetSearch)
    public void btnResetSearchClicked() {
        binding.btnResetSearch.setOnRippleCompleteListener(rippleView -> {
            // Clearing the field also fires the text watcher; the explicit call then refilters
            // with an empty query.
            binding.edSearch.setText("");
            filterAlbums();
        });
    }

    @OnClick(R.id.btnSearch)
    public void btnSearchClicked() {
        binding.btnSearch.setOnRippleCompleteListener(rippleView -> {
            binding.layoutToolbar.setVisibility(View.GONE);
            binding.layoutSearch.setVisibility(View.VISIBLE);
            binding.edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            // The value 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens for the
            // just-focused search field.
            imm.toggleSoftInput(2, 0);
        });
    }

    @OnTextChanged(R.id.edSearch)
    public void edSearchChanged() {

        // The icon follows the trimmed text, so whitespace-only input still shows the search icon
        // and anything else shows the cancel icon.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
            binding.imgSearchIcon.setImageResource(R.drawable.ic_search);
        } else {
            binding.imgSearchIcon.setImageResource(R.drawable.ic_cancel);
        }
        filterAlbums();
    }

    @Override
    public void onAudioFileClicked(AudioFile audioItem, int index) {
        if (CastManager2.getInstance(this).getCurrentDevice() != null && CastManager2.getInstance(this).getCurrentDevice().isConnected()) {
            // The tapped index goes into static state alongside the files stored by loadAlbums
            // before the player screen opens; without a connected device the picker opens instead.
            PageMultiDexApplication.selectedAudioIndex = index;
            startActivity(new Intent(this, AudioShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    /**
     * Leaves search mode by restoring the toolbar, emptying the query, dropping focus and hiding
     * the keyboard via the field's window token, then refiltering with the emptied query.
     */
    public final void closeSearch() {
        binding.layoutToolbar.setVisibility(View.VISIBLE);
        binding.layoutSearch.setVisibility(View.GONE);
        binding.imgSearchIcon.setImageResource(R.drawable.ic_search);
        binding.edSearch.setText("");
        binding.edSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
        filterAlbums();
    }

    @Override
    public void onBackPressed() {
        // While the search bar is visible, back only closes the search; a second back leaves the
        // screen.
        if (binding.layoutSearch.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AudioAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding runs after setContentView so the bound view ids exist in the inflated layout.
        ButterKnife.bind(this);

        // This must be read before setupAdapter, because setupAdapter calls loadAlbums, which
        // compares each album against albumKey.
        albumKey = getIntent().getStringExtra(AudioAlbumActivity.class.getCanonicalName());

        setupAdapter();

        // The big banner is requested only when PageMultiDexApplication.shouldShowOpenAds() is
        // true, and its unit id comes from Firebase Remote Config.
        if (PageMultiDexApplication.shouldShowOpenAds()) {
            AdManager.getInstance().loadBigBannerAd(this, FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_AUDIO_ALBUM_ID"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCastButtonIcon();
        // Reloading on each resume refreshes the list after returning from other screens such as
        // the recorder; on first start this is the second load after setupAdapter.
        loadAlbums();
    }

    public final void showDisconnectDialog() {
        // The message reads the current device's name, so this must only be shown while
        // getCurrentDevice() is non-null, as btnCastClicked checks. Yes disconnects and opens the
        // device picker; No only dismisses.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme)).setTitle(getResources().getString(R.string.disconnect)).setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getCurrentDevice().getFriendlyName() + "?").setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CastManager2.getInstance(AudioAlbumActivity.this).disconnect();
                startDeviceActivity();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    public final void setupAdapter() {
        adapter = new AudioAlbumAdapter(this, this);

        binding.rvAudio.setAdapter(adapter);

        loadAlbums();
    }

    public final void updateCastButtonIcon() {

        // The connected icon needs both a current device and a live connection; every other case
        // shows the disconnected icon.
        if (CastManager2.getInstance(this).getCurrentDevice() != null) {
            if (CastManager2.getInstance(this).getCurrentDevice().isConnected()) {
                binding.imgDeviceState.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.imgDeviceState.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.imgDeviceState.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    // Shows the title and files of the album whose path matches albumKey.
    public final void loadAlbums() {
        AudioAlbumLoader.load(103, this, new AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(List list) {
                // The first album whose path equals albumKey wins, and the loop stops there; if
                // none matches, the title, list and static files stay as they were.
                for (AudioAlbumItem album : (List<AudioAlbumItem>) list) {
                    if (albumKey.equals(album.getPath())) {
                        binding.tvAlbumName.setText(album.getName());
                        adapter.updateFiles(album.getAudioFiles());
                        PageMultiDexApplication.setAudioFiles(album.getAudioFiles());
                        break;
                    }
                }
            }
        });
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }

    public final void filterAlbums() {
        String text = "";

        // Emptiness is checked on the raw text and the trim comes after, so a query of only spaces
        // becomes an empty filter string.
        if (!TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString())) {
            text = binding.edSearch.getText().toString().trim();
        }
        try {
            adapter.getFilter().filter(text);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
