/*
 * Casts the items of the app-wide resource list to a connected TV one at a time through Connect
 * SDK, while a local Android MediaPlayer is prepared on the same URL. initMediaPlayer points the
 * local player at the item at videoIndex and prepares it asynchronously. onPrepared then calls
 * playStreaming, which launches the item on the TV and, on success, stores the launch session and
 * media control and turns on the controls through enableMedia. The TV's position and duration then
 * reach the seek bar through a play-state subscription or a one-second Timer, and rewind, forward
 * and seek-bar moves go back to the TV as seeks. playVideo restarts this chain for a new index,
 * driven by local completion or by queue broadcasts received between onStart and onStop.
 */
package com.calbedor.tvcast.screenmirroring.ui.website;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityResourceShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.LoadingDialog;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Registered as its own listener for all four local MediaPlayer callbacks in initMediaPlayer; the
 * Connect SDK MediaPlayer used for casting is a different type, always referenced by its full name
 * here.
 */
public class ResourceShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    public MediaPlayer mediaPlayer;
    /**
     * Index into App.getResourceList() of the item being cast; it starts at App.MEDIA_INDEX, and
     * initMediaPlayer resets it to 0 when it is out of range.
     */
    public int videoIndex = App.MEDIA_INDEX;
    public int resumePosition;

    /**
     * Shown for each launch in playStreaming and dismissed in all four of its outcomes; while it
     * shows, the back gesture and back button do nothing.
     */
    public LoadingDialog loadingDialog;
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    public PlayState playState = PlayState.STATE_STOP;
    /**
     * Session of the current TV launch; closeSession, stopStreaming and stopMediaSession all act
     * only when it is set.
     */
    public LaunchSession launchSession;
    public String TAG = "ConnectThePhone:" + ResourceShowActivity.class.getSimpleName();
    public boolean isPlayingImage = false;
    /**
     * Becomes true after the first successful launch; enableMedia reads it to choose between
     * subscribing to play state and polling with the timer.
     */
    public boolean isPlaying = false;
    /**
     * Control for the item running on the TV, set on each successful launch; it is null until
     * then, so each use checks it first.
     */
    public MediaControl mMediaControl;
    public PlaylistControl mPlaylistControl = null;
    public LaunchSession mLaunchSession;

    public ActivityResourceShowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResourceShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this, 2);

        // Records whether the device picker was opened here, so the second connection check below
        // does not open it again.
        boolean pickerStarted = false;
        if (StreamingManager.getInstance(this).getDevice() == null
                || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
            pickerStarted = true;
        }
        initView();
        initData();
        initEvent();

        // isDeviceConnected is checked on its own after the null and isConnected test above;
        // whichever check fails, the picker is started at most once.
        if (!StreamingManager.getInstance(this).isDeviceConnected()) {
            Log.d(TAG, "Device not connect");
            if (!pickerStarted) startDeviceActivity();
        } else {
            Log.d(TAG, "Set TV");
            // The device is passed to setTv only when it is connected; capability checks later in
            // this class go through getTv().
            setTv(StreamingManager.getInstance(this).getDevice());
        }

        // VIP members get no native ad; others get a medium native ad whose unit id is read from
        // remote config.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdMediumBinding bindingAd = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_resource_show"), bindingAd.getRoot(), binding.adViewContainer);
        }

        // Runs after initData, so an onBackPressed call that initMediaPlayer makes during onCreate
        // happens before this back callback is registered.
        clickBackBtn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both queue actions are handled by mBroadcastReceiver, which changes videoIndex and
        // restarts playback.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_VIDEO_IN_QUEUE");
        intentFilter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Not exported, so only broadcasts from inside this app arrive. It stays registered until
        // onStop.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; onDestroy tries to unregister again and
        // tolerates the failure.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local player and labels are stopped first, then the TV media is closed through
        // launchSession, then the refresh timer is cancelled before the player is released.
        stopMedia();
        stopStreaming();
        stopUpdating();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // onStop has normally unregistered the receiver already, so this second attempt can throw;
        // the exception is caught and the field is nulled so it is not tried again.
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Picks the next index by repeat mode. REPEAT_ALL wraps from the last index to 0, so index
        // 2 of 3 items goes to 0. REPEAT_RANDOM picks through Utils.getRandomNumber. REPEAT_ONE
        // leaves the index as it is, so the same item plays again.
        if (App.getResourceList() == null || App.getResourceList().isEmpty()) return;
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (videoIndex == App.getResourceList().size() - 1) {
                videoIndex = 0;
            } else {
                videoIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            videoIndex = Utils.getRandomNumber(0, App.getResourceList().size() - 1);
        }
        playVideo();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, which under the MediaPlayer contract makes
        // Android call onCompletion, so an error moves on to the next item.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The local player is only prepared here, never started; its being ready is the signal to
        // launch the same item on the TV.
        playStreaming();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mMediaControl != null) mMediaControl.seek(mp.getCurrentPosition(), null);
    }

    private void initEvent() {
    }

    /**
     * Read only by onCompletion; the field defaults to REPEAT_ALL.
     */
    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM,
    }


    public enum PlayState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }

    /**
     * Wires every control. The back gesture and the back button share one exit flow, the volume
     * buttons act on the phone, and play, pause, rewind and forward act on the TV.
     */
    private void clickBackBtn() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Ignored while a launch is in progress; otherwise the user must confirm. On exit,
                // VIP users close the session and finish at once, while others first see an
                // interstitial whose callback does the same.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    new ConfirmExitDialog(ResourceShowActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            if (App.getPrefManager().isVipMember()) {
                                closeSession();
                                finish();
                            } else {
                                InterstitialAdManager.getInstance().showAd(ResourceShowActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                    @Override
                                    public void onNavigateToNextScreen() {
                                        closeSession();
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void actionCancel() {

                        }
                    }).show();
                }
            }
        });
        // Same exit flow as the back callback above; a change to one should be made to the other
        // as well.
        binding.btnBack.setOnRippleCompleteListener((RippleView.OnRippleCompleteListener) rippleView -> {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                new ConfirmExitDialog(ResourceShowActivity.this, new ConfirmExitDialog.OnClickListener() {
                    @Override
                    public void actionExit() {
                        if (App.getPrefManager().isVipMember()) {
                            closeSession();
                            finish();
                        } else {
                            InterstitialAdManager.getInstance().showAd(ResourceShowActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                @Override
                                public void onNavigateToNextScreen() {
                                    closeSession();
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void actionCancel() {

                    }
                }).show();
            }
        });

        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Adjusts the phone's music stream and shows the system volume UI; the TV's volume
                // is not touched.
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.icVolume.setImageResource(R.drawable.ic_volume);
            }
        });

        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                // The mute icon appears only once the stream reaches 0, and raising the volume
                // always restores the normal icon.
                if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                }

            }
        });

        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
            }
        });

        // Set again in enableMedia once a launch succeeds; before that mMediaControl is null, so
        // these only swap the buttons.
        binding.btnPause.setOnClickListener(pauseListener);
        binding.btnPlay.setOnClickListener(playListener);

        // Both buttons are disabled by initMediaPlayer and enabled by enableMedia only if the TV
        // supports rewind or fast forward.
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                doRewind();
            }
        });
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                doForward();
            }
        });
    }

    private void initView() {
        // The seek bar stays disabled until enableMedia finds the Seek capability.
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    public void closeSession() {
        // Guarded by the TV media player rather than by launchSession; the session is closed with
        // no listener, so a failure there is not reported.
        if (getMediaPlayer() != null) {
            if (launchSession != null) {
                launchSession.close(null);
            }
            launchSession = null;
            disableMedia();
            stopUpdating();
            isPlayingImage = false;
            isPlaying = false;
        }
    }

    private void initData() {
        // Only prepares the local player; casting starts later from onPrepared.
        initMediaPlayer();
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void playStreaming() {
        // Stays visible until one of the four outcomes below dismisses it.
        loadingDialog.show();
        Resource resource = (Resource) App.getResourceList().get(videoIndex);
        // Video items use their own resource type as the MIME type and need Play_Video; any other
        // format is sent as audio/mp3 and needs Play_Audio.
        if (resource.getResourceFormat().equals("FORMAT_VIDEO")) {
            if (StreamingManager.getInstance(ResourceShowActivity.this).getDevice() != null && StreamingManager.getInstance(ResourceShowActivity.this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Video)) {
                MediaInfo mediaInfo = new MediaInfo.Builder(resource.getResourceUrl(), resource.getResourceType())
                        .setTitle(resource.getResourceName())
                        .setIcon(resource.getResourceThumbnail())
                        .build();
                Log.d(TAG, "Video Url " + resource.getResourceUrl());
                // The false argument asks the TV not to loop the item.
                getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        Log.e(TAG, "Error playing video", error);
                        Toast.makeText(ResourceShowActivity.this, "File not support", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        // On failure the session is cleared and the screen is closed.
                        stopMediaSession();
                        finish();
                    }

                    @Override
                    public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                        // Keeps the launch session and controls for later play, pause, seek and
                        // close calls; stopUpdating clears any timer left from the previous item
                        // before enableMedia decides how to track progress.
                        launchSession = object.launchSession;
                        mMediaControl = object.mediaControl;
                        mPlaylistControl = object.playlistControl;
                        stopUpdating();
                        enableMedia();
                        // Set after enableMedia, so on the first launch enableMedia still sees
                        // false and may subscribe; on later launches it sees true and polls
                        // instead.
                        isPlaying = true;
                        loadingDialog.dismiss();
                    }
                });

            } else {
                // The device is missing, disconnected or lacks the capability, so only a toast is
                // shown and the screen stays open.
                Toast.makeText(ResourceShowActivity.this, getResources().getString(R.string.device_not_supported),
                        Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        } else {
            // Same flow as the video branch, but the MIME type is fixed and the audio capability
            // is required.
            Log.d(TAG, "Audio Url " + resource.getResourceUrl());
            if (StreamingManager.getInstance(ResourceShowActivity.this).getDevice() != null && StreamingManager.getInstance(ResourceShowActivity.this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Audio)) {
                MediaInfo mediaInfo = new MediaInfo.Builder(resource.getResourceUrl(), "audio/mp3")
                        .setTitle(resource.getResourceName())
                        .setIcon(resource.getResourceThumbnail())
                        .build();
                getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        Log.e(TAG, "File type not support", error);
                        Toast.makeText(ResourceShowActivity.this, "File type not support", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        stopMediaSession();
                        finish();
                    }

                    @Override
                    public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                        launchSession = object.launchSession;
                        mMediaControl = object.mediaControl;
                        mPlaylistControl = object.playlistControl;
                        stopUpdating();
                        enableMedia();
                        isPlaying = true;
                        loadingDialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(ResourceShowActivity.this, getResources().getString(R.string.device_not_supported),
                        Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        }

    }

    /**
     * Closes the item on the TV through the current device's media player when a launch session
     * exists.
     */
    private void stopStreaming() {

        // getDevice or its media player may be null once the device is gone; the
        // NullPointerException is caught so onDestroy can carry on.
        try {
            if (launchSession != null) {
                StreamingManager.getInstance(ResourceShowActivity.this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each control follows one TV capability; for example, a TV without Seek leaves the seek bar
     * disabled.
     */
    public void enableMedia() {
        binding.btnPlay.setEnabled(getTv().hasCapability(MediaControl.Play));
        binding.btnPause.setEnabled(getTv().hasCapability(MediaControl.Pause));
        binding.btnStop.setEnabled(getTv().hasCapability(MediaControl.Stop));
        binding.btnRewind.setEnabled(getTv().hasCapability(MediaControl.Rewind));
        binding.btnForwardTo.setEnabled(getTv().hasCapability(MediaControl.FastForward));
        binding.seekBar.setEnabled(getTv().hasCapability(MediaControl.Seek));
        binding.seekBar.setOnSeekBarChangeListener(seekListener);
        binding.btnPlay.setOnClickListener(playListener);
        binding.btnPause.setOnClickListener(pauseListener);
        binding.btnPlay.setVisibility(View.GONE);
        binding.btnPause.setVisibility(View.VISIBLE);


        // Subscribes only when the TV supports it and isPlaying is still false (the first launch);
        // otherwise it asks for the duration once and lets the one-second timer poll the position.
        if (getTv().hasCapability(MediaControl.PlayState_Subscribe) && !isPlaying) {
            mMediaControl.subscribePlayState(playStateListener);
        } else {
            if (mMediaControl != null) mMediaControl.getDuration(durationListener);
            startUpdating();
            Log.d(TAG, "Update media duration");
        }
    }

    /**
     * Unlike closeSession, this only drops the session without closing it on the TV, and it does
     * nothing when there is no session.
     */
    private void stopMediaSession() {
        if (launchSession != null) {
            launchSession = null;
            stopUpdating();
            disableMedia();
            isPlayingImage = false;
            isPlaying = false;
        }
    }

    /**
     * Builds a fresh local player for the item at videoIndex and starts its asynchronous
     * preparation; the rest of the casting chain begins in onPrepared.
     */
    private void initMediaPlayer() {
        // The controls stay disabled until a launch on the TV succeeds.
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        // Any previous player is released before it is replaced, so playVideo can call this
        // repeatedly.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // An empty or missing list leaves nothing to play, so prepareAsync is skipped.
            if (App.getResourceList() == null || App.getResourceList().isEmpty()) {
                onBackPressed();
                return;
            }
            int size = App.getResourceList().size();
            // Out-of-range indexes fall back to the first item; for example, index 5 in a 3-item
            // list becomes 0.
            if (videoIndex < 0 || videoIndex >= App.getResourceList().size()) {
                videoIndex = 0;
            }
            Resource resource = (Resource) App.getResourceList().get(videoIndex);
            mediaPlayer.setDataSource(resource.getResourceUrl());

        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
        // When preparation finishes, onPrepared is called and launches the TV playback.
        mediaPlayer.prepareAsync();
    }

    private void playVideo() {
        // Expects mediaPlayer to exist; initMediaPlayer then creates a fresh player for the
        // current videoIndex.
        stopMedia();
        mediaPlayer.reset();
        initMediaPlayer();
    }

    public void stopMedia() {
        // Only stops playback and resets the labels; the player object is kept for reuse or
        // release by the caller.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }

    private void doRewind() {
        int currentPosition = binding.seekBar.getProgress(); //current possition in miliseconds
        // 15000 ms is 15 s, applied to the local player; onSeekComplete moves the device. A result
        // of zero or less is ignored; for example, rewinding at 10 s does nothing.
        int newPos = currentPosition - 15000; //subtract 15 seconds
        if (newPos > 0) {
            mediaPlayer.seekTo(newPos); // go to newPos
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    private void doForward() {
        // The seek bar holds the TV position in milliseconds, while the limit is the local
        // player's duration. At 50000 of 60000 ms the target 65000 is not below the duration, so
        // nothing happens; at 30000 it seeks to 45000.
        int currentPosition = binding.seekBar.getProgress();
        int duration = mediaPlayer.getDuration();
        int newPos = currentPosition + 15000;
        if (newPos < duration) {
            mediaPlayer.seekTo(newPos);
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Fills totalTimeDuration, the seek bar maximum and the duration label; once totalTimeDuration
     * is positive the timer stops asking. Errors are ignored.
     */
    public MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {

        @Override
        public void onError(ServiceCommandError error) {
        }

        @Override
        public void onSuccess(Long duration) {
            totalTimeDuration = duration;
            // The maximum is in milliseconds, the same unit as the progress set by
            // positionListener, so progress and maximum line up.
            binding.seekBar.setMax(duration.intValue());
            binding.tvDuration.setText(formatTime(duration.intValue()));
        }

    };

    /**
     * Sends play to the TV if a launch supplied a control; the buttons swap even when it did not.
     */
    public View.OnClickListener playListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mMediaControl != null) mMediaControl.play(null);
            binding.btnPlay.setVisibility(View.GONE);
            binding.btnPause.setVisibility(View.VISIBLE);
        }

    };

    public View.OnClickListener pauseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mMediaControl != null) mMediaControl.pause(null);
            binding.btnPlay.setVisibility(View.VISIBLE);
            binding.btnPause.setVisibility(View.GONE);
        }

    };


    /**
     * Used only when enableMedia subscribes; the timer runs while the TV reports Playing and is
     * stopped for any other state.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {

        @Override
        public void onError(ServiceCommandError error) {
            Log.d(TAG, "Playstate Listener error = " + error);
        }

        @Override
        public void onSuccess(MediaControl.PlayStateStatus playState) {

            Log.d(TAG, "Playstate changed | playState = " + playState);

            switch (playState) {
                case Playing:
                    startUpdating();
                    if (mMediaControl != null && getTv().hasCapability(MediaControl.Duration))
                        mMediaControl.getDuration(durationListener);
                    break;
                // Finished shows placeholders and resets the bar before stopping the timer.
                case Finished:
                    binding.tvCurrentPosition.setText("--:--");
                    binding.tvDuration.setText("--:--");
                    binding.seekBar.setProgress(0);
                    // falls through to stop the refresh timer
                default:
                    stopUpdating();
                    break;
            }
        }

    };

    /**
     * Does nothing when no timer runs; a cancelled Timer cannot be reused, so startUpdating always
     * creates a new one.
     */
    private void stopUpdating() {
        if (refreshTimer == null) {
            return;
        }
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Takes milliseconds despite the parameter name: 3725000 gives 3725 s and is shown as 1:02:05,
     * while 65000 gives 1:05 with no hour field.
     */
    private String formatTime(long timeS) {
        int totalSecs = (int) (timeS / 1000);
        int hours = totalSecs / 3600;
        int minutes = (totalSecs / 60) % 60;
        int seconds = totalSecs % 60;

        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
    }

    /**
     * Timer for periodic refresh to query the current position of the active
     * media.
     */
    public Timer refreshTimer;

    /**
     * The refresh interval in milliseconds.
     */
    public final int REFRESH_INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(1);

    /**
     * Replaces any running timer so only one polls at a time; the task runs at once and then every
     * REFRESH_INTERVAL_MS on the Timer's own thread.
     */
    private void startUpdating() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        refreshTimer = new Timer();

        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("LG", "Updating information");

                // Asks for the position on every tick when the TV supports it.
                if (mMediaControl != null && getTv() != null && getTv().hasCapability(MediaControl.Position))
                    mMediaControl.getPosition(positionListener);

                // Polls the duration only when the TV has no play-state subscription and the
                // duration is not yet known, that is, while totalTimeDuration is 0 or less.
                if (mMediaControl != null && getTv() != null && getTv().hasCapability(MediaControl.Duration) && !getTv().hasCapability(MediaControl.PlayState_Subscribe) && totalTimeDuration <= 0) {
                    mMediaControl.getDuration(durationListener);
                }
            }
        }, 0, REFRESH_INTERVAL_MS);
    }

    public MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {

        @Override
        public void onError(ServiceCommandError error) {
        }

        @Override
        public void onSuccess(Long position) {
            // The position arrives in milliseconds; formatTime converts it for the label.
            binding.tvCurrentPosition.setText(formatTime(position.intValue()));
            binding.seekBar.setProgress(position.intValue());
        }

    };

    /**
     * Set while the user is dragging the seek bar.
     */
    public boolean mIsUserSeeking;
    /**
     * Stays 0 until durationListener succeeds; the refresh timer keeps asking for the duration
     * while it is 0 or less.
     */
    public long totalTimeDuration;

    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the timer so position updates do not move the thumb during the drag; the
            // secondary progress marks where the drag began.
            mIsUserSeeking = true;
            binding.seekBar.setSecondaryProgress(seekBar.getProgress());
            stopUpdating();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mIsUserSeeking = false;
            binding.seekBar.setSecondaryProgress(0);
            // Releasing the thumb sends the new position to the TV.
            onSeekBarMoved(seekBar.getProgress());
        }
    };


    public void onSeekBarMoved(long position) {
        // The refresh timer restarts on both success and failure, because it was stopped when the
        // drag began.
        if (mMediaControl != null && getTv().hasCapability(MediaControl.Seek)) {
            mSeeking = true;
            mMediaControl.seek(position, new ResponseListener<Object>() {

                @Override
                public void onError(ServiceCommandError error) {
                    Log.w("ConnectThePhone", "Unable to seek: " + error.getCode());
                    mSeeking = false;
                    startUpdating();
                }

                @Override
                public void onSuccess(Object object) {
                    Log.d("ConnectThePhone", "Success on Seeking");
                    mSeeking = false;
                    startUpdating();
                }
            });
        }

    }


    /**
     * True while a seek request is waiting for the TV's reply.
     */
    public boolean mSeeking;
    /**
     * Only stops the local player and resets the labels; the callers handle the TV session.
     */
    public void disableMedia() {
        stopMedia();
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry VIDEO_POSITION_IN_QUEUE; for a deletion, the size checks treat
            // App.getResourceList() as already shortened.
            Bundle extras = intent.getExtras();


            String action = intent.getAction();
            assert action != null;
            if (action.equals("DELETE_VIDEO_IN_QUEUE")) {
                int position = extras.getInt("VIDEO_POSITION_IN_QUEUE");
                // Deleting the current item: an empty list stops playback. If the index is at or
                // past the new last index it wraps to 0, as with index 3 in a list now 3 long.
                // Otherwise the same index, which now holds the next item, is played.
                if (position == videoIndex) {
                    if (App.getResourceList().size() == 0) {
                        stopMedia();
                    } else {
                        if (videoIndex >= App.getResourceList().size() - 1) {
                            videoIndex = 0;
                            playVideo();
                        } else {
                            playVideo();
                        }
                    }
                } else if (position < videoIndex) {
                    videoIndex--;
                }
            } else {
                // PLAY_VIDEO_IN_QUEUE jumps to the given index; an out-of-range value is reset to
                // 0 in initMediaPlayer.
                videoIndex = extras.getInt("VIDEO_POSITION_IN_QUEUE");
                playVideo();
            }

        }
    };

}
