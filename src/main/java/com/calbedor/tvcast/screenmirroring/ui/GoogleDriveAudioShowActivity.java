/*
 * Plays one audio file from the app-wide Google Drive list, chosen by currentIndex, on the
 * connected cast device, with a local MediaPlayer alongside. A track change goes through
 * resetAndPrepare, then prepareMediaPlayer, which prepares the Drive download URL locally.
 * onPrepared then calls castCurrentTrack, which sends the same URL to the device, and on success
 * onMediaReady enables the controls. Play/pause acts on the remote MediaControl, while seeking
 * moves the local player and onSeekComplete forwards the position to the TV. Queue broadcasts,
 * registered between onStart and onStop, move or adjust currentIndex and restart preparation.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import binding.AudioShowBinding;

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
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import util.AdManager;
import util.CastManager2;
import util.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import base.BaseActivity;

import dialog.QueueDialogFragment;

public class GoogleDriveAudioShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public AudioShowBinding binding;

    /**
     * Seek step in milliseconds for the forward and rewind buttons.
     */
    private final int SEEK_TIME = 15000;
    /**
     * Position in PageMultiDexApplication.getDriveFolders() of the track being played; every
     * navigation path changes it and then calls resetAndPrepare.
     */
    public int currentIndex = PageMultiDexApplication.DEFAULT_INDEX;
    /**
     * Local player position recorded right after a forward or backward seek.
     */
    public int lastPosition;
    public ProgressDialog progressDialog;
    public MediaPlayer mediaPlayer;
    /**
     * Chosen by btnRepeatModeClicked; it decides how onCompletion and the next/previous buttons
     * pick the following index.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Remote playback state: set to STATE_PLAYING when casting succeeds and toggled by the play
     * button; in STATE_STOP the play button does nothing.
     */
    public PlayState playState = PlayState.STATE_STOP;
    /**
     * Remote control handle from a successful cast; null until then, and the play button and seek
     * forwarding skip it while null.
     */
    public MediaControl mediaControl;
    /**
     * Kept from a successful cast so closeCastMedia can end the remote media.
     */
    public LaunchSession launchSession;


    /**
     * If no device is connected, DeviceActivity is opened but setup continues, so preparation and
     * casting still start. Controls are reset before validateAndPrepare so the duration label
     * reads 00:00 until onMediaReady fills it in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        if (CastManager2.getInstance(this).getDevice() == null || !CastManager2.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        resetControls();
        validateAndPrepare();
        initExtras();

        // The native ad is loaded only when the ads flag is set and a network is available;
        // otherwise its layout is hidden, and connectivityReceiver checks for that GONE state
        // later.
        if ((PageMultiDexApplication.shouldShowOpenAds()) && NetworkUtils.isNetworkAvailable(this)) {
            binding.layoutNativeAds.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(GoogleDriveAudioShowActivity.this, binding.layoutNativeAds, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_GOOGLE_DRIVE_AUDIO_SHOW_ID"));
        } else {
            binding.layoutNativeAds.setVisibility(View.GONE);
        }
    }

    public final void initExtras() {
    }

    /**
     * Disables the transport buttons until onMediaReady enables them again, and shows a
     * non-cancelable progress dialog that castCurrentTrack dismisses. A fresh MediaPlayer replaces
     * any previous one, which is released first, and this activity receives all four of its
     * callbacks.
     */
    public final void prepareMediaPlayer() {
        showProgress(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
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

        try {

            if (PageMultiDexApplication.getDriveFolders() != null && !PageMultiDexApplication.getDriveFolders().isEmpty()) {
                int size = PageMultiDexApplication.getDriveFolders().size();
                // An out-of-range index is reset to the first track; for example, index 5 with
                // three files becomes 0.
                if (currentIndex < 0 || currentIndex >= PageMultiDexApplication.getDriveFolders().size()){
                    currentIndex = 0;
                }

                GoogleDriveFile audio = PageMultiDexApplication.getDriveFolders().get(currentIndex);

                // The file is streamed from its Drive download URL built from the file id;
                // prepareAsync returns at once and onPrepared continues the flow.
                mediaPlayer.setDataSource("https://drive.google.com/uc?export=download&id=" + audio.getId());
                mediaPlayer.prepareAsync();
            } else {
                // An empty or null list leaves the screen, but onBackPressed ignores the press
                // while the progress dialog is showing.
                onBackPressed();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            this.onBackPressed();
        }
    }

    /**
     * Puts the seek bar and labels in their idle state before any track is prepared.
     */
    public final void resetControls() {
        binding.seekBar.setClickable(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    /**
     * Formats milliseconds as mm:ss. For example, 125000 ms gives 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". Minutes do not roll into hours: 3725000 ms gives "62:05".
     */
    public final String formatTime(int value) {
        String timerString ;
        long audioMaxDurationMinutes = TimeUnit.MILLISECONDS.toMinutes(value);
        // Seconds left over after the whole minutes are removed.
        long audioMaxDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(value) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(value));

        timerString = String.format("%02d:%02d", audioMaxDurationMinutes, audioMaxDurationSeconds);
        return timerString;
    }

    /**
     * Stops the current track and resets the old player before prepareMediaPlayer releases it and
     * builds a new one for the track at currentIndex.
     */
    public final void resetAndPrepare() {
        stopPlayback();
        mediaPlayer.reset();
        prepareMediaPlayer();
    }

    /**
     * Called from the cast success callback. It enables the controls and sizes the seek bar from
     * the local player's duration in milliseconds.
     */
    public void onMediaReady() {
        if (!mediaPlayer.isPlaying()) {
            // Start and pause at once so the local player leaves the prepared state
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // The duration is read from the local player, so the seek bar and label follow the locally
        // prepared stream.
        int startTime = mediaPlayer.getDuration();
        binding.seekBar.setMax(startTime);
        String finalTime = formatTime(startTime);
        binding.tvDuration.setText(finalTime);
    }

    /**
     * Runs once the local player is prepared. It dismisses the progress dialog first, so the
     * dialog goes away whether or not casting works.
     */
    public final void castCurrentTrack() {
        dismissProgress();
        GoogleDriveFile audio = PageMultiDexApplication.getDriveFolders().get(currentIndex);
        // Casting needs a connected device that reports the Play_Audio capability; otherwise only
        // a toast is shown and the controls stay disabled.
        if (CastManager2.getInstance(this).getDevice() != null && CastManager2.getInstance(this).getDevice().isConnected() && CastManager2.getInstance(this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Audio)) {
            com.connectsdk.core.MediaInfo mediaInfo = new com.connectsdk.core.MediaInfo.Builder(
                    "https://drive.google.com/uc?export=download&id=" + audio.getId(), audio.getMimeType()).setTitle(audio.getName()).setIcon(audio.getThumbnailLink()).build();
            CastManager2.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onError(ServiceCommandError error) {
                    Toast.makeText(GoogleDriveAudioShowActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    // The session and control from the launch are kept for closing, play/pause and
                    // seek forwarding; playback is treated as running from here on.
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                    playState = PlayState.STATE_PLAYING;
                    onMediaReady();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reuses one dialog for the whole activity and only changes its message on later calls.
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
     * Does nothing when there is no player; otherwise it stops only a playing player and resets
     * the play icon and time labels.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentTime.setText("00:00");
    }

    /**
     * Closes the remote media only if a cast was launched; a NullPointerException, such as from a
     * missing device, is caught and printed.
     */
    public final void closeCastMedia() {
        try {
            if (launchSession != null) {
                CastManager2.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button handler here registers a ripple-completion listener, and the real action runs in
     * that callback once the ripple finishes.
     */
    @OnClick
    public void btnAudioQueueClicked() {
        binding.btnAudioQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                QueueDialogFragment fragment = QueueDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), fragment.getTag());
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

    /**
     * Lowers the music stream by one step with flag 1, which is AudioManager.FLAG_SHOW_UI, so the
     * system volume panel appears. The mute icon is shown only once the volume reaches 0.
     */
    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 1);

                int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume == 0) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                }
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

    /**
     * Raises the music stream by one step and always shows the normal volume icon.
     */
    @OnClick
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 1);
                binding.imgVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    /**
     * Moves to the next track unless the current one is last; there is no wrap here, even in
     * random mode.
     */
    @OnClick
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // For example, with four files and index 3 nothing happens; at index 1 in
                // REPEAT_ALL or REPEAT_ONE the index becomes 2.
                if ((currentIndex != PageMultiDexApplication.getDriveFolders().size() - 1) && !PageMultiDexApplication.getDriveFolders().isEmpty()) {

                    if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                        currentIndex++;
                    } else {
                        currentIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getDriveFolders().size() - 1);
                    }
                    resetAndPrepare();
                }
            }
        });
    }

    /**
     * Toggles the remote device between playing and paused and swaps the icon; the local player is
     * not touched.
     */
    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (PageMultiDexApplication.getDriveFolders().isEmpty()) {
                    return;
                }

                // Without a cast session, or in STATE_STOP, a press has no effect.
                if (mediaControl != null) {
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

            }
        });
    }

    /**
     * Moves to the previous track unless already at index 0; random mode instead picks a random
     * index.
     */
    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if ((currentIndex != 0) && !PageMultiDexApplication.getDriveFolders().isEmpty()) {
                    if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                        currentIndex--;
                    } else {
                        currentIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getDriveFolders().size() - 1);
                    }
                    resetAndPrepare();
                }
            }
        });
    }

    /**
     * Cycles the mode REPEAT_ALL, then REPEAT_ONE, then REPEAT_RANDOM, then back, and updates the
     * icon to match.
     */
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
    public void btnRewindClicked() {
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekBackward();
            }
        });
    }

    /**
     * Stop leaves the screen the same way as back; onDestroy then stops the local player and
     * closes the cast media.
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

    /**
     * Toggles mute on the music stream based on its current mute state and sets the icon to match.
     */
    @OnClick
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                if (audio.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_UNMUTE, 1);
                } else {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_MUTE, 1);
                }
            }
        });
    }

    /**
     * Back is ignored while the progress dialog is visible, so the screen cannot be left during
     * preparation.
     */
    @Override
    public void onBackPressed() {
        if (progressDialog != null && progressDialog.isShowing())
            return;
        super.onBackPressed();
    }

    /**
     * Picks the next track when the local player finishes. REPEAT_ALL wraps from last to first
     * (with three files, index 2 becomes 0), REPEAT_ONE keeps the same index and replays it, and
     * REPEAT_RANDOM picks a random index.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PageMultiDexApplication.getDriveFolders() != null && !PageMultiDexApplication.getDriveFolders().isEmpty()) {
            if (repeatMode == RepeatMode.REPEAT_ALL) {
                if (currentIndex == PageMultiDexApplication.getDriveFolders().size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
            } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
                currentIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getDriveFolders().size() - 1);
            }
            resetAndPrepare();
        }
    }

    /**
     * Frees the local player and sets it to null, ends the cast session, and unregisters both
     * receivers. queueReceiver was already unregistered in onStop, so any exception from
     * unregistering here is caught and printed.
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
     * Returning false makes MediaPlayer call onCompletion after an error, so a failed track moves
     * on by the repeat rules.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Casting starts only after local preparation succeeds.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        castCurrentTrack();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mp.getCurrentPosition(), null);
    }

    /**
     * Listens for the queue's play and delete actions only while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PLAY_AUDIO_IN_QUEUE");
            intentFilter.addAction("DELETE_AUDIO_IN_QUEUE");
        // queueReceiver is registered on every start and unregistered at each stop.
        ContextCompat.registerReceiver(this, queueReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(queueReceiver);
    }

    public final void startDeviceActivity() {
        Intent deviceIntent = new Intent(this, DeviceActivity.class);
        startActivity(deviceIntent);
    }

    /**
     * Jumps 15 s ahead only if that stays before the end. For example, at 10000 of 30000 ms it
     * seeks to 25000; at 20000 it does nothing, since 35000 is past the end.
     */
    public final void seekForward() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if ((currentPosition + SEEK_TIME) < duration) {
            mediaPlayer.seekTo(currentPosition + SEEK_TIME);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Jumps 15 s back only if the result stays above 0. For example, 20000 ms goes to 5000, while
     * 15000 ms stays put because 0 is not above 0.
     */
    public final void seekBackward() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        if ((currentPosition - SEEK_TIME) > 0) {
            mediaPlayer.seekTo(currentPosition - SEEK_TIME);
            lastPosition = mediaPlayer.getCurrentPosition();
        }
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
     * Calls onBackPressed when currentIndex is past the end of the list, but preparation still
     * runs, and prepareMediaPlayer moves such an index back to 0.
     */
    public final void validateAndPrepare() {
        if (PageMultiDexApplication.getDriveFolders().size() <= currentIndex) {
            onBackPressed();
        }
        prepareMediaPlayer();

    }

    /**
     * How the next index is chosen after a track ends or on next/previous.
     */
    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM
    }

    /**
     * Play state of the remote device as seen by the play button.
     */
    public enum PlayState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP
    }

    /**
     * Handles queue edits by position. PLAY_AUDIO_IN_QUEUE jumps to the given index, and
     * DELETE_AUDIO_IN_QUEUE keeps currentIndex on a valid file, with sizes read from the list as
     * it stands when the broadcast arrives.
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (intent.getAction().equals("DELETE_AUDIO_IN_QUEUE")) {
                int queuePosition = b.getInt("AUDIO_POSITION_IN_QUEUE");
                // Deleting the playing track stops playback if the list is empty; otherwise the
                // track now at that index is prepared, and if the deleted track was last, playback
                // wraps to index 0.
                if (queuePosition == currentIndex) {
                    if (PageMultiDexApplication.getDriveFolders().size() == 0) {
                        stopPlayback();
                    } else {
                        if (currentIndex >= PageMultiDexApplication.getDriveFolders().size()) {
                            currentIndex = 0;
                            resetAndPrepare();
                        } else {
                            resetAndPrepare();
                        }
                    }
                } else if (queuePosition < currentIndex) {
                    // A deletion before the playing track shifts it down one place; for example,
                    // deleting position 1 while at 3 makes the index 2.
                    currentIndex -= 1;
                }
            } else {
                // Any other action sets the index straight from the extra and restarts
                // preparation.
                currentIndex = b.getInt("AUDIO_POSITION_IN_QUEUE");
                resetAndPrepare();
            }
        }
    };
    /**
     * On a connectivity change, loads the native ad when the network is back, ads are enabled and
     * the ad layout is still hidden.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context) && PageMultiDexApplication.shouldShowOpenAds()) {
                    if (binding.layoutNativeAds.getVisibility() == View.GONE) {
                        AdManager.getInstance().loadNativeAd(GoogleDriveAudioShowActivity.this, binding.layoutNativeAds, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_GOOGLE_DRIVE_AUDIO_SHOW_ID"));
                    }
                }
            }
        }
    };
}
