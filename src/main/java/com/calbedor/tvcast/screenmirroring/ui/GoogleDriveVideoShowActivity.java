/*
 * Plays a queue of Google Drive videos on a connected TV. A local MediaPlayer first prepares the
 * current file from a Drive download URL, and its onPrepared callback sends the same file to the
 * connected device with the Connect SDK. The LaunchSession and MediaControl from a successful
 * launch let play, pause and seek act on the TV. The queue is the shared list from
 * PageMultiDexApplication.getGoogleDriveFiles(), read through queueIndex. Next, previous, repeat
 * mode, completion and queue broadcasts all change queueIndex and then rebuild the player through
 * resetPlayer.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.ActivityVideoShowBinding;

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
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import g5.AdManager;
import g5.CastManager2;
import g5.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import t5.BaseActivity;

import w5.VideoQueueDialog2;

/**
 * Each button action runs in a RippleView completion listener, so it fires only after the ripple
 * animation ends.
 */
public class GoogleDriveVideoShowActivity extends BaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * The view binding is inflated in onCreate, and every view access goes through it.
     */
    private ActivityVideoShowBinding binding;
    private MediaPlayer mediaPlayer;
    /**
     * Index into PageMultiDexApplication.getGoogleDriveFiles() of the file now loaded;
     * preparePlayer resets it to 0 when it is out of range.
     */
    private int queueIndex = PageMultiDexApplication.DEFAULT_QUEUE_INDEX;
    private int playbackPosition;
    /**
     * Decides how onCompletion, btnNextClicked and btnPreviousClicked pick the next index;
     * btnRepeatModeClicked cycles it.
     */
    private RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Null until a cast launch succeeds; play, pause and seek reach the TV only when it is set.
     */
    private MediaControl mediaControl;
    private ProgressDialog progressDialog;
    /**
     * Set by a successful cast launch; onDestroy hands it to closeMedia to end playback on the
     * device.
     */
    private LaunchSession launchSession;
    /**
     * Tracks the TV side only: btnPlayClicked toggles between PLAYING and PAUSE, and STATE_STOP
     * makes that button do nothing.
     */
    private PlaybackState playbackState = PlaybackState.STATE_STOP;

    /**
     * Loads the native ad once the network comes back, for the case where onCreate hid it because
     * there was no connection.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (PageMultiDexApplication.shouldShowOpenAds()) {
                        // Only a hidden ad layout is reloaded, so a second connectivity broadcast
                        // does not load another ad into a visible one.
                        if (binding.layoutNativeAd.getVisibility() == View.GONE) {
                            binding.layoutNativeAd.setVisibility(View.VISIBLE);
                            AdManager.getInstance().loadNativeAd(GoogleDriveVideoShowActivity.this,
                                    binding.layoutNativeAd,
                                    FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_GOOGLE_DRIVE_VIDEO_SHOW_ID"));
                        }
                    }
                }
            }
        }
    };

    /**
     * REPEAT_ALL wraps from the last file to the first, REPEAT_ONE replays the same index on
     * completion, and REPEAT_RANDOM picks a random index.
     */
    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM
    }

    /**
     * Play or pause state of the cast media on the TV, not of the local MediaPlayer.
     */
    public enum PlaybackState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }

    /**
     * Keeps queueIndex pointing at the right file when another component plays or deletes queue
     * entries through local broadcasts.
     */
    private BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int position = bundle.getInt("VIDEO_POSITION_IN_QUEUE");

                // The current file was deleted, so the file that followed it now sits at the same
                // index. If the index is now past the end, playback wraps to 0. For example, with
                // 3 files left and index 3, it becomes 0.
                if (position == queueIndex) {
                    // With the queue now empty there is nothing to load, so the player is only
                    // stopped.
                    if (PageMultiDexApplication.getGoogleDriveFiles().size() == 0) {
                        stopPlayer();
                    } else if (queueIndex >= PageMultiDexApplication.getGoogleDriveFiles().size()) {
                        queueIndex = 0;
                        resetPlayer();
                    } else {
                        resetPlayer();
                    }
                } else if (position < queueIndex) {
                    queueIndex--;
                }

            } else {
                // Any other action reaching here is PLAY_VIDEO_IN_QUEUE, because the filter
                // registers only these two, so the chosen position is loaded at once.
                queueIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                resetPlayer();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ButterKnife binds the @OnClick methods below to this activity.
        ButterKnife.bind(this);
        // With no connected device the device picker is opened. This activity still carries on
        // preparing the video behind it.
        if (CastManager2.getInstance(this).getConnectedDevice() == null ||
                !CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
            startDeviceActivity();
        }
        resetViews();
        // Starts the asynchronous prepare; the cast happens later in onPrepared.
        checkQueueAndPrepare();
        initViews();
        // The ad is shown only when the app allows ads and a network is available; otherwise it
        // stays hidden until connectivityReceiver sees a connection.
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.layoutNativeAd.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(GoogleDriveVideoShowActivity.this,
                    binding.layoutNativeAd,
                    FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_GOOGLE_DRIVE_VIDEO_SHOW_ID"));
        } else {
            binding.layoutNativeAd.setVisibility(View.GONE);
        }
        // Registered for the whole activity lifetime and unregistered only in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onStart() {
        super.onStart();
        // queueReceiver is registered on every start and unregistered at each stop.
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_VIDEO_IN_QUEUE");
        filter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Not exported, so only broadcasts sent from inside this app reach queueReceiver.
        ContextCompat.registerReceiver(this, queueReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so queue broadcasts are ignored while the
        // activity is not visible.
        unregisterReceiver(queueReceiver);
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Leaves the screen when queueIndex is past the end of the queue, then prepares the player
     * either way.
     */
    private void checkQueueAndPrepare() {
        if (PageMultiDexApplication.getGoogleDriveFiles().size() <= queueIndex)
            onBackPressed();

        preparePlayer();
    }

    private void initViews() {

    }

    /**
     * Puts the controls into their idle look before any media is loaded.
     */
    private void resetViews() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvTotalTime.setText("00:00");

    }

    /**
     * Formats milliseconds as minutes:seconds. For example, 125000 ms gives 2 minutes and 125 -
     * 120 = 5 seconds, so "02:05". Minutes are not capped at 60, so 3725000 ms gives "62:05".
     */
    private String formatTime(int time) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    /**
     * Disables the transport controls and shows a non-cancelable progress dialog. Then it builds a
     * new MediaPlayer for the file at queueIndex and prepares it asynchronously. onPrepared or
     * onError later finish the work.
     */
    private void preparePlayer() {
        showProgress(getResources().getString(R.string.preparing));
        binding.rippleRewind.setEnabled(false);
        binding.rippleForward.setEnabled(false);
        binding.ripplePlay.setEnabled(false);
        binding.rippleNext.setEnabled(false);
        binding.ripplePrevious.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        // A new player is created on every call; resetPlayer releases the previous one before
        // calling here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            if (PageMultiDexApplication.getGoogleDriveFiles() == null ||
                    PageMultiDexApplication.getGoogleDriveFiles().isEmpty()) {
                onBackPressed();
                return;
            }
            int size = PageMultiDexApplication.getGoogleDriveFiles().size();

            // An out-of-range index falls back to the first file. For example, with 2 files and
            // index 5, the index becomes 0.
            if (queueIndex < 0 || queueIndex >= PageMultiDexApplication.getGoogleDriveFiles().size())
                queueIndex = 0;
            GoogleDriveFile googleDriveFile = PageMultiDexApplication.getGoogleDriveFiles().get(queueIndex);

            // The Drive download URL is built from the file id; castCurrentVideo builds the same
            // URL for the TV.
            mediaPlayer.setDataSource("https://drive.google.com/uc?export=download&id=" + googleDriveFile.getId());

            // Returns at once. The result arrives through onPrepared, or through onError if the
            // stream cannot be prepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    /**
     * Moves 15 seconds ahead only when that stays before the end. For example, at 10000 ms of a
     * 20000 ms video, 25000 is not below 20000, so nothing moves.
     */
    private void seekForward() {
        int currentPosition = mediaPlayer.getCurrentPosition();

        int duration = mediaPlayer.getDuration();

        // check if we can go forward 15 seconds before the end
        if (currentPosition + 15000 < duration) {
            // forward
            mediaPlayer.seekTo(currentPosition + 15000);
            // The TV gets the same target position as the local player.
            if (mediaControl != null)
                mediaControl.seek(currentPosition + 15000, null);
            playbackPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Moves 15 seconds back only when the result is above zero. For example, at 15000 ms the
     * target 0 is not above 0, so no seek happens.
     */
    private void seekBackward() {
        int currentPosition = mediaPlayer.getCurrentPosition();


        // check if we can go back 15 seconds
        if (currentPosition - 15000 > 0) {
            // rewind
            mediaPlayer.seekTo(currentPosition - 15000);
            if (mediaControl != null)
                mediaControl.seek(currentPosition - 15000, null);
            playbackPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Runs after a cast launch succeeds. It re-enables the controls, shows the pause icon and
     * sizes the seek bar to the media length.
     */
    public void updateControlsForPlayback() {
        // If the local player is not playing, it is started and at once paused, so it ends paused
        // rather than playing alongside the TV.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
        binding.rippleRewind.setEnabled(true);
        binding.rippleForward.setEnabled(true);
        binding.ripplePlay.setEnabled(true);
        binding.rippleNext.setEnabled(true);
        binding.ripplePrevious.setEnabled(true);
        int mediaDuration = mediaPlayer.getDuration(); //gets the media length in milliseconds

        // The seek bar range is in milliseconds, matching getDuration.
        binding.seekBar.setMax(mediaDuration);
        String totalDuration = formatTime(mediaDuration);
        binding.tvTotalTime.setText(totalDuration);
    }

    /**
     * Dismisses the progress dialog and asks the connected device to play the current file. The
     * controls come back only in onSuccess.
     */
    private void castCurrentVideo() {
        hideProgress();
        GoogleDriveFile googleDriveFile = PageMultiDexApplication.getGoogleDriveFiles().get(queueIndex);
        // The device must be connected and report the video playback capability; otherwise only a
        // toast is shown and the controls stay disabled.
        if (CastManager2.getInstance(this).getConnectedDevice() != null &&
                CastManager2.getInstance(this).getConnectedDevice().isConnected() &&
                CastManager2.getInstance(this).getConnectedDevice().hasCapability("MediaPlayer.Play.Video")) {

            MediaInfo mediaInfo = new MediaInfo.Builder("https://drive.google.com/uc?export=download&id="
                    + googleDriveFile.getId(), googleDriveFile.getMimeType())
                    .setTitle(googleDriveFile.getName())
                    .setIcon(googleDriveFile.getThumbnailLink())
                    .build();

            // Connect SDK launches the media on the device and reports the outcome through the
            // listener below.
            CastManager2.getInstance(this).getConnectedDevice().getMediaPlayer().playMedia(mediaInfo,
                    false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {

                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            // Kept so play, pause and seek can reach the TV and so closeCastMedia
                            // can end the session.
                            launchSession = object.launchSession;
                            mediaControl = object.mediaControl;
                            playbackState = PlaybackState.STATE_PLAYING;
                            updateControlsForPlayback();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            Toast.makeText(GoogleDriveVideoShowActivity.this,
                                    getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                            // Next and previous are re-enabled so the user can move to another
                            // file after a failed launch.
                            binding.rippleNext.setEnabled(true);
                            binding.ripplePrevious.setEnabled(true);
                        }
                    });
        } else {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * The rewind action is the ripple-complete listener installed on rippleRewind here.
     */
    @OnClick
    public void btnRewindClicked() {
        binding.rippleRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekBackward();
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        binding.ripplePrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // Does nothing at the first file, in every repeat mode, and when the queue is
                // empty.
                if (queueIndex == 0 || PageMultiDexApplication.getGoogleDriveFiles().isEmpty())
                    return;

                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE)
                    queueIndex--;
                else {
                    // Random mode ignores order and picks an index from 0 to size - 1, as passed
                    // to getRandomNumber.
                    queueIndex = NetworkUtils.getRandomNumber(0, PageMultiDexApplication.getGoogleDriveFiles().size() - 1);
                }
                resetPlayer();
            }
        });
    }

    @OnClick
    public void btnNextClicked() {
        binding.rippleNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // Does nothing at the last file, in every repeat mode; the empty check follows.
                if (queueIndex == PageMultiDexApplication.getGoogleDriveFiles().size() - 1)
                    return;
                if (PageMultiDexApplication.getGoogleDriveFiles().isEmpty())
                    return;

                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE)
                    queueIndex++;
                else {
                    queueIndex = NetworkUtils.getRandomNumber(0, PageMultiDexApplication.getGoogleDriveFiles().size() - 1);
                }
                resetPlayer();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.ripplePlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (PageMultiDexApplication.getGoogleDriveFiles().isEmpty())
                    return;
                // Without mediaControl, before a successful launch, a tap does nothing; only
                // PLAYING and PAUSE are toggled.
                if (mediaControl != null) {
                    if (playbackState == PlaybackState.STATE_PLAYING) {
                        mediaControl.pause(null);
                        playbackState = PlaybackState.STATE_PAUSE;
                        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
                    } else if (playbackState == PlaybackState.STATE_PAUSE) {
                        mediaControl.play(null);
                        playbackState = PlaybackState.STATE_PLAYING;
                        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
                    }
                }

            }
        });
    }

    @OnClick
    public void btnForwardToClicked() {
        binding.rippleForward.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForward();
            }
        });
    }

    @OnClick
    public void btnStopClicked() {
        binding.rippleStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnRepeatModeClicked() {
        binding.rippleRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Each tap steps ALL → ONE → RANDOM → ALL and updates the icon to match.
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

    /**
     * Shared by queue broadcasts, next, previous and onCompletion to reload the player after
     * queueIndex changes.
     */
    private void resetPlayer() {
        // Order matters: stop, reset and release the current player, then preparePlayer builds a
        // fresh one and prepares it asynchronously.
        stopPlayer();
        mediaPlayer.reset();
        mediaPlayer.release();
        preparePlayer();
    }

    /**
     * One dialog is reused across calls, and it cannot be cancelled, so back presses are swallowed
     * while it shows.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * IllegalArgumentException from dismiss is caught and logged so that hiding the dialog never
     * crashes the activity.
     */
    private void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored while the progress dialog is visible; otherwise the normal back behaviour
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (progressDialog == null || !progressDialog.isShowing())
            super.onBackPressed();

    }


    @OnClick
    public void btnIncreaseVolumeClicked() {
        binding.rippleIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Volume changes act on the phone's music stream, with the system volume UI shown.
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.imgVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.rippleDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                // The mute icon appears only when lowering reaches volume 0.
                if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
            }
        });
    }

    @OnClick
    public void btnVolumeClicked() {
        binding.rippleVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Toggles mute by reading the current mute state of the music stream and switching
                // the icon to match.
                if (audio.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, audio.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, audio.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    @OnClick
    public void btnBackClicked() {
        binding.rippleBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnVideoQueueClicked() {
        binding.rippleVideoQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Opens the queue dialog; changes to the queue reach this activity through
                // queueReceiver.
                VideoQueueDialog2 dialog2 = VideoQueueDialog2.newInstance();
                dialog2.show(getSupportFragmentManager(), dialog2.getTag());

            }
        });
    }

    /**
     * Picks the next index when the local player finishes, then reloads. For example, with 3 files
     * and index 2 in REPEAT_ALL, the index wraps to 0.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (PageMultiDexApplication.getGoogleDriveFiles() == null ||
                PageMultiDexApplication.getGoogleDriveFiles().isEmpty())
            return;
        // REPEAT_ONE matches no branch, so the same index is reloaded.
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (queueIndex == PageMultiDexApplication.getGoogleDriveFiles().size() - 1)
                queueIndex = 0;
            else
                queueIndex++;
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            queueIndex = NetworkUtils.getRandomNumber(0, PageMultiDexApplication.getGoogleDriveFiles().size() - 1);
        }
        resetPlayer();
    }

    /**
     * Returning true keeps MediaPlayer from calling onCompletion. The progress dialog is hidden so
     * the user can pick another file or leave the screen.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        hideProgress();
        binding.rippleNext.setEnabled(true);
        binding.ripplePrevious.setEnabled(true);
        return true;
    }

    /**
     * The local prepare has finished, so the same file is now cast to the device.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        castCurrentVideo();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    /**
     * Stops the local player if it is playing and resets the time labels and play icon. It does
     * not release the player; resetPlayer and onDestroy do that.
     */
    public void stopPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvTotalTime.setText("00:00");
        binding.tvCurrentTime.setText("00:00");

    }

    /**
     * Releases the player, ends the cast session and unregisters both receivers. Each unregister
     * is wrapped because unregisterReceiver throws when a receiver is not registered, as
     * queueReceiver already is after onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        closeCastMedia();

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
     * Ends the cast media only when a launch succeeded. A NullPointerException, such as when no
     * device is connected any more, is caught and logged.
     */
    private void closeCastMedia() {
        try {
            if (launchSession != null)
                CastManager2.getInstance(GoogleDriveVideoShowActivity.this).getConnectedDevice()
                        .getMediaPlayer().closeMedia(launchSession, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


}
