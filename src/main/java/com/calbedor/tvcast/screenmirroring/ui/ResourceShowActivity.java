/*
 * Casts a shared queue of media resources to the connected TV while a local MediaPlayer, prepared
 * from the same URL, supplies duration, seeking and end-of-track events. Playback runs onCreate →
 * prepareMediaPlayer (async prepare) → onPrepared → playOnDevice, whose launch callback stores
 * launchSession and mediaControl, marks the state playing and enables the controls. queueIndex is
 * the shared cursor into PageMultiDexApplication.getResourceList(); buttons, track completion and
 * queue broadcasts change it and then call resetAndPrepare to rebuild the player. onDestroy stops
 * and releases the local player, closes the remote session and unregisters both receivers.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import a5.ResourceShowBinding;
import g5.AdManager;
import g5.CastManager2;
import g5.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import t5.BaseActivity;

import w5.ResolutionDialog;

/**
 * Implements the MediaPlayer callbacks itself, so prepareMediaPlayer can register this activity on
 * every newly created player instance.
 */
public class ResourceShowActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Inflated in onCreate; the receivers and click handlers read views from it, so they depend on
     * onCreate having run first.
     */
    public ResourceShowBinding binding;
    /**
     * Holds the player position read right after a successful 15-second seek.
     */
    public int lastSeekPosition;
    public MediaPlayer mediaPlayer;
    /**
     * Created on the first showProgress call and reused for every later preparation.
     */
    public ProgressDialog progressDialog;

    /**
     * Read once at construction from the application's selected position; prepareMediaPlayer
     * resets it to 0 when it falls outside the list.
     */
    public int queueIndex = PageMultiDexApplication.selectedPosition;
    /**
     * btnRepeatModeClicked cycles this value ALL → ONE → RANDOM → ALL and swaps the icon to match.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Set only by a successful remote launch in playOnDevice; closeMedia2 uses it to end the
     * session on the TV.
     */
    public LaunchSession launchSession;
    /**
     * Stays null until the first remote launch succeeds, so the play button does nothing before
     * then.
     */
    public MediaControl mediaControl;
    /**
     * Starts at STATE_STOP; the play button toggles only between PLAYING and PAUSE, so a press
     * before a launch succeeds has no effect.
     */
    public PlayState playState = PlayState.STATE_STOP;

    /**
     * Shows the big native ad once the network comes back, if ads are allowed; the GONE check
     * keeps repeated connectivity broadcasts from loading the ad again.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (PageMultiDexApplication.shouldShowOpenAds() && binding.nativeAdsContainer.getVisibility() == View.GONE) {
                        binding.nativeAdsContainer.setVisibility(View.VISIBLE);
                        AdManager.getInstance().showNativeAds(ResourceShowActivity.this, binding.nativeAdsContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_RESOURCE_SHOW_ID"));
                    }
                }
            }
        }
    };
    /**
     * Receives queue edits: DELETE_VIDEO_IN_QUEUE keeps queueIndex on the right item after a
     * removal, and any other registered action (PLAY_VIDEO_IN_QUEUE) jumps to the sent position.
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int deletedVideoInQueue = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                // Deleting the item now playing: with 5 items, playing and deleting index 2 leaves
                // 4 items, and index 2 now holds the former fourth item, which resetAndPrepare
                // then plays.
                if (deletedVideoInQueue == queueIndex) {
                    if (PageMultiDexApplication.getResourceList().size() == 0) {
                        stopPlayback();
                    } else if (queueIndex >= PageMultiDexApplication.getResourceList().size()) {
                        // The current item was past the last slot, so playback wraps to the
                        // first item.
                        queueIndex = 0;
                        resetAndPrepare();
                    } else {
                        resetAndPrepare();
                    }
                } else if (deletedVideoInQueue < queueIndex) {
                    queueIndex--;
                }
            } else {
                // PLAY_VIDEO_IN_QUEUE carries the position to jump to in the same extra key.
                queueIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                resetAndPrepare();
            }
        }
    };

    /**
     * Registers the queue receiver as not exported, so only broadcasts from inside the app reach
     * it; onStop unregisters it, so edits made while the activity is stopped are not received.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_VIDEO_IN_QUEUE");
        intentFilter.addAction("DELETE_VIDEO_IN_QUEUE");
        ContextCompat.registerReceiver(this, queueReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(queueReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the content view.
        binding = ResourceShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each @OnClick handler below only installs a ripple-complete listener on its RippleView;
        // the action runs when that listener fires.
        ButterKnife.bind(this);

        // Without a connected device the device picker opens, but setup continues; playOnDevice
        // later shows a toast if the device is still not connected.
        if (!(CastManager2.getInstance(this).getDevice() != null &&
                CastManager2.getInstance(this).getDevice().isConnected()))
            startDeviceActivity();

        // The seek bar is disabled before preparation; showPlaybackControls later sets its maximum
        // from the prepared duration.
        resetPlaybackUi();
        initPlayer();

        setupViews();
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.nativeAdsContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().showNativeAds(ResourceShowActivity.this, binding.nativeAdsContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_RESOURCE_SHOW_ID"));
        } else {
            binding.nativeAdsContainer.setVisibility(View.GONE);
        }
        // Registered here and unregistered only in onDestroy, so ad checks continue while the
        // activity is stopped.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before release because stopPlayback calls isPlaying, which needs a player that has
        // not been released.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        closeMedia2();
        // queueReceiver is normally already unregistered by onStop, so the exception from
        // unregistering it again is caught and logged.
        if (queueReceiver != null) {
            try {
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
     * Returning false makes MediaPlayer call onCompletion after an error, so a failed item
     * advances the queue by the repeat mode like a finished one.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorType, int errorCode) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    /**
     * With REPEAT_ALL the index advances and wraps (3 items, index 2 → 0); REPEAT_ONE leaves it
     * unchanged so the same item is prepared again; REPEAT_RANDOM draws a new index across the
     * list.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PageMultiDexApplication.getResourceList() == null || PageMultiDexApplication.getResourceList().isEmpty()) {
            return;
        }
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (queueIndex == PageMultiDexApplication.getResourceList().size() - 1)
                queueIndex = 0;
            else
                queueIndex = queueIndex + 1;
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            queueIndex = NetworkUtils.randomBetween(0, PageMultiDexApplication.getResourceList().size() - 1);
        }
        resetAndPrepare();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation only readies the local player; remote playback starts from here, and the
        // local player is touched again only in showPlaybackControls.
        playOnDevice();
    }


    /**
     * Goes through onBackPressed, so it is ignored while the preparing dialog is showing.
     */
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
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Pause and play are sent only to the TV through mediaControl; the local player
                // and its position are not changed here.
                if (PageMultiDexApplication.getResourceList().isEmpty()) {
                    return;
                }
                if (mediaControl == null) {
                    return;
                }
                if (playState == PlayState.STATE_PLAYING) {
                    mediaControl.pause(null);
                    playState = PlayState.STATE_PAUSE;
                    binding.imgPlay.setImageResource(R.drawable.ic_play_video);
                } else if (playState == PlayState.STATE_PAUSE) {
                    mediaControl.play(null);
                    playState = PlayState.STATE_PLAYING;
                    binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
                }
            }
        });
    }

    @OnClick
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnResolutionClicked() {
        binding.btnResolution.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Shows the resolution dialog; nothing in this activity reads a choice back from
                // it.
                ResolutionDialog dialog = ResolutionDialog.newInstance();
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            }
        });
    }

    @OnClick
    public void btnRepeatModeClicked() {
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (repeatMode == RepeatMode.REPEAT_ALL) {
                    repeatMode = RepeatMode.REPEAT_ONE;
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_one);
                } else if (repeatMode == RepeatMode.REPEAT_ONE) {
                    repeatMode = RepeatMode.REPEAT_RANDOM;
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_random);
                } else {
                    repeatMode = RepeatMode.REPEAT_ALL;
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_all);
                }
            }
        });
    }

    @OnClick
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // At the last item this returns even in REPEAT_ALL, so Next never wraps: with 4
                // items, index 3 stays 3.
                if (queueIndex == PageMultiDexApplication.getResourceList().size() - 1 || PageMultiDexApplication.getResourceList().isEmpty())
                    return;
                // REPEAT_ONE still steps by one here; only onCompletion keeps the same item.
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE)
                    queueIndex = queueIndex + 1;
                else if (repeatMode == RepeatMode.REPEAT_RANDOM)
                    queueIndex = NetworkUtils.randomBetween(0, PageMultiDexApplication.getResourceList().size() - 1);
                resetAndPrepare();
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // At index 0 Previous does nothing, again in every mode.
                if (queueIndex == 0 || PageMultiDexApplication.getResourceList().isEmpty())
                    return;
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE)
                    queueIndex = queueIndex - 1;
                else if (repeatMode == RepeatMode.REPEAT_RANDOM)
                    queueIndex = NetworkUtils.randomBetween(0, PageMultiDexApplication.getResourceList().size() - 1);
                resetAndPrepare();
            }
        });
    }

    @OnClick
    public void btnRewindClicked() {
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Seeks the local player; onSeekComplete then moves the TV to the same position.
                seekBackward();
            }
        });
    }

    @OnClick
    public void btnForwardToClicked() {
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForward();
            }
        });
    }

    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Changes the phone's music stream, not the TV volume; the mute icon appears only
                // when the level reaches 0.
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });
    }

    @OnClick
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                // Raising the level always switches to the unmuted icon, even if the stream stays
                // muted.
                binding.imgVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    @OnClick
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // The icon is chosen from the mute state before the adjustment, so it shows the
                // state after the toggle.
                if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }

    public final void initPlayer() {
        prepareMediaPlayer();
    }

    public final void setupViews() {
    }

    /**
     * Every change of queueIndex ends here: the current player is stopped, reset and released,
     * then prepareMediaPlayer builds a new instance, since a released player cannot be prepared
     * again.
     */
    public final void resetAndPrepare() {
        stopPlayback();
        mediaPlayer.reset();
        mediaPlayer.release();
        prepareMediaPlayer();
    }

    /**
     * Shows a non-cancelable progress dialog and disables the transport buttons; they are enabled
     * again only by showPlaybackControls after a successful remote launch.
     */
    public final void prepareMediaPlayer() {
        showProgress(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        // Each call creates a new player and registers this activity for all four callbacks again.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The dialog is dismissed before onBackPressed because onBackPressed returns early
            // while it is showing.
            if (PageMultiDexApplication.getResourceList() == null || PageMultiDexApplication.getResourceList().isEmpty()) {
                dismissProgress();
                onBackPressed();
                return;
            }
            if (PageMultiDexApplication.getResourceList().size() < queueIndex) {
            }
            // Clamps a stale index, e.g. 3 items with queueIndex 5 gives 0.
            if (queueIndex < 0 || queueIndex >= PageMultiDexApplication.getResourceList().size()) {
                queueIndex = 0;
            }
            Resource resource = (Resource) PageMultiDexApplication.getResourceList().get(queueIndex);
            mediaPlayer.setDataSource(resource.getResourceUrl());
        } catch (IOException ex) {
            ex.printStackTrace();
            dismissProgress();
            return;
        } catch (ArrayIndexOutOfBoundsException ex) {
            onBackPressed();
        }
        // Completes through onPrepared, which starts the remote launch.
        mediaPlayer.prepareAsync();
    }

    /**
     * Puts the controls into their not-yet-prepared look: seek bar locked, play icon, zero
     * duration.
     */
    public final void resetPlaybackUi() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.txtDuration.setText("00:00");
    }

    /**
     * Minutes come from the whole value and seconds are the remainder: 125000 ms gives 2 and 125 −
     * 120 = 5, "02:05". Minutes are not capped, so 3725000 ms gives "62:05".
     */
    public final String formatTime(int milliseconds) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Called from the launch success callback; a local player that is not playing is started and
     * immediately paused, then the seek bar and duration label take the prepared duration.
     */
    public void showPlaybackControls() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String time = formatTime(duration);
        binding.txtDuration.setText(time);
    }

    /**
     * Picks a video or audio launch from the resource format; any missing device, missing
     * capability or launch error ends in the device_not_supported toast, with the controls left
     * disabled.
     */
    public final void playOnDevice() {
        dismissProgress();
        // queueIndex was already checked against the list in prepareMediaPlayer.
        Resource resource = (Resource) PageMultiDexApplication.getResourceList().get(queueIndex);
        if (resource.getResourceFormat().equals("FORMAT_VIDEO")) {
            if (CastManager2.getInstance(this).getDevice() != null && CastManager2.getInstance(this).getDevice().isConnected()) {
                if (CastManager2.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Video")) {
                    // The MIME type joins "video/" with the resource type, e.g. a type of mp4
                    // gives video/mp4.
                    MediaInfo mediaInfo = new MediaInfo.Builder(resource.getResourceUrl(), "video/" + resource.getResourceType())
                            .setTitle(resource.getResourceName())
                            .setIcon(resource.getResourceThumbnail())
                            .build();
                    CastManager2.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playState = PlayState.STATE_PLAYING;
                            showPlaybackControls();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            Toast.makeText(ResourceShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
            }
        } else {
            if (CastManager2.getInstance(this).getDevice() != null && CastManager2.getInstance(this).getDevice().isConnected()) {
                if (CastManager2.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Audio")) {
                    // Every non-video resource is announced to the TV as audio/mp3, whatever its
                    // own type.
                    MediaInfo mediaInfo = new MediaInfo.Builder(resource.getResourceUrl(), "audio/" + "mp3")
                            .setTitle(resource.getResourceName())
                            .setIcon(resource.getResourceThumbnail())
                            .build();
                    CastManager2.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playState = PlayState.STATE_PLAYING;
                            showPlaybackControls();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            Toast.makeText(ResourceShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the non-cancelable preparing dialog is up, so the activity cannot
        // be left mid-preparation.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Seeks only inside the track: at 60000 ms of 70000 the target 75000 is not below the
     * duration, so nothing happens.
     */
    public final void seekForward() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        int forwardTime = currentPosition + 15000;
        if (forwardTime < duration) {
            mediaPlayer.seekTo(forwardTime);
            lastSeekPosition = mediaPlayer.getCurrentPosition();
        }
    }

    public final void seekBackward() {
        int currentPosition = mediaPlayer.getCurrentPosition();

        // Near the start there is no seek rather than a clamp to 0: from 10000 ms the target −5000
        // is skipped.
        int backwardTime = currentPosition - 15000;
        if (backwardTime > 0) {
            mediaPlayer.seekTo(backwardTime);
            lastSeekPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Only IllegalArgumentException from dismiss is caught and logged.
     */
    public final void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends the last remote launch on the TV; a NullPointerException, when the device or its media
     * player is gone, is caught and logged.
     */
    public final void closeMedia2() {
        try {
            if (launchSession != null) {
                CastManager2.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The dialog is made non-cancelable once when created; later calls only change its message and
     * show it again.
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
     * getAll returns a new array in declaration order on each call.
     */
    public enum PlayState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP;

        public static PlayState[] getAll() {
            return new PlayState[]{
                    STATE_PAUSE,
                    STATE_PLAYING,
                    STATE_STOP
            };
        }
    }

    /**
     * getAll returns a new array in declaration order on each call.
     */
    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM;

        public static RepeatMode[] getAll() {
            return new RepeatMode[]{
                    REPEAT_ONE,
                    REPEAT_ALL,
                    REPEAT_RANDOM
            };
        }
    }

    /**
     * Stops only the local player; the TV is not told to stop, and the labels go back to "00:00".
     * Returns early when no player exists.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.txtDuration.setText("00:00");
        binding.txtCurrentTime.setText("00:00");
    }
}
