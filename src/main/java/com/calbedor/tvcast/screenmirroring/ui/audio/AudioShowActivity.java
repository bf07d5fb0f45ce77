/*
 * Plays a queue of audio files on a connected cast device. The phone serves each file over HTTP,
 * and a muted local MediaPlayer keeps time alongside the device. onCreate starts the web server
 * and calls validateQueue, which runs prepareMediaPlayer. Its async prepare ends in onPrepared,
 * then castCurrentAudio, which registers the file with the server and sends its URL to the device.
 * A successful launch stores launchSession and mediaControl, which the play and seek paths later
 * use. Completion of the local player, the transport buttons and queue broadcasts each move
 * currentIndex and call restartPlayback to begin the cycle again.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Implements all four MediaPlayer listener interfaces itself, so each player built in
 * prepareMediaPlayer reports preparation, completion, errors and seeks back to this same instance.
 */
public class AudioShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Created lazily by showProgress and then reused for every track, so only its message changes
     * between preparations.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced with a fresh instance on every prepareMediaPlayer call; released and set to null in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Started in onCreate; castCurrentAudio registers each track under its file name before
     * casting; stopped in onDestroy.
     */
    public StreamingWebServer webServer;
    /**
     * Host part of every media URL sent to the device, read once when the server starts.
     */
    public String localIp;
    /**
     * Index into the shared list from App.getAudioQueueList(), starting from App.MEDIA_INDEX. It is
     * re-clamped to 0 in prepareMediaPlayer when it falls outside the list.
     */
    public int currentIndex = App.MEDIA_INDEX;
    /**
     * Set only by a successful playMedia launch; closeCastMedia uses it to close the device's
     * media on teardown.
     */
    public LaunchSession launchSession;
    /**
     * Null until the first successful launch, so until then the play button and onSeekComplete
     * send nothing to the device.
     */
    public MediaControl mediaControl;
    /**
     * Cycled ALL, ONE, RANDOM by the repeat button. On completion ALL advances with wraparound,
     * RANDOM picks a random index, and ONE keeps the index so the same track is prepared again.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Becomes STATE_PLAYING only in the launch onSuccess callback; the play button then toggles it
     * between PLAYING and PAUSE. While it is still STATE_STOP, the play button does nothing.
     */
    public PlaybackState playbackState = PlaybackState.STATE_STOP;
    public int lastPosition;
    public HomeViewModel viewModel;
    /**
     * Registered in onCreate and unregistered in onDestroy. Uses binding, so it must not fire
     * before setContentView, which runs earlier in onCreate.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (Utils.isNetworkAvailable(context)) {
                    if (!App.isVipMember()) {
                        // The GONE check keeps later connectivity changes from loading another ad
                        // once the container is already visible.
                        if (binding.adViewContainer.getVisibility() == View.GONE) {
                            binding.adViewContainer.setVisibility(View.VISIBLE);
                            showNativeAd();
                        }
                    }

                }
            }
        }
    };
    public ActivityAudioShowBinding binding;
    /**
     * Registered in onStart and unregistered in onStop. Both actions carry the queue index in
     * AUDIO_POSITION_IN_QUEUE. For deletes, the code reads the list size after removal, so the
     * shared list must already be updated when the broadcast arrives.
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int audioPosition;
            if (intent.getAction().equals("DELETE_AUDIO_IN_QUEUE")) {
                audioPosition = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                // The deleted item is the current one. With no items left, playback stops. Past
                // the last index it wraps to 0. Otherwise the same index is prepared again.
                if (audioPosition == currentIndex) {
                    if (App.getAudioQueueList().size() == 0) {
                        stopPlayback();
                    } else {
                        // Example: a queue of 3 with index 2 deleted leaves size 2; index 2 is not
                        // below 2, so playback wraps to index 0.
                        if (currentIndex >= App.getAudioQueueList().size()) {
                            currentIndex = 0;
                            restartPlayback();
                        } else {
                            restartPlayback();
                        }
                    }
                } else if (audioPosition < currentIndex) {
                    // Deleting an earlier item shifts later items down by one. Example: playing
                    // index 3, delete 1, and the same track now sits at index 2. Deletes after the
                    // current index need no change.
                    currentIndex--;
                }
            } else {
                // Only PLAY_AUDIO_IN_QUEUE reaches this branch, since onStart registers just the
                // two actions. The chosen index is trusted here and range-checked later in
                // prepareMediaPlayer.
                currentIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                restartPlayback();
            }
        }
    };

    /**
     * Catches the IllegalArgumentException that dismiss can throw when the dialog's window is no
     * longer attached, such as during teardown.
     */
    public final void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * prepareMediaPlayer runs whatever the size check decides; its own range check resets an
     * out-of-range index to 0.
     */
    public final void validateQueue() {
        if (App.getAudioQueueList().size() <= currentIndex) {
            onBackPressed();
        }

        prepareMediaPlayer();
    }

    public final void initPlaceholder() {

    }

    public final void prepareMediaPlayer() {
        // Controls stay disabled until onPrepared reaches updateDurationUi. The progress dialog
        // shown here is dismissed in castCurrentAudio, or at once if the file cannot be opened.
        showProgress(getResources().getString(R.string.preparing));
        // reset UI
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);

        // Every call releases the previous player and builds a new one with this activity as its
        // listener.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // set data source
        try {
            // An empty or absent queue leaves at once, before any index is read.
            if (App.getAudioQueueList() == null || App.getAudioQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            int audios = App.getAudioQueueList().size();
            // Example: after deletions shrink the queue to 2, an index of 5 is reset to 0 rather
            // than failing.
            if (currentIndex < 0 || currentIndex >= App.getAudioQueueList().size()) {
                currentIndex = 0;
            }
            // Queue entries are read as AudioFile; the path serves as both the local data source
            // and the web server's file.
            AudioFile audio = (AudioFile) App.getAudioQueueList().get(currentIndex);
            mediaPlayer.setDataSource(audio.getPath());
            // Returns at once. Success continues in onPrepared, which runs castCurrentAudio, so
            // casting always waits for the local player to be ready.
            mediaPlayer.prepareAsync();
        } catch (IOException exception) {
            exception.printStackTrace();
            dismissProgressDialog();
            // Only Next and Previous are re-enabled, so the user can skip an unreadable file while
            // play and seek stay off.
            binding.btnNext.setEnabled(true);
            binding.btnPrevious.setEnabled(true);
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    /**
     * Called once from onCreate, before the first track is prepared.
     */
    public final void resetTimeViews() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    /**
     * Minutes are not capped at 59. Example: 185000 ms gives 3 minutes and 185 - 180 = 5 seconds,
     * so "03:05"; 3900000 ms gives "65:00". A duration of -1 truncates to 0 in both units, giving
     * "00:00".
     */
    public final String formatTime(final int ms) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }

    /**
     * Shared path for every track change: next, previous, completion and queue broadcasts.
     * prepareMediaPlayer then releases this player and builds a new one.
     */
    public final void restartPlayback() {
        stopPlayback();
        mediaPlayer.reset();
        prepareMediaPlayer();
    }

    /**
     * Runs only from the launch onSuccess callback, so the controls are enabled only after the
     * device has accepted the media.
     */
    public void updateDurationUi() {
        // The local player runs muted alongside the device, so it does not sound on the phone
        // while its position and completion follow the track.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.start();
        }
        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
        // Update UI
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // Seek bar units are milliseconds, matching getCurrentPosition and the 15 second skips.
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String format = formatTime(duration);
        binding.tvDuration.setText(format);
    }

    public final void castCurrentAudio() {
        dismissProgressDialog();
        AudioFile audio = (AudioFile) App.getAudioQueueList().get(currentIndex);
        // Example: "/storage/music/a b.mp3" becomes "a b.mp3". Uri.encode then turns the URL path
        // into "/a%20b.mp3", the same name passed to addFile.
        String fileName = audio.getPath().substring(audio.getPath().lastIndexOf("/") + 1);
        webServer.addFile(fileName, audio.getPath());
        // The cast is sent only while the web server runs, to a connected device that reports
        // "MediaPlayer.Play.Audio". Otherwise a toast is shown and nothing is launched.
        if (webServer.isAlive() &&
                StreamingManager.getInstance(this).getDevice() != null &&
                StreamingManager.getInstance(this).getDevice().isConnected() &&
                StreamingManager.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Audio")
        ) {
            // The URL assumes the server answers on port 8080 at localIp.
            MediaInfo mediaInfo = new MediaInfo.Builder("http://" + localIp + ":8080" + "/" + Uri.encode(fileName),
                    StreamingWebServer.getMimeType(audio.getPath())
            )
                    .setTitle(audio.getName())
                    .setIcon(audio.getPath())
                    .build();
            // The device plays without looping (false). Track advance comes from the local
            // player's completion, not from the device.
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().
                    playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playbackState = PlaybackState.STATE_PLAYING;
                            updateDurationUi();
                            // History is looked up by file path. An existing entry gets its
                            // timestamp refreshed; otherwise a new entry is inserted with the
                            // current time.
                            History history = viewModel.getHistoryByPath(audio.getPath());
                            if (history == null) {
                                history = new History(audio.getPath(), new Date().getTime(), 3);
                                viewModel.insertHistory(history);
                            } else {
                                history.setDate(new Date().getTime());
                                viewModel.updateHistory(history);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            // On failure only Next and Previous come back, so the user can move
                            // past a track the device rejects.
                            binding.btnNext.setEnabled(true);
                            binding.btnPrevious.setEnabled(true);
                            Toast.makeText(AudioShowActivity.this,
                                    error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            // updateDurationUi is never reached on this path, so play and seek stay disabled until
            // a later track launches.
            Toast.makeText(AudioShowActivity.this,
                    getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Guards against the queue being emptied by a delete broadcast while the track was
        // playing.
        if (App.getAudioQueueList() == null || App.getAudioQueueList().isEmpty()) {
            return;
        }
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            // Example: with 4 items, index 3 wraps to 0, and any other index moves to the next
            // item.
            if (currentIndex == App.getAudioQueueList().size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            // Bounds passed are 0 and size - 1, the valid index range.
            currentIndex = Utils.getRandomNumber(0, App.getAudioQueueList().size() - 1);
        }
        restartPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false means Android's MediaPlayer then calls onCompletion. A playback error
        // therefore advances the queue the same way a finished track does.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        castCurrentAudio();
    }

    /**
     * Seeks come from the rewind and forward buttons. Each seek on the local player is repeated on
     * the device once mediaControl exists.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mp.getCurrentPosition(), null);
    }

    /**
     * Made non-cancelable so the user cannot dismiss it while a track is preparing. Each call only
     * updates the message and shows the existing dialog.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Order matters here. The web server starts before validateQueue, so it exists when onPrepared
     * reaches castCurrentAudio. clickButton installs handlers last, after the views are bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("choose_audio_result_page", "screen");
        if (networkReceiver != null) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        viewModel = ViewModelProviders.of(this,
                InjectorUtils.getHomeViewModelFactory(this))
                .get(HomeViewModel.class);
        startWebServer();
        if (StreamingManager.getInstance(this).getDevice() == null ||
                !StreamingManager.getInstance(this).getDevice().isConnected()) {
            // The device picker opens on top while preparation continues. If no capable device is
            // connected by the time the track is prepared, castCurrentAudio shows the
            // not-supported toast.
            startDeviceActivity();
        }
        resetTimeViews();
        validateQueue();
        initPlaceholder();
        // The ad layout is set to GONE when ads are off (VIP) or the network is down.
        // networkReceiver relies on that to know it should retry.
        if (!App.isVipMember() && Utils.isNetworkAvailable(this)) {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            showNativeAd();
        } else {
            binding.adViewContainer.setVisibility(View.GONE);
        }
        clickButton();
    }

    /**
     * Inflates a fresh medium ad layout on each call. The ad unit id comes from remote config, and
     * the ad manager places the layout into adViewContainer.
     */
    public final void showNativeAd() {
        NativeAdmobAdMediumBinding bindingAdMedium = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
        NativeAdManager.getInstance().loadAndShowAd(this,
                RemoteConfig.getString("BIG_NATIVE_ADS_AUDIO_SHOW_ID"),
                bindingAdMedium.getRoot(),
                binding.adViewContainer);
    }

    /**
     * Installs every button's ripple listener once; each action runs when the ripple animation
     * completes.
     */
    public final void clickButton() {
        btnAudioQueueClicked();
        btnBackClicked();
        btnDecreaseVolumeClicked();
        btnForwardToClicked();
        btnIncreaseVolumeClicked();
        btnNextClicked();
        btnPlayClicked();
        btnPreviousClicked();
        btnRepeatModeClicked();
        btnRewindClicked();
        btnStopClicked();
        btnVolumeClicked();
    }

    /**
     * If start throws, webServer is still assigned but not alive. castCurrentAudio's isAlive check
     * then fails, and every track ends with the not-supported toast.
     */
    public final void startWebServer() {
        try {
            localIp = Utils.getIPAddress(true);
            webServer = new StreamingWebServer();
            webServer.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Touches only the local player and the labels. The device keeps playing until the next launch
     * replaces its media or closeCastMedia closes it, and playbackState is left as it was.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        // Only a playing player is stopped; a paused one is left as it is and later released by
        // prepareMediaPlayer or onDestroy.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }

    /**
     * getDevice() can be null after a disconnect. The NullPointerException is caught so
     * teardown continues.
     */
    public final void closeCastMedia() {
        try {
            if (launchSession != null) {
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any exception so that a failing stop cannot interrupt the rest of onDestroy.
     */
    public final void stopWebServer() {
        try {
            if (webServer != null && webServer.isAlive()) {
                webServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a ripple listener, and the action runs when the ripple animation completes. The
     * same pattern is used by every button below; clickButton installs them all from onCreate.
     */
    public void btnAudioQueueClicked() {
        binding.btnAudioQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioQueueFragment audioQueueFragment = AudioQueueFragment.newInstance();
                audioQueueFragment.show(getSupportFragmentManager(), audioQueueFragment.getTag());
            }
        });
    }

    /**
     * Under the on_back_press flag, this button goes straight to returnToChooser without the
     * confirm dialog. Otherwise it calls the superclass back handling, skipping this class's
     * override.
     */
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
                    returnToChooser();
                } else {
                    AudioShowActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Changes the phone's music stream volume and shows the system volume UI; nothing is sent to
     * the cast device. The mute icon appears only once the volume reaches 0.
     */
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });
    }

    public void btnForwardToClicked() {
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForwardPosition();
            }
        });
    }

    /**
     * Always switches back to the normal volume icon, since a raise leaves the stream above 0.
     */
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume
                        (AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.icVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    /**
     * Next never wraps, unlike onCompletion. At the last index it does nothing in every repeat
     * mode. Example: with 5 items at index 4, pressing Next is ignored, but at index 3 it moves to
     * 4 in ALL or ONE mode.
     */
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (currentIndex == App.getAudioQueueList().size() - 1 ||
                        App.getAudioQueueList().isEmpty()) {
                    return;
                }
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    currentIndex++;
                } else {
                    currentIndex = Utils.getRandomNumber(0, App.getAudioQueueList().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    /**
     * The local player is paused and resumed alongside the device, so its position and completion
     * stay in step with what is heard on the device.
     */
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (App.getAudioQueueList().isEmpty()) {
                    return;
                }
                if (mediaControl != null) {
                    if (playbackState == PlaybackState.STATE_PLAYING) {
                        mediaControl.pause(null);
                        mediaPlayer.pause();
                        playbackState = PlaybackState.STATE_PAUSE;
                        binding.icPlay.setImageResource(R.drawable.ic_play_video);
                    } else if (playbackState == PlaybackState.STATE_PAUSE) {
                        mediaControl.play(null);
                        mediaPlayer.start();
                        playbackState = PlaybackState.STATE_PLAYING;
                        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
                    }
                }
            }
        });
    }

    /**
     * Mirror of Next: at index 0 it does nothing. In RANDOM mode any index other than 0 is
     * replaced by a random one.
     */
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (currentIndex == 0 || App.getAudioQueueList().isEmpty()) {
                    return;
                }
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    currentIndex--;
                } else {
                    currentIndex = Utils.getRandomNumber(0, App.getAudioQueueList().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    /**
     * Three-state cycle; the icon is updated together with the mode, so the two always match.
     */
    public void btnRepeatModeClicked() {
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (repeatMode == RepeatMode.REPEAT_ALL) {
                    repeatMode = RepeatMode.REPEAT_ONE;
                    binding.icRepeatMode.setImageResource(R.drawable.ic_repeat_one);
                } else if (repeatMode == RepeatMode.REPEAT_ONE) {
                    repeatMode = RepeatMode.REPEAT_RANDOM;
                    binding.icRepeatMode.setImageResource(R.drawable.ic_repeat_random);
                } else {
                    repeatMode = RepeatMode.REPEAT_ALL;
                    binding.icRepeatMode.setImageResource(R.drawable.ic_repeat_all);
                }
            }
        });
    }

    public void btnRewindClicked() {
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekBackwardPosition();
            }
        });
    }

    /**
     * Goes through onBackPressed, so the confirm-exit dialog applies to Stop just as to the system
     * back key.
     */
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * The current mute state of the phone's music stream decides both the icon shown and the
     * adjustment sent.
     */
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager;
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume);
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            100, AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            -100, AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    /**
     * Under this flag (ads shown and the "on_back_press" remote setting), leaving requires
     * confirming in ConfirmExitDialog. Cancel keeps the user here.
     */
    @Override
    public void onBackPressed() {
        if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.OnClickListener() {
                @Override
                public void actionCancel() {
                }

                @Override
                public void actionExit() {
                    returnToChooser();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Teardown order: stop and release the local player, close the device's media, stop the
     * server, then unregister the receivers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        closeCastMedia();
        stopWebServer();
        if (queueReceiver != null) {
            // queueReceiver was already unregistered in onStop, and unregistering it again throws
            // IllegalArgumentException. The catch absorbs that, and the field is then set to null.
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
     * queueReceiver is registered on every start. Not exported, so only broadcasts sent from
     * inside the app (the queue sheet) reach it.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_AUDIO_IN_QUEUE");
        filter.addAction("DELETE_AUDIO_IN_QUEUE");
        ContextCompat.registerReceiver(this, queueReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registration in onStart. Queue broadcasts are handled only while the activity
        // is started, for example while the queue sheet is shown over it.
        unregisterReceiver(queueReceiver);
    }

    /**
     * The picker opens on top; on return, onStart registers queueReceiver again.
     */
    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    /**
     * Leaves the player back to the list it was opened from, after the interstitial ad when one
     * is ready.
     */
    public final void returnToChooser() {
        // finish is passed as the callback run after the ad step, so the activity closes only once
        // it completes.
        InterstitialAdManager.getInstance().showAd(this, this::finish);
    }

    /**
     * Skips 15 seconds ahead. Example: at 100000 ms of 110000 the target 115000 is not below the
     * duration, so nothing happens. A successful seek reaches the device through onSeekComplete.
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
     * Skips 15 seconds back without clamping. Example: at 10000 ms the target is -5000, which is
     * not above 0, so the position stays unchanged rather than moving to the start.
     */
    public final void seekBackwardPosition() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int skipPosition = currentPosition - 15000;
        if (skipPosition > 0) {
            mediaPlayer.seekTo(skipPosition);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Read by onCompletion, Next and Previous; cycled by the repeat button.
     */
    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM
    }

    /**
     * STATE_STOP holds only until the first successful launch; after that the play button toggles
     * between PAUSE and PLAYING.
     */
    public enum PlaybackState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP
    }
}
