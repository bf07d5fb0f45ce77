/*
 * Casts a queue of Google Drive videos to a connected TV, while a muted local MediaPlayer plays
 * the same download URL alongside it so that the player's position, seeks and completion drive the
 * on-screen controls. Each video starts in initMediaPlayer, which shows the dialog, disables the
 * controls and calls prepareAsync. onPrepared then calls playStreaming, which launches the file on
 * the device; on success, playMedia starts the local player and re-enables the buttons. The queue
 * is App's shared list, and videoIndex points into it; completion, next, previous and queue
 * broadcasts change the index and call playVideo to rebuild the player. Pause, resume and seeks
 * are mirrored to the device through the MediaControl stored from the launch.
 */
package com.calbedor.tvcast.screenmirroring.ui.googledrive;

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

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveVideoQueueFragment;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own MediaPlayer listener; initMediaPlayer registers it on every new player
 * it creates.
 */
public class GoogleDriveVideoShowActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {

    /**
     * A new player is created for each video by initMediaPlayer, and playVideo releases the
     * previous one first; onDestroy sets the field to null after releasing it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Written only right after a rewind or forward seek, with the position the player reports at
     * that moment.
     */
    public int resumePosition;
    /**
     * Seeded from App.MEDIA_INDEX when the activity is constructed; initMediaPlayer resets it to 0
     * when it falls outside the queue list.
     */
    public int videoIndex = App.MEDIA_INDEX;
    /**
     * The repeat button cycles it ALL, then ONE, then RANDOM; onCompletion, next and previous read
     * it.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Becomes STATE_PLAYING only when the device launch succeeds; the play button toggles between
     * playing and pause and does nothing in STATE_STOP.
     */
    public PlayState playState = PlayState.STATE_STOP;
    /**
     * Both this and mMediaControl stay null until the first successful device launch; a null
     * control disables play/pause on the device and seek mirroring, and stopStreaming closes this
     * session.
     */
    public LaunchSession mLaunchSession;
    public MediaControl mMediaControl;
    /**
     * Created once by showDialog and reused; while it is showing, the back callback refuses to
     * finish the activity.
     */
    public ProgressDialog mProgressDialog;
    public ActivityVideoShowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // if is not connected to device
        if (StreamingManager.getInstance(this).getDevice() == null
                || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            // This opens the device picker without returning, so the rest of onCreate still builds
            // the views and starts preparing the video.
            startDeviceActivity();
        }

        // init view
        initView();

        // init event
        initEvent();

        // init data
        initData();

        // show ad
        if (App.getPrefManager().isVipMember()) {
            // VIP members get no ad, and the container is collapsed.
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdMediumBinding nativeAdmobAdMediumBinding = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
            // The ad unit id is read from remote config; NativeAdManager fills the inflated medium
            // layout and places it in adViewContainer.
            NativeAdManager.getInstance().loadAndShowAd(GoogleDriveVideoShowActivity.this,
                    RemoteConfig.getString("native_ad_google_drive_video_show_unit_id"),
                    nativeAdmobAdMediumBinding.getRoot(),
                    binding.adViewContainer);
        }

        // button click
        clickButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both actions are handled by mBroadcastReceiver: one switches to a queued video, the
        // other reacts to a queue entry being deleted.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_VIDEO_IN_QUEUE");
        intentFilter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Not exported, so broadcasts from other apps do not reach it. It is registered in onStart
        // and unregistered in onStop.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because this pairs with onStart, queue broadcasts are not handled while the activity is
        // stopped.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop media player
        stopMedia();
        // stopMedia runs first because it needs the live player; after release the field is nulled
        // so that playMedia and stopMedia return early.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // stop streaming
        stopStreaming();

