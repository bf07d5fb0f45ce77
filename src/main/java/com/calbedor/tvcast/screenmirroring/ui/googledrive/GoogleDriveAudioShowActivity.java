/*
 * Plays a queue of Drive audio files on a connected cast device while a muted local MediaPlayer
 * runs the same track to supply duration, seek position and end-of-track events. Each item goes
 * through initMediaPlayer, whose async prepare ends in onPrepared. playStreaming then launches the
 * file's URL on the device, and the launch callback stores the media control and starts the local
 * player through playMedia. The buttons, the completion handler and a broadcast receiver for play
 * and delete actions all share the index into the app-wide queue list, the repeat mode and the
 * play state. Seeks made on the local player are copied to the device when they complete.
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

import androidx.core.content.ContextCompat;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveAudioQueueFragment;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class GoogleDriveAudioShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    public ActivityAudioShowBinding binding;
    public ProgressDialog mProgressDialog;
    /**
     * Position in App's shared queue list of the item being played; starts at App.MEDIA_INDEX and
     * is reset to 0 in initMediaPlayer when out of range.
     */
    public int audioIndex = App.MEDIA_INDEX;
    /**
     * Local player position read right after a rewind or forward seek.
     */
    public int resumePosition;
    /**
     * Rebuilt for every item by initMediaPlayer, with this activity as its completion, error,
     * prepared and seek listener.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set only by a successful device launch in playStreaming; while it is null the play button
     * and onSeekComplete do nothing to the device.
     */
    public MediaControl mMediaControl;
    /**
     * Session of the latest launch; stopStreaming closes it when the activity is destroyed.
     */
    public LaunchSession mLaunchSession;
    /**
     * Cycled by the repeat button and read by onCompletion, onError and the previous and next
     * buttons.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Stays STATE_STOP until a launch succeeds; only STATE_PLAYING and STATE_PAUSE change what the
     * play button does.
     */
    public PlayState playState = PlayState.STATE_STOP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a connected device the picker screen is opened, but setup below still runs, so
        // playStreaming shows the not-supported toast if none is connected by the time preparation
        // ends.
        if (StreamingManager.getInstance(this).getDevice() == null
                || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        initView();
        initData();
        initEvent();
        // VIP members get no ad; others get a native ad whose unit id comes from remote config,
        // inflated into the medium layout and placed in adViewContainer.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);

        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdMediumBinding bindingAdMedium = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this,
                    RemoteConfig.getString("native_ad_google_drive_audio_show_unit_id"),
                    bindingAdMedium.getRoot(),
                    binding.adViewContainer);
        }
        clickButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_AUDIO_IN_QUEUE");
        filter.addAction("DELETE_AUDIO_IN_QUEUE");
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app; it is active only
        // between onStart and onStop, so queue actions sent while stopped are not seen.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown stops and frees the local player, closes the device session, then drops the
        // receiver; onStop has already unregistered it, so this second unregister is wrapped in a
        // try.
        stopMedia();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopStreaming();
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mBroadcastReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the non-cancelable preparing dialog is up; this also covers the
        // back and stop buttons, which both go through onBackPressed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Fired by the muted local player at track end, and after errors that onError passes on.
        // Example with 3 items: REPEAT_ALL at index 2 wraps to 0, otherwise adds 1; REPEAT_RANDOM
        // picks a new index; REPEAT_ONE keeps the index, so the same item restarts.
        if (App.getGoogleDriveAudioQueueList() == null || App.getGoogleDriveAudioQueueList().isEmpty()) {
            return;
        }
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (audioIndex == App.getGoogleDriveAudioQueueList().size() - 1) {
                audioIndex = 0;
            } else {
                audioIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            audioIndex = Utils.getRandomNumber(0, App.getGoogleDriveAudioQueueList().size() - 1);
        }
        playAudio();
    }


    /**
     * Returning false makes MediaPlayer call onCompletion after an error, so a failed item moves
     * the queue on just as a finished one does. In REPEAT_ONE the error is handled here, since
     * completion would retry the same item.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        //Invoked when there has been an error during an asynchronous operation
        if (repeatMode == RepeatMode.REPEAT_ONE) {
            hideDialog();
            return true;
        }
        return false;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation of the local player gates the device launch; playStreaming also hides the
        // preparing dialog.
        playStreaming();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mMediaControl != null) mMediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    /**
     * Wires every control; back and stop leave through onBackPressed, after which onDestroy stops
     * the local player and closes the device session.
     */
    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
        binding.btnAudioQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                GoogleDriveAudioQueueFragment bottomSheetFragment = GoogleDriveAudioQueueFragment.newInstance();
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });


        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Cycle is ALL, then ONE, then RANDOM, then ALL again, with the icon updated to
                // match.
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
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Volume buttons change the phone's music stream, not the device's; raising always
                // shows the normal icon, lowering shows the mute icon only once the level reaches
                // 0.
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.icVolume.setImageResource(R.drawable.ic_volume);
            }
        });
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Toggles mute on the music stream from its current mute state, swapping the icon
                // first.
                if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    binding.icVolume.setImageResource(R.drawable.ic_volume);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FX_FOCUS_NAVIGATION_UP);
                } else {
                    binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FX_FOCUS_NAVIGATION_UP);
                }
            }
        });


        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Pause and resume act on the device's media control and the local player. Before a
                // launch succeeds, or in STATE_STOP, a tap does nothing.
                if (App.getGoogleDriveAudioQueueList().isEmpty()) {
                    return;
                }
                if (mMediaControl != null) {
                    if (playState == PlayState.STATE_PLAYING) {
                        mMediaControl.pause(null);
                        // Both sides pause and resume together so the local position, which drives
                        // seeking and track end, stays in step with the device.
                        mediaPlayer.pause();
                        playState = PlayState.STATE_PAUSE;
                        binding.icPlay.setImageResource(R.drawable.ic_play_video);
                    } else if (playState == PlayState.STATE_PAUSE) {
                        mMediaControl.play(null);
                        mediaPlayer.start();
                        playState = PlayState.STATE_PLAYING;
                        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
                    }
                }
            }
        });
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Bounds are checked before the mode, so at index 0 nothing happens in any mode,
                // random included; REPEAT_ONE steps back like REPEAT_ALL.
                if (audioIndex == 0 || App.getGoogleDriveAudioQueueList().isEmpty()) {
                    return;
                }
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    audioIndex--;
                } else {
                    audioIndex = Utils.getRandomNumber(0, App.getGoogleDriveAudioQueueList().size() - 1);
                }
                playAudio();
            }
        });
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // At the last index Next does nothing, even in REPEAT_ALL where completion would
                // wrap to 0.
                if (audioIndex == (App.getGoogleDriveAudioQueueList().size() - 1) || App.getGoogleDriveAudioQueueList().isEmpty()) {
                    return;
                }
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    audioIndex++;
                } else {
                    audioIndex = Utils.getRandomNumber(0, App.getGoogleDriveAudioQueueList().size() - 1);
                }
                playAudio();
            }
        });

        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Rewind and forward seek the local player by 15 s; onSeekComplete then sends the
                // new position to the device.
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
        // Idle state before preparation; playMedia later sets the seek bar max and the real
        // duration.
        binding.seekBar.setClickable(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    private void initData() {
        // An index past the end of the queue leaves the screen before any player is built.
        if (App.getGoogleDriveAudioQueueList().size() <= audioIndex) {
            onBackPressed();
            return;
        }
        initMediaPlayer();

    }

    private void initEvent() {
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void playStreaming() {
        hideDialog();
        // Same index initMediaPlayer prepared, after any clamp to 0 there.
        GoogleDriveFile audioSource = (GoogleDriveFile) App.getGoogleDriveAudioQueueList().get(audioIndex);
        // Launch needs a connected device that reports the Play_Audio capability; otherwise only a
        // toast is shown and the local player stays prepared but not started.
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Audio)) {

            // URL is the drive.download.url system property, or the built-in default prefix,
            // followed by the file id; initMediaPlayer builds the same URL for the local player.
            String url = System.getProperty("drive.download.url", "https://drive.google.com/uc?export=download&id=") + audioSource.getId();
            MediaInfo mediaInfo = new MediaInfo.Builder(url, audioSource.getMimeType())
                    .setTitle(audioSource.getName())
                    .setIcon(audioSource.getThumbnailLink())
                    .build();

            StreamingManager.getInstance(this).getDevice().getMediaPlayer().playMedia(
                    mediaInfo,
                    false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                            // Session and control replace any from an earlier item, so
                            // stopStreaming closes only the latest session.
                            mLaunchSession = object.launchSession;
                            mMediaControl = object.mediaControl;
                            playState = PlayState.STATE_PLAYING;
                            playMedia();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            // On failure playMedia is not reached, so the controls stay disabled
                            // and mMediaControl keeps any earlier value.
                            Toast.makeText(GoogleDriveAudioShowActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    });
        } else {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }


    }

    private void stopStreaming() {
        try {
            // Closing needs the current device; a NullPointerException from a missing device is
            // caught and printed.
            if (mLaunchSession != null) {
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void initMediaPlayer() {
        // Controls stay disabled until playMedia re-enables them after a successful launch, so no
        // seek or skip runs against a player still preparing.
        showDialog(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        // The previous player is released and a fresh one built, so callbacks from the old item
        // cannot reach this activity.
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
            if (App.getGoogleDriveAudioQueueList() == null || App.getGoogleDriveAudioQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            int maxSize = App.getGoogleDriveAudioQueueList().size();
            // Out-of-range indices fall back to the first item rather than failing.
            if (audioIndex < 0 || audioIndex >= App.getGoogleDriveAudioQueueList().size()) {
                audioIndex = 0;
            }
            GoogleDriveFile audioSource = (GoogleDriveFile) App.getGoogleDriveAudioQueueList().get(audioIndex);
            // prepareAsync returns at once; onPrepared continues the chain when the stream is
            // ready.
            mediaPlayer.setDataSource(System.getProperty("drive.download.url", "https://drive.google.com/uc?export=download&id=") + audioSource.getId());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    private void playAudio() {
        stopMedia();
        // reset returns the player to idle after stopMedia; initMediaPlayer then releases it and
        // builds a new one.
        mediaPlayer.reset();
        initMediaPlayer();
    }


    /**
     * The local player runs muted alongside the device, so the phone does not sound the track
     * itself. Its position is what doRewind and doForward move, and its end moves the queue on.
     */
    public void playMedia() {
        if (mediaPlayer == null) return;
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

        // getDuration is in milliseconds, so the seek bar max and the mm:ss label share the same
        // track length.
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String time = millisecondsToString(duration);
        binding.tvDuration.setText(time);
    }


    /**
     * Stops only a playing local player and clears the labels; the device session is left alone
     * until the next launch or stopStreaming.
     */
    public void stopMedia() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }


    private void doRewind() {
        // Example: at 20 s the target is 5 s and is applied; at 10 s it is -5 s and nothing
        // happens, so rewind never clamps to 0.
        int position = mediaPlayer.getCurrentPosition() - 15 * 1000;
        if (position > 0) {
            mediaPlayer.seekTo(position);
            resumePosition = mediaPlayer.getCurrentPosition();

        }
    }

    private void doForward() {
        int position = mediaPlayer.getCurrentPosition();
        int max = mediaPlayer.getDuration();
        position = position + 15 * 1000;
        // Example: at 50 s of a 60 s track the target of 65 s is not below 60 s, so nothing
        // happens rather than jumping to the end.
        if (position < max) {
            mediaPlayer.seekTo(position);
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }


    /**
     * Example: 185000 ms gives 3 minutes and 185 minus 180 = 5 seconds, so "03:05"; minutes are
     * not capped, so 3725000 ms gives "62:05".
     */
    private String millisecondsToString(int time) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));

        // Format as mm:ss
        return String.format("%02d:%02d", minutes, seconds);
    }

    private void showDialog(String message) {
        // Created once and reused; being non-cancelable, only hideDialog closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void hideDialog() {
        try {
            // dismiss can throw IllegalArgumentException when the window is gone; it is caught so
            // a late callback does not crash.
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry the index in AUDIO_POSITION_IN_QUEUE; any action other than
            // delete is treated as a play request for that index.
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("DELETE_AUDIO_IN_QUEUE")) {
                int deletedIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                // Deleting the playing item: with old size 3 and index 2 deleted, the new size is
                // 2 and 2 >= 2, so playback restarts at 0. Otherwise the same index now points at
                // the item that followed the deleted one.
                if (deletedIndex == audioIndex) {
                    if (App.getGoogleDriveAudioQueueList().size() == 0) {
                        // An emptied queue only stops the local player; the device session stays
                        // open.
                        stopMedia();
                    } else if (audioIndex >= App.getGoogleDriveAudioQueueList().size()) {
                        audioIndex = 0;
                        playAudio();
                    } else {
                        playAudio();
                    }

                } else if (deletedIndex < audioIndex) {
                    // Example: while index 3 plays, deleting index 1 gives 2, still the same item;
                    // deletions after the current index change nothing.
                    audioIndex--;
                }
            } else {
                audioIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                playAudio();

            }
        }
    };

    /**
     * Chooses the next index when a track ends or previous or next is tapped.
     */
    public enum RepeatMode {
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM
    }

    /**
     * STATE_STOP means no launch has succeeded yet; the play button ignores it.
     */
    public enum PlayState {
        STATE_PAUSE, STATE_PLAYING, STATE_STOP
    }
}
