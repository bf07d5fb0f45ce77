package com.calbedor.tvcast.screenmirroring.ui;

import databinding.AudioShowBinding;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import util.AdManager;
import util.AnalyticsTracker;
import util.CastManager2;
import util.LocalMediaServer;
import util.NetworkUtils;
import util.ViewModelFactory;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import core.AudioShowViewModel;
import core.BaseActivity;

import dialog.ChooseAudioDialog;

/**
 * Plays the current queue item on the connected cast device. The file is served from a local HTTP
 * server on port 8080. The local MediaPlayer only prepares the file and reports its duration for
 * the seek bar and end time.
 */
public class AudioShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public ProgressDialog progressDialog;
    public MediaPlayer mediaPlayer;
    public LocalMediaServer webServer;
    public String localIp;
    /**
     * Index into the shared list from PageMultiDexApplication.getAudioFiles(). It is re-clamped to
     * 0 in prepareMediaPlayer when it falls outside the list.
     */
    public int currentIndex = PageMultiDexApplication.DEFAULT_INDEX;
    public LaunchSession launchSession;
    public MediaControl mediaControl;
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    public PlaybackState playbackState = PlaybackState.STATE_STOP;
    public int lastPosition;
    public AudioShowViewModel viewModel;
    /**
     * Retries the native ad when connectivity returns, but only if the ad layout is still GONE.
     * That keeps an ad already shown from being loaded again.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (PageMultiDexApplication.shouldShowOpenAds()) {
                        if (binding.layoutNativeAd.getVisibility() == View.GONE) {
                            AdManager.getInstance().showNativeAd(AudioShowActivity.this,
                                    binding.layoutNativeAd, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_AUDIO_SHOW_ID"));
                        }
                    }

                }
            }
        }
    };
    public AudioShowBinding binding;
    /**
     * Queue events come from outside this screen as "DELETE_AUDIO_IN_QUEUE" or
     * "PLAY_AUDIO_IN_QUEUE", both carrying "AUDIO_POSITION_IN_QUEUE". Deletions also shift
     * currentIndex so it keeps pointing at the same track.
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int audioPosition;
            if (intent.getAction().equals("DELETE_AUDIO_IN_QUEUE")) {
                audioPosition = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                // The deleted item is the current one. With no items left, playback stops. At or
                // past the last index it wraps to 0. Otherwise the same index is prepared again.
                if (audioPosition == currentIndex) {
                    if (PageMultiDexApplication.getAudioFiles().size() == 0) {
                        stopPlayback();
                    } else {
                        if (currentIndex >= PageMultiDexApplication.getAudioFiles().size() - 1) {
                            currentIndex = 0;
                            restartPlayback();
                        } else {
                            restartPlayback();
                        }
                    }
                } else if (audioPosition < currentIndex) {
                    // An item before the current one was removed, so every later index moves down
                    // by one. Removals after the current item need no change.
                    currentIndex--;
                }
            } else {
                // Any other registered action is a request to play the given position.
                currentIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                restartPlayback();
            }
        }
    };

    /**
     * dismiss() throws IllegalArgumentException when the dialog's window is no longer attached. It
     * is caught so a late callback does not crash the screen.
     */
    public final void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void validateQueue() {
        if (PageMultiDexApplication.getAudioFiles().size() <= currentIndex) {
            // onBackPressed does not end this method, so prepareMediaPlayer still runs. It falls
            // back to index 0 when the index is out of range.
            onBackPressed();
        }

        prepareMediaPlayer();
    }

    public final void initPlaceholder() {

    }

    public final void prepareMediaPlayer() {
        // Controls stay disabled until onPrepared reaches updateDurationUi. The progress dialog
        // shown here is dismissed in castCurrentAudio.
        showProgress(getResources().getString(R.string.preparing));
        // reset UI
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.ivPlayPause.setImageResource(R.drawable.ic_play_video);

        // Every call builds a new player with this activity as its listener.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // set data source
        try {
            if (PageMultiDexApplication.getAudioFiles() == null || PageMultiDexApplication.getAudioFiles().isEmpty()) {
                onBackPressed();
                return;
            }
            int audios = PageMultiDexApplication.getAudioFiles().size();
            // An out-of-range index restarts the queue from the first item rather than failing.
            if (currentIndex < 0 || currentIndex >= PageMultiDexApplication.getAudioFiles().size()) {
                currentIndex = 0;
            }
            AudioFile audio = (AudioFile) PageMultiDexApplication.getAudioFiles().get(currentIndex);
            mediaPlayer.setDataSource(audio.getPath());
            // Asynchronous: the result arrives in onPrepared, or in onError on failure.
            mediaPlayer.prepareAsync();
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    public final void resetTimeViews() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.ivPlayPause.setImageResource(R.drawable.ic_play_video);
        binding.tvEndTime.setText("00:00");
    }

    /**
     * Minutes are not wrapped at 60. For example, 125000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". 3900000 ms gives "65:00".
     */
    public final String formatTime(final int ms) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }

    /**
     * Expects mediaPlayer to exist already. stopPlayback tolerates null, but reset() here does
     * not.
     */
    public final void restartPlayback() {
        stopPlayback();
        mediaPlayer.reset();
        prepareMediaPlayer();
    }

    public void updateDurationUi() {
        // The local player is started and at once paused, so it does not play on the phone.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        // Shows the pause icon because the remote device is now playing.
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause_video);
        // Update UI
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // Duration is in milliseconds, so the seek bar range is in milliseconds too.
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String format = formatTime(duration);
        binding.tvEndTime.setText(format);
    }

    /**
     * Reached from onPrepared. It registers the file with the web server, then asks the connected
     * device to play it by URL.
     */
    public final void castCurrentAudio() {
        dismissProgressDialog();
        AudioFile audio = (AudioFile) PageMultiDexApplication.getAudioFiles().get(currentIndex);
        // The server path is the text after the last '/'. For example, "/sdcard/Music/a.mp3" is
        // served as "a.mp3".
        String fileName = audio.getPath().substring(audio.getPath().lastIndexOf("/") + 1);
        webServer.addFile(fileName, audio.getPath());
        // The cast is sent only to a connected device that reports "MediaPlayer.Play.Audio".
        // Otherwise a toast is shown and nothing is launched.
        if (CastManager2.getInstance(this).getConnectedDevice() != null &&
                CastManager2.getInstance(this).getConnectedDevice().isConnected() &&
                CastManager2.getInstance(this).getConnectedDevice().hasCapability("MediaPlayer.Play.Audio")
        ) {
            MediaInfo mediaInfo = new MediaInfo.Builder("http://" + localIp + ":8080" + "/" + fileName,
                    LocalMediaServer.getMimeType(audio.getPath())
            )
                    .setTitle(audio.getTitle())
                    .setIcon(audio.getPath())
                    .build();
            CastManager2.getInstance(this).getConnectedDevice().getMediaPlayer().
                    playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            // These two values drive btnPlayClicked and closeCastMedia. Without a
                            // successful launch the play button does nothing.
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playbackState = PlaybackState.STATE_PLAYING;
                            updateDurationUi();
                            History history = viewModel.getHistory(audio.getPath());
                            if (history == null) {
                                // A new history entry is created with type 3. An existing entry
                                // for the same path only gets its date refreshed.
                                history = new History(audio.getPath(), new Date().getTime(), 3);
                                viewModel.insertHistory(history);
                            } else {
                                history.setDate(new Date().getTime());
                                viewModel.updateHistory(history);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
        } else {
            Toast.makeText(AudioShowActivity.this,
                    getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PageMultiDexApplication.getAudioFiles() == null || PageMultiDexApplication.getAudioFiles().isEmpty()) {
            return;
        }
        // REPEAT_ALL wraps from the last item to 0. REPEAT_ONE leaves the index unchanged, so the
        // same track is prepared again.
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (currentIndex == PageMultiDexApplication.getAudioFiles().size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            // REPEAT_RANDOM picks any index and may pick the current one again.
            currentIndex = NetworkUtils.randomInRange(0, PageMultiDexApplication.getAudioFiles().size() - 1);
        }
        restartPlayback();
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after an error. A failed file therefore
     * advances the queue under the repeat mode.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        castCurrentAudio();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * A single dialog is reused for the activity's lifetime. It is not cancelable, so the user
     * cannot dismiss it while preparing.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsTracker.trackScreen("choose_audio_result_page", "screen");
        if (networkReceiver != null) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        viewModel = ViewModelProviders.of(this,
                ViewModelFactory.getInstance(this))
                .get(AudioShowViewModel.class);
        // Started before validateQueue because castCurrentAudio needs webServer and localIp.
        startWebServer();
        // With no connected device, the device picker opens on top. This screen still finishes its
        // own setup.
        if (CastManager2.getInstance(this).getConnectedDevice() == null ||
                !CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
            startDeviceActivity();
        }
        resetTimeViews();
        validateQueue();
        initPlaceholder();
        // The ad layout is set to GONE when ads are off or the network is down. networkReceiver
        // relies on that to know it should retry.
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.layoutNativeAd.setVisibility(View.VISIBLE);
            AdManager.getInstance().showNativeAd(AudioShowActivity.this,
                    binding.layoutNativeAd, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_AUDIO_SHOW_ID"));
        } else {
            binding.layoutNativeAd.setVisibility(View.GONE);
        }
    }

    public final void startWebServer() {
        try {
            localIp = NetworkUtils.getLocalIpAddress(true);
            webServer = new LocalMediaServer();
            webServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.ivPlayPause.setImageResource(R.drawable.ic_play_video);
        binding.tvEndTime.setText("00:00");
        binding.tvCurrentTime.setText("00:00");
    }

    /**
     * getConnectedDevice() can be null after a disconnect. The NullPointerException is caught so
     * teardown continues.
     */
    public final void closeCastMedia() {
        try {
            if (launchSession != null) {
                CastManager2.getInstance(this).getConnectedDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void stopWebServer() {
        try {
            if (webServer != null && webServer.isRunning()) {
                webServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap installs a ripple listener, and the action runs when the ripple animation
     * completes. The same pattern is used by every button below.
     */
    @OnClick
    public void btnAudioQueueClicked() {
        binding.btnAudioQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ChooseAudioDialog chooseAudioDialog = ChooseAudioDialog.newInstance();
                chooseAudioDialog.show(getSupportFragmentManager(), chooseAudioDialog.getTag());
            }
        });
    }

    @OnClick
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Under this flag, the back button leaves through returnToChooser without the
                // confirm dialog that onBackPressed shows.
                if (PageMultiDexApplication.shouldShowOpenAds()
                        && PageMultiDexApplication.getInternCase("choose_audio_result_page_select_audio_page").equals("yes")) {
                    returnToChooser();
                } else {
                    AudioShowActivity.super.onBackPressed();
                }
            }
        });
    }

    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                // The mute icon appears only once the music stream reaches 0.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.ivVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });
    }

    @OnClick
    public void btnForwardToClicked() {
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForwardPosition();
            }
        });
    }

    @OnClick
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume
                        (AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.ivVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    @OnClick
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Next never wraps: it does nothing on the last item, even in random mode. This
                // differs from onCompletion.
                if (currentIndex == PageMultiDexApplication.getAudioFiles().size() - 1 ||
                        PageMultiDexApplication.getAudioFiles().isEmpty()) {
                    return;
                }
                // REPEAT_ONE steps through the queue here like REPEAT_ALL.
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    currentIndex++;
                } else {
                    currentIndex = NetworkUtils.randomInRange(0, PageMultiDexApplication.getAudioFiles().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (PageMultiDexApplication.getAudioFiles().isEmpty()) {
                    return;
                }
                // Only pause and play are toggled. STATE_STOP and a missing mediaControl leave the
                // button inert.
                if (mediaControl != null) {
                    if (playbackState == PlaybackState.STATE_PLAYING) {
                        mediaControl.pause(null);
                        playbackState = PlaybackState.STATE_PAUSE;
                        binding.ivPlayPause.setImageResource(R.drawable.ic_play_video);
                    } else if (playbackState == PlaybackState.STATE_PAUSE) {
                        mediaControl.play(null);
                        playbackState = PlaybackState.STATE_PLAYING;
                        binding.ivPlayPause.setImageResource(R.drawable.ic_pause_video);
                    }
                }
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Previous does nothing at index 0, even in random mode.
                if (currentIndex == 0 || PageMultiDexApplication.getAudioFiles().isEmpty()) {
                    return;
                }
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    currentIndex--;
                } else {
                    currentIndex = NetworkUtils.randomInRange(0, PageMultiDexApplication.getAudioFiles().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    /**
     * Each tap cycles ALL, then ONE, then RANDOM, then back to ALL.
     */
    @OnClick
    public void btnRepeatModeClicked() {
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (repeatMode == RepeatMode.REPEAT_ALL) {
                    repeatMode = RepeatMode.REPEAT_ONE;
                    binding.ivRepeatMode.setImageResource(R.drawable.ic_repeat_one);
                } else if (repeatMode == RepeatMode.REPEAT_ONE) {
                    repeatMode = RepeatMode.REPEAT_RANDOM;
                    binding.ivRepeatMode.setImageResource(R.drawable.ic_repeat_random);
                } else {
                    repeatMode = RepeatMode.REPEAT_ALL;
                    binding.ivRepeatMode.setImageResource(R.drawable.ic_repeat_all);
                }
            }
        });
    }

    @OnClick
    public void btnRewindClicked() {
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekBackwardPosition();
            }
        });
    }

    @OnClick
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.ivVolume.setImageResource(R.drawable.ic_volume);
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            100, AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.ivVolume.setImageResource(R.drawable.ic_volume_mute);
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            -100, AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    /**
     * Under this flag, leaving requires confirming in ConfirmExitDialog. Cancel keeps the user
     * here.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.shouldShowOpenAds()
                && PageMultiDexApplication.getInternCase("choose_audio_result_page_select_audio_page").equals("yes")) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    returnToChooser();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Local playback is stopped first, then the remote session is closed, then the server that fed
     * it is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        closeCastMedia();
        stopWebServer();
        // Unregistering throws if the receiver is not registered. The field is nulled so a later
        // pass skips it.
        if (queueReceiver != null) {
            try {
                unregisterReceiver(queueReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queueReceiver = null;
        }
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }

    /**
     * queueReceiver is registered on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_AUDIO_IN_QUEUE");
        filter.addAction("DELETE_AUDIO_IN_QUEUE");
        registerReceiver(queueReceiver, filter);
    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Skips 15 s ahead only when the target is before the end. At 50 s of a 60 s file, 65 s is
     * ignored rather than clamped.
     */
    public final void seekForwardPosition() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        int skipPosition = currentPosition + 15000;
        if (skipPosition < duration) {
            mediaPlayer.seekTo(skipPosition);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Skips 15 s back only when the target stays above 0. At 10 s the tap does nothing instead of
     * jumping to 0.
     */
    public final void seekBackwardPosition() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int skipPosition = currentPosition - 15000;
        if (skipPosition > 0) {
            mediaPlayer.seekTo(skipPosition);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
    }

    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM
    }

    public enum PlaybackState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP
    }
}