        // unregister broadcast
        if (mBroadcastReceiver != null) {
            // onStop has normally already unregistered the receiver, and unregistering it again
            // throws IllegalArgumentException, which is logged here.
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            mBroadcastReceiver = null;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs when the local player finishes. Example: with 3 queued videos, index 2 and
        // REPEAT_ALL, the index wraps to 0; at index 1 it becomes 2.
        if (App.getGoogleDriveVideoQueueList() != null && !App.getGoogleDriveVideoQueueList().isEmpty()) {
            if (repeatMode == RepeatMode.REPEAT_ALL) {
                if (videoIndex == App.getGoogleDriveVideoQueueList().size() - 1) {
                    videoIndex = 0;
                } else {
                    videoIndex++;
                }
            } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
                // Shuffle picks an index between 0 and the last position, so the same video can
                // come up again.
                videoIndex = Utils.getRandomNumber(0, App.getGoogleDriveVideoQueueList().size() - 1);
            }
            // In REPEAT_ONE the index is left unchanged, so the same video is rebuilt and played
            // again.
            playVideo();
        }
    }

    /**
     * Fires after doRewind and doForward; before a device launch has succeeded, only the local
     * player moves.
     */
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mMediaControl != null) mMediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
        // which moves the queue on by the repeat mode.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The local player is not started here; it starts only after the device accepts the video.
        playStreaming();
    }

    private void initEvent() {

    }

    private void clickButton() {
        // Back finishes the activity only when no progress dialog is visible, so a press during
        // preparation is ignored.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mProgressDialog == null || !mProgressDialog.isShowing())
                    finish();
            }
        });

        // button back
        binding.btnBack.setOnRippleCompleteListener(rippleView -> {
            // This goes through the back dispatcher, so the same dialog check applies to the back
            // and stop buttons.
            onBackPressed();
        });

        // queue video
        binding.btnVideoQueue.setOnRippleCompleteListener(rippleView -> {
            // Opens the queue sheet, whose selections and deletions come back as broadcasts.
            GoogleDriveVideoQueueFragment googleDriveVideoQueueFragment = GoogleDriveVideoQueueFragment.newInstance();
            googleDriveVideoQueueFragment.show(getSupportFragmentManager(), googleDriveVideoQueueFragment.getTag());
        });

        // repeat mode
        binding.btnRepeatMode.setOnRippleCompleteListener(rippleView -> {
            // Each press advances the mode one step and shows the matching icon.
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
        });

        // increase volume
        binding.btnIncreaseVolume.setOnRippleCompleteListener(rippleView -> {
            // This adjusts the phone's music stream through AudioManager and shows the system
            // volume UI; nothing is sent to the device.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            binding.icVolume.setImageResource(R.drawable.ic_volume);
        });

        // decrease volume
        binding.btnDecreaseVolume.setOnRippleCompleteListener(rippleView -> {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            // The mute icon appears only when the volume reaches 0; the raise handler always
            // restores the normal icon.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
            }
        });

        // btn volume
        binding.btnVolume.setOnRippleCompleteListener(rippleView -> {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // 100 and -100 match AudioManager's ADJUST_UNMUTE and ADJUST_MUTE, so this toggles
            // mute on the music stream.
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                binding.icVolume.setImageResource(R.drawable.ic_volume);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_SHOW_UI);
            } else {
                binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_SHOW_UI);
            }

        });

        // button stop
        binding.btnStop.setOnRippleCompleteListener(rippleView -> {
            onBackPressed();
        });

        // button play
        binding.btnPlay.setOnRippleCompleteListener(rippleView -> {

            // if is queue is empty
            if (App.getGoogleDriveVideoQueueList().isEmpty()) {
                // An empty queue has nothing to pause or resume.
                return;
            }

            //  if media controller != null
            if (mMediaControl != null) {

                // if playing -> pause
                if (playState == PlayState.STATE_PLAYING) {
                    // The device and the local player are paused together so their positions stay
                    // aligned; nothing happens until a launch has set mMediaControl.
                    mMediaControl.pause(null);
                    mediaPlayer.pause();
                    playState = PlayState.STATE_PAUSE;
                    binding.icPlay.setImageResource(R.drawable.ic_play_video);
                }

                // if pausing -> play
                else if (playState == PlayState.STATE_PAUSE) {
                    mMediaControl.play(null);
                    mediaPlayer.start();
                    playState = PlayState.STATE_PLAYING;
                    binding.icPlay.setImageResource(R.drawable.ic_pause_video);
                }
            }
        });

        // button previous
        binding.btnPrevious.setOnRippleCompleteListener(rippleView -> {
            // Previous does nothing at index 0, even in shuffle. Example: at index 2 in REPEAT_ALL
            // it plays index 1; in REPEAT_RANDOM it picks a random index.
            if (videoIndex != 0 && !App.getGoogleDriveVideoQueueList().isEmpty()) {
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    videoIndex--;
                } else {
                    videoIndex = Utils.getRandomNumber(0, App.getGoogleDriveVideoQueueList().size() - 1);
                }
                playVideo();
            }
        });

        // button next
        binding.btnNext.setOnRippleCompleteListener(rippleView -> {
            // Next does nothing at the last index, even in shuffle. Example: with 4 videos at
            // index 3, nothing happens. On an empty queue, size minus one is -1, so the isEmpty
            // check is what stops the handler.
            if (videoIndex != App.getGoogleDriveVideoQueueList().size() - 1 && !App.getGoogleDriveVideoQueueList().isEmpty()) {
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    videoIndex++;
                } else {
                    videoIndex = Utils.getRandomNumber(0, App.getGoogleDriveVideoQueueList().size() - 1);
                }
                playVideo();
            }
        });

        // rewind
        binding.btnRewind.setOnRippleCompleteListener(rippleView -> {
            doRewind();
        });

        // forward
        binding.btnForwardTo.setOnRippleCompleteListener(rippleView -> {
            doForward();
        });
    }

    private void initView() {
        // The seek bar only displays progress: playMedia sets its maximum, and this class never
        // enables it.
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    private void initData() {
        // Leaves the screen when the starting index is past the queue. Example: with 2 queued
        // videos and index 2, 2 <= 2 holds.
        if (App.getGoogleDriveVideoQueueList().size() <= videoIndex) {
            onBackPressed();
            return;
        }

        // init mediaPlayer
        initMediaPlayer();
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(GoogleDriveVideoShowActivity.this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void playStreaming() {
        // The dialog from initMediaPlayer is dismissed whether or not the device accepts the
        // video.
        hideDialog();
        GoogleDriveFile googleDriveFile = App.getGoogleDriveVideoQueueList().get(videoIndex);

        // if device connect and supported play video -> play streaming
        if (StreamingManager.getInstance(GoogleDriveVideoShowActivity.this).getDevice() != null &&
                StreamingManager.getInstance(GoogleDriveVideoShowActivity.this).getDevice().isConnected() &&
                StreamingManager.getInstance(GoogleDriveVideoShowActivity.this).getDevice().hasCapability("MediaPlayer.Play.Video")) {

            // The download address can be overridden by the drive.download.url system property;
            // otherwise the built-in prefix is used, and the file id is appended. initMediaPlayer
            // builds the same string, so both players load the same content.
            String urlVideo = System.getProperty("drive.download.url", "https://drive.google.com/uc?export=download&id=") + googleDriveFile.getId();

            // Title, icon and mime type come from the Drive entry, so the device gets the file's
            // own type rather than a fixed one.
            MediaInfo mediaInfo = new MediaInfo.Builder(urlVideo, googleDriveFile.getMimeType())
                    .setTitle(googleDriveFile.getName())
                    .setIcon(googleDriveFile.getThumbnailLink())
                    .build();

            // The false flag tells the device not to loop; moving to the next video is left to
            // onCompletion on the local player.
            StreamingManager.getInstance(GoogleDriveVideoShowActivity.this).getDevice().getMediaPlayer().playMedia(mediaInfo,
                    false,
                    new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            // The session and control are kept for pause, seek and closing, and
                            // the local player is then started to mirror the device.
                            mLaunchSession = object.launchSession;
                            mMediaControl = object.mediaControl;
                            playState = PlayState.STATE_PLAYING;

                            // start playing media
                            playMedia();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            Toast.makeText(GoogleDriveVideoShowActivity.this,
                                    getResources().getString(R.string.device_not_supported),
                                    Toast.LENGTH_LONG).show();
                            // Only next and previous are re-enabled so the user can move to
                            // another video; play, rewind and forward stay disabled.
                            binding.btnNext.setEnabled(true);
                            binding.btnPrevious.setEnabled(true);
                        }
                    });
        }

        // else -> show message error
        else {
            // The controls stay disabled from initMediaPlayer, and the prepared local player is
            // never started.
            Toast.makeText(GoogleDriveVideoShowActivity.this,
                    getResources().getString(R.string.device_not_supported),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void stopStreaming() {
        try {
            // A device or media player that is no longer available surfaces as a
            // NullPointerException, which is logged rather than stopping teardown.
            if (mLaunchSession != null) {
                // Closing the media
                StreamingManager.getInstance(GoogleDriveVideoShowActivity.this).getDevice().getMediaPlayer().closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    private void initMediaPlayer() {
        // The controls stay disabled until playMedia, so the queue cannot be stepped while a video
        // is still preparing.
        showDialog(getResources().getString(R.string.preparing));

        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);

        //Create a new MediaPlayer object
        mediaPlayer = new MediaPlayer();

        //Attach a few listeners to the MediaPlayer object
        mediaPlayer.setOnCompletionListener(this);
        // These are attached before the data source is set, so preparation, errors and completion
        // all reach this activity.
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        //Reset MediaPlayer to its uninitialized state
        mediaPlayer.reset();


        //Set the audio stream type for mediaPlayer
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // An empty or missing queue leaves the screen instead of preparing a player.
            if (App.getGoogleDriveVideoQueueList() == null || App.getGoogleDriveVideoQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            int totalVideoSize = App.getGoogleDriveVideoQueueList().size();
            // Out-of-range indexes fall back to the first video. Example: with 2 videos and index
            // 5, the index becomes 0.
            if (videoIndex < 0 || videoIndex >= totalVideoSize) {
                videoIndex = 0;
            }
            GoogleDriveFile googleDriveFile = App.getGoogleDriveVideoQueueList().get(videoIndex);

            // set data for mediaPlayer (media index by video position)
            String urlVideo = System.getProperty("drive.download.url", "https://drive.google.com/uc?export=download&id=") + googleDriveFile.getId();
            // Preparation is asynchronous; onPrepared continues the chain once the stream is
            // ready.
            mediaPlayer.setDataSource(urlVideo);

            //Start preparing MediaPlayer
            mediaPlayer.prepareAsync();

        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException exception) {
            onBackPressed();
        }
    }

    // play video
    private void playVideo() {
        // videoIndex must already point at the new video, and a player must exist, since release
        // is called on it directly before a fresh one is built.
        stopMedia();
        // Releases the old instance; initMediaPlayer then replaces it with a new MediaPlayer.
        mediaPlayer.release();
        initMediaPlayer();
    }

    public void playMedia() {
        // Nothing to start after onDestroy has released the player.
        if (mediaPlayer == null)
            return;

        // The local player runs muted alongside the device, so position, seeks and completion
        // follow the video while sound comes from the device.
        if (!mediaPlayer.isPlaying()) {
            // Start Playing
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.start();
        }

        // Re-enables everything that initMediaPlayer disabled, now that the device is playing.
        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);

        // set duration
        int totalDuration = mediaPlayer.getDuration();
        // The duration of the prepared local stream sets the seek bar range and the total time
        // label.
        binding.seekBar.setMax(totalDuration);
        String totalTime = millisecondsToString(totalDuration);
        binding.tvDuration.setText(totalTime);

    }

    public void stopMedia() {
        if (mediaPlayer == null)
            return;

        // A paused player is not stopped here; callers such as playVideo release it afterwards.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        // Labels are reset so the previous video's times do not linger while the next one
        // prepares.
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }

    /**
     * Seeks the local player; onSeekComplete moves the TV. Within the first 15 s nothing happens:
     * at 10,000 ms the target is -5,000, so no seek.
     */
    private void doRewind() {// rewind 15 seconds
        // resumePosition is read after seekTo, so it holds whatever the player reports once the
        // seek has been requested.
        int currentPosition = mediaPlayer.getCurrentPosition();
        int rewindTo = currentPosition - 15000;
        if (rewindTo > 0) {
            mediaPlayer.seekTo(rewindTo);
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    private void doForward() { // forward 15 seconds
        int currentPosition = mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();
        int forwardTo = currentPosition + 15000;
        // Seeks only if the target is still before the end. Example: at 50,000 ms with a 60,000 ms
        // duration, the target 65,000 fails the check and nothing moves.
        if (forwardTo < total) {
            mediaPlayer.seekTo(forwardTo);
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    private void showDialog(String title) {
        // Built lazily and not cancelable, so only hideDialog closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(GoogleDriveVideoShowActivity.this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(title);
        mProgressDialog.show();
    }

    private void hideDialog() {
        // dismiss dialog
        try {
            // An IllegalArgumentException from dismiss is logged and ignored so that playStreaming
            // continues.
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private String millisecondsToString(int milliseconds) {
        // Minutes are total minutes, and seconds are the remainder. Example: 125,000 ms gives 2
        // and 125 - 120 = 5, so "02:05". Hours are not split out, so 6,000,000 ms gives "100:00".
        long minutes = TimeUnit.MILLISECONDS.toMinutes((long) milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds((long) milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) milliseconds));
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * REPEAT_ONE only affects completion; next and previous step through the queue as in
     * REPEAT_ALL.
     */
    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM
    }

    /**
     * STATE_STOP is the starting value until the first device launch succeeds.
     */
    public enum PlayState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }

    /**
     * Reads App's queue as it stands when the broadcast arrives; both actions carry the position
     * in VIDEO_POSITION_IN_QUEUE.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // delete video
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int position = bundle.getInt("VIDEO_POSITION_IN_QUEUE");

                // delete current video
                if (position == videoIndex) {

                    // queue is empty -> stop streaming
                    if (App.getGoogleDriveVideoQueueList().size() == 0) {
                        stopMedia();
                        stopStreaming();
                    }

                    // queue is not empty
                    else {
                        // if videoIndex is past the end -> play first video
                        if (videoIndex >= App.getGoogleDriveVideoQueueList().size()) {
                            videoIndex = 0;
                            playVideo();
                        }

                        // else -> play next video
                        else {
                            playVideo();
                        }
                    }
                }

                // delete previous video
                else if (position < videoIndex) {
                    // Deleting an earlier entry shifts the current video down by one. Example:
                    // playing index 3 and deleting index 1 moves videoIndex to 2. Deletions after
                    // the current index need no change.
                    videoIndex--;
                }
            }

            // select to play video
            else {
                // Any other registered action selects the given position and rebuilds the player
                // for it.
                videoIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                playVideo();
            }
        }
    };
}
