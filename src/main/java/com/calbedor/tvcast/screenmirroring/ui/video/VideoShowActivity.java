/*
 * Plays the videos of an app-wide queue on a connected TV or cast device, with this screen acting
 * as the remote control. Each video is served over a local HTTP server on port 8080, and the
 * device is told to play it through the streaming manager's media player. A muted local
 * MediaPlayer is prepared on the same file; its onPrepared starts the remote launch, and its
 * duration, seeks and completion drive the seek bar, the device position and the move to the next
 * video. The queue index is shared by the transport buttons, the completion handler and a
 * broadcast receiver for play and delete requests from the queue dialog, and each of them ends by
 * calling resetAndPrepare. History rows, repeat modes, phone volume keys and native or
 * interstitial ads are handled alongside.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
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
 * The activity registers itself as every listener on each new local MediaPlayer, so completion,
 * errors, preparation and seek results all come back to the callbacks below.
 */
public class VideoShowActivity extends BaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {
    public ActivityVideoShowBinding binding;
    /**
     * Gives access to the history table, so a launch can record when a video was last cast.
     */
    public HomeViewModel viewModel;
    /**
     * The starting index is copied from App.MEDIA_INDEX when the activity is constructed. Later
     * changes to MEDIA_INDEX do not reach it.
     */
    public int queueIndex = App.MEDIA_INDEX;

    /**
     * A fresh instance is created on every prepareMediaPlayer call, and resetAndPrepare releases
     * the previous one first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Written by fastForward and rewind after a seek; nothing in this activity reads it.
     */
    public int lastPosition;

    /**
     * Created lazily by showProgress and reused for every later preparation.
     */
    public ProgressDialog progressDialog;

    /**
     * Starts as REPEAT_ALL, which is also the mode the repeat button wraps back to.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;

    /**
     * Becomes STATE_PLAYING only after a successful remote launch, and the play button toggles it
     * between playing and paused.
     */
    public PlaybackState playbackState = PlaybackState.STATE_STOP;

    /**
     * Host part of the URL given to the device, read once in startMediaServer.
     */
    public String localAddress;

    public StreamingWebServer mediaServer;
    /**
     * Both come from the last successful remote launch and are left unchanged when a launch fails.
     */
    public MediaControl mediaControl;
    public LaunchSession launchSession;

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_VIDEO_IN_QUEUE");
        filter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Not exported, so only broadcasts sent from inside the app reach it.
        ContextCompat.registerReceiver(this, queueReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the registration in onStart, so queue broadcasts are only handled while the
        // screen is visible.
        unregisterReceiver(queueReceiver);
    }

    /**
     * Handles play and delete requests coming from the video queue.
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Any action other than the delete action is handled as a play request, since only
            // those two actions are in the filter.
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int deletePosition = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                // Deleting the video now playing moves straight to what now sits at the same
                // index. The size checks read the list as it is when the broadcast arrives: an
                // empty queue just stops, and an index past the end wraps to 0.
                if (deletePosition == queueIndex) {
                    if (App.getVideoQueueList().size() == 0) {
                        stopPlayback();
                    } else if (queueIndex >= App.getVideoQueueList().size()) {
                        queueIndex = 0;
                        resetAndPrepare();
                    } else {
                        resetAndPrepare();
                    }
                } else if (deletePosition < queueIndex) {
                    // When an earlier entry is removed, the later ones shift down by one, so the
                    // index drops to keep naming the same video. For example, if index 3 is
                    // playing and entry 1 is deleted, the index becomes 2 and nothing restarts.
                    queueIndex--;

                }
            } else {
                // Jumps to the chosen entry and restarts preparation. prepareMediaPlayer resets an
                // out-of-range value to 0.
                queueIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                resetAndPrepare();
            }

        }
    };


    public final void checkQueueAndPlay() {
        if (App.getVideoQueueList().size() <= queueIndex) {
            onBackPressed();
        }
        prepareMediaPlayer();
    }


    /**
     * Prepares the local player for the current queue entry. Preparation is asynchronous, so the
     * remote launch happens later in onPrepared. The transport buttons stay disabled until
     * updateControlsForPlayback re-enables them.
     */
    public final void prepareMediaPlayer() {
        showProgress(getResources().getString(R.string.preparing));

        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        VideoFile file;
        try {
            // An empty or null queue leaves the screen through onBackPressed instead of preparing
            // anything.
            if (App.getVideoQueueList() == null || App.getVideoQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            App.getVideoQueueList().size();
            // Any index outside 0..size-1 falls back to the first video. For example, an index of
            // 5 in a queue of 3 becomes 0.
            if (queueIndex < 0 || queueIndex >= App.getVideoQueueList().size()) {
                queueIndex = 0;
            }

            file = (VideoFile) App.getVideoQueueList().get(queueIndex);

            // The local player reads the file directly from its path; the device gets the same
            // file over HTTP.
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // When the file cannot be opened, the progress dialog is dismissed but the buttons
            // stay disabled, because onPrepared never fires.
            e.printStackTrace();
            dismissProgress();
        } catch (ArrayIndexOutOfBoundsException e) {
            this.onBackPressed();
        }
    }


    /**
     * Puts the seek bar and duration label into their idle state before the first preparation.
     */
    public final void resetControls() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    public void updateControlsForPlayback() {
        dismissProgress();
        // The local player runs muted, so it stays silent here. The device plays the media and
        // the local player is used for its duration, seek position and completion.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.start();
        }
        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // The duration is in milliseconds, and it is used both as the seek bar maximum and for the
        // label. For example, 125000 gives a maximum of 125000 and shows 02:05.
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String durationStr = formatTime(duration);
        binding.tvDuration.setText(durationStr);

    }

    /**
     * Subtracts the whole minutes from the total seconds. For example, 125000 ms is 2 minutes and
     * 125 - 120 = 5 seconds, giving 02:05. Minutes are not folded into hours, so 3725000 ms shows
     * 62:05.
     */
    public final String formatTime(int duration) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    /**
     * Called from onPrepared. It registers the current file with the local web server under its
     * bare file name and asks the connected device to play that URL.
     */
    public final void startRemotePlayback() {
        final VideoFile video = (VideoFile) App.getVideoQueueList().get(queueIndex);
        // Keeps only the part after the last slash. For example, /sdcard/Movies/a b.mp4 becomes a
        // b.mp4, which the URL below encodes as a%20b.mp4.
        String fileName = video.getPath().substring(video.getPath().lastIndexOf("/") + 1);
        mediaServer.addFile(fileName, video.getPath());
        // A missing device, a disconnected one, or one without video playback capability only gets
        // a toast. The local player stays prepared but is never started.
        if (StreamingManager.getInstance(this).getDevice() == null ||
                !StreamingManager.getInstance(this).getDevice().isConnected() ||
                !StreamingManager.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Video")) {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
            dismissProgress();
        } else {
            // The address points at the web server started in startMediaServer, and the MIME type
            // is worked out from the file path.
            MediaInfo mediaInfo = new MediaInfo.Builder("http://" + localAddress + ":8080/" + Uri.encode(fileName),
                    StreamingWebServer.getMimeType(video.getPath())).setTitle(video.getName())
                    .setIcon(video.getPath()).build();
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false,
                    new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(final com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            // Keeps the session and control handles that the play button,
                            // onSeekComplete and closeRemoteMedia use.
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playbackState = PlaybackState.STATE_PLAYING;
                            updateControlsForPlayback();
                            // One history row per path. A first cast inserts a row stamped with
                            // the current time, and later casts only refresh that time.
                            History history = viewModel.getHistoryByPath(video.getPath());
                            if (history == null) {
                                history = new History(video.getPath(), new Date().getTime(), 2);
                                viewModel.insertHistory(history);
                            } else {
                                history.setDate(new Date().getTime());
                                viewModel.updateHistory(history);
                            }

                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            // A failed launch only hides the progress dialog, so the controls stay
                            // disabled and the previous session handles are kept.
                            dismissProgress();
                        }
                    });
        }
    }

    /**
     * Sets up the screen in a fixed order: binding, connectivity receiver, view model, then the
     * web server, so the URL exists before any launch. If no connected device is found, the device
     * picker is opened on top, but preparation still starts here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("choose_video_result_page", "screen");
        if (connectivityReceiver != null) {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        viewModel = ViewModelProviders.of(this, InjectorUtils.getHomeViewModelFactory(this)).get(HomeViewModel.class);
        startMediaServer();

        if (StreamingManager.getInstance(VideoShowActivity.this).getDevice() == null ||
                !StreamingManager.getInstance(VideoShowActivity.this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        resetControls();
        checkQueueAndPlay();
        setupPlaceholder();
        // The native ad needs both ads enabled (not VIP) and a live connection. Otherwise its
        // layout is hidden.
        if (!App.isVipMember() && Utils.isNetworkAvailable(this)) {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            showNativeAd();
        } else {
            binding.adViewContainer.setVisibility(View.GONE);
        }
        clickButton();

    }

    /**
     * Inflates the medium native ad layout and hands it to the ad manager, with the ad unit id
     * read from remote config, to fill the ad container.
     */
    public final void showNativeAd() {
        NativeAdmobAdMediumBinding nativeAdmobAdMediumBinding = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
        NativeAdManager.getInstance().loadAndShowAd(this,
                RemoteConfig.getString("BIG_NATIVE_ADS_VIDEO_SHOW_ID"),
                nativeAdmobAdMediumBinding.getRoot(),
                binding.adViewContainer);
    }

    /**
     * Installs every button's ripple listener once from onCreate.
     */
    public final void clickButton() {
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
        btnVideoQueueClicked();
        btnVolumeClicked();
    }

    public final void setupPlaceholder() {
    }


    /**
     * Stops the local player only if it is playing and clears the time labels. It does not release
     * the player; resetAndPrepare and onDestroy do that.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }

    /**
     * Opens the device picker on top of this screen without finishing it.
     */
    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    /**
     * Leaves the player back to the list it was opened from, after the interstitial ad when one
     * is ready.
     */
    public final void showAdAndGoBack() {
        InterstitialAdManager.getInstance().showAd(this, this::finish);
    }

    /**
     * Order matters here. The old player is stopped, reset and released before prepareMediaPlayer
     * swaps in a new instance.
     */
    public final void resetAndPrepare() {
        stopPlayback();
        mediaPlayer.reset();
        mediaPlayer.release();
        prepareMediaPlayer();
    }

    /**
     * An IllegalArgumentException from dismiss is caught and printed.
     */
    public final void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog cannot be cancelled by the user, and onBackPressed also ignores presses while it
     * is showing, so preparation can only end through its own callbacks.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                // Calls the base class's onBackPressed directly, which skips this activity's exit
                // dialog and the progress-dialog check.
                if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
                    showAdAndGoBack();
                } else {
                    VideoShowActivity.super.onBackPressed();
                }
            }
        });

    }

    /**
     * Lowers the phone's music volume with the system volume UI, and switches the icon to muted
     * once the level reaches 0.
     */
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                int currentVol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVol == 0) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });

    }

    public void btnForwardToClicked() {
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                fastForward();
            }
        });

    }

    /**
     * Raising the volume always shows the unmuted icon, even when the level was already at
     * maximum.
     */
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.icVolume.setImageResource(R.drawable.ic_volume);
            }
        });

    }

    /**
     * Does nothing on the last entry in every mode, including random. Otherwise it steps forward
     * in REPEAT_ALL and REPEAT_ONE, or picks a random index passing 0 and size-1 in REPEAT_RANDOM.
     */
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                if (queueIndex == App.getVideoQueueList().size() - 1 ||
                        App.getVideoQueueList().isEmpty()) return;

                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queueIndex++;
                } else {
                    queueIndex = Utils.getRandomNumber(
                            0,
                            App.getVideoQueueList().size() - 1);
                }
                resetAndPrepare();
            }
        });

    }

    /**
     * Acts only after a successful remote launch has set mediaControl. It pauses or resumes the
     * device and the muted local player together, so the local position keeps in step with the TV.
     * In STATE_STOP neither branch runs.
     */
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                if (App.getVideoQueueList().isEmpty()) return;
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
     * Mirrors the next button: it does nothing at index 0 and steps back or picks randomly
     * depending on the repeat mode.
     */
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {

                if (queueIndex == 0 || App.getVideoQueueList().isEmpty()) return;
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queueIndex--;
                } else {
                    queueIndex =
                            Utils.getRandomNumber(
                                    0,
                                    App.getVideoQueueList().size() - 1);
                }
                resetAndPrepare();
            }
        });

    }

    /**
     * Cycles REPEAT_ALL, then REPEAT_ONE, then REPEAT_RANDOM, then back to REPEAT_ALL, updating
     * the icon each time.
     */
    public void btnRepeatModeClicked() {
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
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
            public void onComplete(RippleView RippleView) {
                rewind();
            }
        });

    }

    /**
     * Goes through this activity's onBackPressed, so the exit dialog and ad rules apply.
     */
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                onBackPressed();
            }
        });

    }

    public void btnVideoQueueClicked() {
        binding.btnVideoQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                // Opens the queue dialog, which reaches this screen through the PLAY and DELETE
                // broadcasts handled by queueReceiver.
                VideoQueueFragment dialog = VideoQueueFragment.newInstance();
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            }
        });

    }

    /**
     * Toggles the phone's music stream mute. 100 and -100 are the values of
     * AudioManager.ADJUST_UNMUTE and ADJUST_MUTE.
     */
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView RippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (audio.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            100,
                            AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            -100,
                            AudioManager.FLAG_SHOW_UI);
                }
            }

        });

    }


    /**
     * Picks the address the device will fetch from and starts the embedded HTTP server. A start
     * failure is only printed, so later launches would point at a server that is not running.
     */
    public final void startMediaServer() {
        try {
            localAddress = Utils.getIPAddress(true);
            mediaServer = new StreamingWebServer();
            mediaServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the server only if it is running, and any exception is printed and ignored.
     */
    public final void stopMediaServer() {
        try {
            if (mediaServer != null && mediaServer.isAlive()) {
                mediaServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses are ignored while the progress dialog is showing. Non-VIP users with the remote
     * flag on get a confirm dialog whose exit shows the interstitial and then finishes; cancel
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
                new ConfirmExitDialog(this, new ConfirmExitDialog.OnClickListener() {
                    @Override
                    public void actionExit() {
                        showAdAndGoBack();
                    }

                    @Override
                    public void actionCancel() {

                    }
                }).show();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Tears down in order: the local player is stopped and released, the remote session is closed,
     * the server is stopped, and both receivers are unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        closeRemoteMedia();
        stopMediaServer();
        if (queueReceiver != null) {
            try {
                // queueReceiver has normally been unregistered already in onStop, so this call can
                // throw; the catch keeps teardown going.
                unregisterReceiver(queueReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queueReceiver = null;
        }
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }
    }

    /**
     * launchSession is only set after a successful launch, so nothing is sent to the device if no
     * video ever started.
     */
    public final void closeRemoteMedia() {
        try {
            if (launchSession != null) {
                // Without a connected device, getDevice() returns null, which ends up in the
                // NullPointerException handler.
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The muted local player finishing is what moves the queue on, because the device's own end of
     * playback is not watched here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (App.getVideoQueueList() == null || App.getVideoQueueList().isEmpty()) return;

        // REPEAT_ALL wraps at the end. For example, with 3 videos index 2 goes to 0, otherwise the
        // index steps up by one. REPEAT_ONE leaves the index alone, so the same video is prepared
        // and cast again.
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (queueIndex == App.getVideoQueueList().size() - 1) {
                queueIndex = 0;
            } else {
                queueIndex++;
            }

        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            queueIndex = Utils.getRandomNumber
                    (0, App.getVideoQueueList().size() - 1);
        }
        resetAndPrepare();
    }

    /**
     * Returning false tells MediaPlayer the error is unhandled, so it then calls onCompletion, and
     * a failing video advances the queue like a finished one.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Preparing the local player is the trigger for casting, so the device is only asked to play
     * once the file has been opened locally.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        startRemotePlayback();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mp.getCurrentPosition(), null);
    }

    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM;

        /**
         * Each call builds a new array in declaration order.
         */
        public static RepeatMode[] getAll() {
            return new RepeatMode[]{REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM};
        }
    }

    /**
     * Tracks the remote playback state for the play button. STATE_STOP is the initial value and no
     * code here returns to it.
     */
    public enum PlaybackState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP;

        public static PlaybackState[] getAll() {
            return new PlaybackState[]{STATE_PAUSE, STATE_PLAYING, STATE_STOP};
        }

    }

    /**
     * Seeks the local player 15 seconds ahead only if that stays before the end, and
     * onSeekComplete then moves the device to the same place. For example, at 10000 ms of 20000 ms
     * the target 25000 is not below 20000, so nothing happens.
     */
    public final void fastForward() {
        int pos = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        int SECOND = 1000;
        if (pos + 15 * SECOND < duration) {
            mediaPlayer.seekTo(pos + 15 * SECOND);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Seeks 15 seconds back only if the result stays above 0. For example, at 12000 ms the target
     * would be -3000, so no seek is made.
     */
    public final void rewind() {
        int pos = mediaPlayer.getCurrentPosition();
        int SECOND = 1000;
        if (pos - 15 * SECOND > 0) {
            mediaPlayer.seekTo(pos - 15 * SECOND);
            lastPosition = mediaPlayer.getCurrentPosition();
        }

    }

    /**
     * Registered in onCreate and unregistered in onDestroy. When the network comes back, it loads
     * the native ad only if the container was hidden, so an ad already on screen is not requested
     * again.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Utils.isNetworkAvailable(context)) {
                    if (!App.isVipMember() && binding.adViewContainer.getVisibility() == View.GONE) {
                        binding.adViewContainer.setVisibility(View.VISIBLE);
                        showNativeAd();
                    }
                }
            }
        }
    };

}
