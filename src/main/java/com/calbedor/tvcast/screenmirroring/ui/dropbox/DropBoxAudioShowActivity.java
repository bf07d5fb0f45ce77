/*
 * Plays the audio files of App's Dropbox queue on the connected cast device, while a local
 * MediaPlayer runs the same track muted to supply length, position and end of track. Loading a
 * track goes initMediaPlayer, then ListSharedLinkTask (or GetSharedLinkTask when no shared link is
 * listed), then GetFinalLinkTask, whose result feeds a fresh MediaPlayer. That player's onPrepared
 * calls playMedia, which sends a MediaInfo to the device and keeps the returned session and
 * MediaControl. audioIndex and the queue are shared by the transport buttons, the completion
 * handler and a broadcast receiver for play and delete requests, and each of them reloads through
 * playAudio. Pause, resume and seeks are mirrored to the TV through the stored MediaControl, and
 * onDestroy closes the TV session.
 */
package com.calbedor.tvcast.screenmirroring.ui.dropbox;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioShowBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdMediumBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.GetFinalLinkTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.GetSharedLinkTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.ListSharedLinkTask;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxAudioQueueFragment;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.sharing.ListSharedLinksResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Implements the four MediaPlayer callbacks itself, so each new player built in getFinalLink
 * reports back to this activity; the queue is never copied but read from
 * App.getDropBoxAudioQueueList() at every step.
 */
public class DropBoxAudioShowActivity extends BaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    public ActivityAudioShowBinding binding;
    /**
     * Position of the current track in the App queue, seeded from App.MEDIA_INDEX; initMediaPlayer
     * resets it to 0 when out of range, and the receiver shifts it when an earlier entry is
     * deleted so it keeps pointing at the same track.
     */
    public int audioIndex = App.MEDIA_INDEX;

    /**
     * Set by btnRepeatMode, which cycles ALL to ONE to RANDOM and back; it decides where
     * onCompletion and the previous and next buttons move audioIndex.
     */
    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM
    }

    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;

    /**
     * Only the TV launch's onSuccess sets STATE_PLAYING, and only the play button switches between
     * PLAYING and PAUSE; while the state is STATE_STOP the play button has no branch to run.
     */
    public enum PlayState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }

    public PlayState playState = PlayState.STATE_STOP;
    /**
     * Queue entry read at audioIndex when getFinalLink sets the player's data source.
     */
    public FileMetadata activeAudio;

    /**
     * Created once by showDialog and reused; while it is showing, the back callback in clickButton
     * refuses to finish the activity.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Title, direct URL and MIME type of the track being loaded; getFinalLink fills them and
     * playMedia builds the MediaInfo for the TV from them.
     */
    public String mTitle = "";
    public String mMediaUrl = "";
    public String mMimeType = "";
    public MediaPlayer mediaPlayer;
    public int resumePosition;
    /**
     * Session and control returned by the TV's playMedia: the session lets stopStreaming close the
     * media, the control carries pause, play and seek to the TV. Both stay null until a launch
     * succeeds.
     */
    public LaunchSession mLaunchSession;
    public MediaControl mMediaControl;

    /**
     * Registered in onStart and unregistered in onStop, so queue requests are handled only while
     * the activity is started. DELETE_AUDIO_IN_QUEUE carries the removed position; the other
     * registered action, PLAY_AUDIO_IN_QUEUE, jumps straight to the given position.
     */
    public BroadcastReceiver mBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (intent.getAction().equals("DELETE_AUDIO_IN_QUEUE")) {
                        int audioPosition = extras.getInt("AUDIO_POSITION_IN_QUEUE");
                        if (audioPosition == audioIndex) {
                            if (App.getDropBoxAudioQueueList().size() == 0) {
                                stopMedia();
                            } else {
                                // The current track was removed. If it sat past the new last
                                // slot, wrap to the first track. For example, with 3 items left
                                // and audioIndex 3, playback restarts at 0.
                                if (audioIndex >= App.getDropBoxAudioQueueList().size()) {
                                    audioIndex = 0;
                                    playAudio();
                                } else {
                                    // The same index now holds the entry that followed the deleted
                                    // one; for example, in A, B, C, D playing B at 1, deleting B
                                    // leaves A, C, D and index 1 plays C.
                                    playAudio();
                                }
                            }
                        } else {
                            // An earlier entry was removed, so later entries moved down by one;
                            // decrementing keeps audioIndex on the same track, e.g. playing index
                            // 3 and deleting index 1 gives index 2. Deleting a later entry needs
                            // no change.
                            if (audioPosition < audioIndex) {
                                audioIndex--;
                            }
                        }
                    } else {
                        audioIndex = extras.getInt("AUDIO_POSITION_IN_QUEUE");
                        playAudio();
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a connected device the device picker is opened, but this activity keeps loading
        // underneath; if there is still no capable device when playback is ready, playMedia shows
        // the not-supported toast.
        if (StreamingManager.getInstance(this).getDevice() == null
                || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        initView();
        initData();
        initEvent();
        // VIP members get no ad; others get a native ad whose unit id is read from RemoteConfig.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdMediumBinding adBinding = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_dropbox_audio_show_unit_id"),adBinding.getRoot(), binding.adViewContainer);
        }
        clickButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_AUDIO_IN_QUEUE");
        intentFilter.addAction("DELETE_AUDIO_IN_QUEUE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Stops and releases the local player, closes the TV session, then unregisters the receiver.
     * onStop has normally unregistered it already and unregisterReceiver throws for a receiver
     * that is not registered, so the call is wrapped and the field nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
            mBroadcastReceiver = null;
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, which makes it call
     * onCompletion next, so a failing track moves on by the repeat mode like a finished one.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * Runs when the muted local copy reaches its end. REPEAT_ALL steps forward and wraps: with 4
     * tracks, index 3 goes to 0. REPEAT_ONE leaves audioIndex unchanged, so playAudio reloads the
     * same track. REPEAT_RANDOM takes an index from Utils.getRandomNumber between 0 and size - 1.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (App.getDropBoxAudioQueueList() == null || App.getDropBoxAudioQueueList().isEmpty()) {
            return;
        }
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (audioIndex == App.getDropBoxAudioQueueList().size() - 1) {
                audioIndex = 0;
            } else {
                audioIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            audioIndex = Utils.getRandomNumber(0, App.getDropBoxAudioQueueList().size() - 1);
        }
        playAudio();
    }

    /**
     * Reached after the seekTo calls in doRewind and doForward.
     */
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mMediaControl != null) mMediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    /**
     * Fires once prepareAsync from getFinalLink finishes; it is the only caller of playMedia in
     * this class.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playMedia();
    }

    private void initEvent() {
    }

    /**
     * Wires the back handling and every control button; it runs at the end of onCreate, after the
     * first load has started.
     */
    private void clickButton() {
        getOnBackPressedDispatcher()
                .addCallback(
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                // Back is ignored while the preparing dialog shows, so the back
                                // key cannot leave the screen in the middle of a link lookup.
                                if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                                    finish();
                                }
                            }
                        });
        binding.btnBack.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // onBackPressed routes through the dispatcher, so this button obeys the
                        // same dialog check.
                        onBackPressed();
                    }
                });
        binding.btnAudioQueue.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        DropBoxAudioQueueFragment audioQueueDialog =
                                DropBoxAudioQueueFragment.newInstance();
                        audioQueueDialog.show(
                                getSupportFragmentManager(), audioQueueDialog.getTag());
                    }
                });
        binding.btnRepeatMode.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // Cycles ALL to ONE to RANDOM and back to ALL with a matching icon; the
                        // new mode applies at the next completion or previous or next tap.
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
        binding.btnIncreaseVolume.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // The volume buttons adjust the phone's music stream and show the system
                        // volume UI; they do not touch the TV, and the local player is held at
                        // volume 0 in playMedia once the TV launch succeeds.
                        AudioManager audioManager =
                                (AudioManager)
                                        getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_SHOW_UI);
                        binding.icVolume.setImageResource(R.drawable.ic_volume);
                    }
                });
        binding.btnDecreaseVolume.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        AudioManager audioManager =
                                (AudioManager)
                                        getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER,
                                AudioManager.FLAG_SHOW_UI);
                        // The mute icon appears only when lowering reaches 0; the raise button
                        // always restores the normal icon.
                        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                            binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                        }
                    }
                });
        binding.btnVolume.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        AudioManager audioManager =
                                (AudioManager)
                                        getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        // Toggles stream mute and picks the icon from the state before the toggle.
                        if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                            binding.icVolume.setImageResource(R.drawable.ic_volume);
                            audioManager.adjustStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_UNMUTE,
                                    AudioManager.FLAG_SHOW_UI);
                        } else {
                            binding.icVolume.setImageResource(R.drawable.ic_volume_mute);
                            audioManager.adjustStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_MUTE,
                                    AudioManager.FLAG_SHOW_UI);
                        }
                    }
                });
        binding.btnStop.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // Stop acts like back: finishing leads to onDestroy, which stops local
                        // playback and closes the TV session.
                        onBackPressed();
                    }
                });
        binding.btnPlay.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        if (App.getDropBoxAudioQueueList().isEmpty()) {
                            return;
                        }
                        // Pause and resume are sent to the TV and to the local player. When there
                        // is no media control, taps are ignored.
                        if (mMediaControl != null) {
                            if (playState == PlayState.STATE_PLAYING) {
                                mMediaControl.pause(null);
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

        binding.btnPrevious.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // At the first track previous does nothing in every mode, even
                        // REPEAT_RANDOM, where it would otherwise pick a random index; REPEAT_ONE
                        // steps back by one like REPEAT_ALL.
                        if (audioIndex == 0 || App.getDropBoxAudioQueueList().isEmpty()) {
                            return;
                        }
                        if (repeatMode == RepeatMode.REPEAT_ALL
                                || repeatMode == RepeatMode.REPEAT_ONE) {
                            audioIndex--;
                        } else {
                            audioIndex =
                                    Utils.getRandomNumber(0, App.getDropBoxAudioQueueList().size() - 1);
                        }
                        playAudio();
                    }
                });
        binding.btnNext.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // Same rule at the other end: at the last track next does nothing in every
                        // mode, so unlike onCompletion it never wraps to 0.
                        if (audioIndex == App.getDropBoxAudioQueueList().size() - 1
                                || App.getDropBoxAudioQueueList().isEmpty()) {
                            return;
                        }
                        if (repeatMode == RepeatMode.REPEAT_ALL
                                || repeatMode == RepeatMode.REPEAT_ONE) {
                            audioIndex++;
                        } else {
                            audioIndex =
                                    Utils.getRandomNumber(0, App.getDropBoxAudioQueueList().size() - 1);
                        }
                        playAudio();
                    }
                });
        binding.btnRewind.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        doRewind();
                    }
                });
        binding.btnForwardTo.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        doForward();
                    }
                });
    }

    /**
     * The seek bar stays disabled and only displays; its max is set from the duration in
     * playMedia.
     */
    private void initView() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    private void initData() {
        // If the stored index is past the queue, the activity backs out without loading.
        if (App.getDropBoxAudioQueueList().size() <= audioIndex) {
            // For example, index 5 with 5 entries backs out here, while index 4 loads the last
            // entry.
            onBackPressed();
            return;
        }
        initMediaPlayer();
    }

    private void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }

    /**
     * Last step of the link chain: GetFinalLinkTask resolves url, and on success the old player is
     * released and a new one is built, wired to this activity's callbacks and prepared
     * asynchronously so onPrepared can call playMedia. A failure only hides the dialog, leaving
     * the buttons disabled by initMediaPlayer.
     */
    public void getFinalLink(String title, String url, String mimeType) {
        GetFinalLinkTask linkTask =
                new GetFinalLinkTask(
                        new GetFinalLinkTask.Callback() {
                            @Override
                            public void onDataLoaded(String finalLink) {
                                mTitle = title;
                                mMediaUrl = finalLink;
                                mMimeType = mimeType;
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                // Set all the listeners
                                mediaPlayer.setOnCompletionListener(DropBoxAudioShowActivity.this);
                                mediaPlayer.setOnErrorListener(DropBoxAudioShowActivity.this);
                                mediaPlayer.setOnPreparedListener(DropBoxAudioShowActivity.this);
                                mediaPlayer.setOnSeekCompleteListener(DropBoxAudioShowActivity.this);
                                // Reset on a fresh player leaves it in the idle state that
                                // setDataSource requires.
                                mediaPlayer.reset();
                                // Set the stream type
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    activeAudio = (FileMetadata) App.getDropBoxAudioQueueList().get(audioIndex);
                                    mediaPlayer.setDataSource(finalLink);
                                    mediaPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    hideDialog();
                                }
                                // Then call onPrepared() in this class
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                hideDialog();
                            }
                        });
        linkTask.execute(url);
    }

    /**
     * Path taken when the listing holds no shared link: GetSharedLinkTask is given the file's
     * Dropbox path, and its link gets the same &raw=1 suffix before getFinalLink.
     */
    public void getLinkWith(String title, String location, String mimeType) {
        GetSharedLinkTask linkTask =
                new GetSharedLinkTask(
                        DropboxClientFactory.getClient(),
                        new GetSharedLinkTask.Callback() {
                            @Override
                            public void onDataLoaded(SharedLinkMetadata link) {
                                String finalUrl = link.getUrl() + "&raw=1";
                                getFinalLink(title, finalUrl, mimeType);
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                hideDialog();
                            }
                        });
        linkTask.execute(location);
    }

    /**
     * Closes the media the TV launched, if any launch succeeded. getDevice() can be null by now,
     * so the resulting NullPointerException is caught and logged.
     */
    private void stopStreaming() {
        try {
            if (mLaunchSession != null) {
                StreamingManager.getInstance(this)
                        .getDevice()
                        .getMediaPlayer()
                        .closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the preparing dialog and disables the transport buttons until playMedia enables them
     * again, then starts the link chain for the entry at audioIndex.
     */
    private void initMediaPlayer() {
        showDialog(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);

        try {
            if (App.getDropBoxAudioQueueList() == null
                    || App.getDropBoxAudioQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            App.getDropBoxAudioQueueList().size();
            if (audioIndex < 0 || audioIndex >= App.getDropBoxAudioQueueList().size()) {
                // Fall back to the first item when the index is out of range
                audioIndex = 0;
            }
            // Queue entries must be FileMetadata; a failed cast here is not caught.
            final FileMetadata metadata = (FileMetadata) App.getDropBoxAudioQueueList().get(audioIndex);
            final String title = metadata.getName();
            // The extension is the text after the last dot, e.g. song.mp3 gives mp3 for
            // MimeTypeMap; a name with no dot gives the whole name, and an unknown extension makes
            // mimeType null, which is passed on unchanged.
            String extension = title.substring(title.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            final String mimeType = mime.getMimeTypeFromExtension(extension);
            ListSharedLinkTask listLinkTask =
                    new ListSharedLinkTask(
                            DropboxClientFactory.getClient(),
                            new ListSharedLinkTask.Callback() {
                                @Override
                                public void onDataLoaded(ListSharedLinksResult sharedLinks) {
                                    // Reuses the first listed shared link, with &raw=1 appended to
                                    // its URL.
                                    if (sharedLinks != null && sharedLinks.getLinks().size() > 0) {
                                        SharedLinkMetadata link = sharedLinks.getLinks().get(0);
                                        String finalUrl = link.getUrl() + "&raw=1";
                                        getFinalLink(title, finalUrl, mimeType);
                                    } else {
                                        // If file doesn't have a shared link, create one and use that
                                        getLinkWith(title, metadata.getPathDisplay(), mimeType);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    e.printStackTrace();
                                    hideDialog();
                                }
                            });
            listLinkTask.execute(metadata.getPathDisplay());
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    /**
     * Every track change goes through here: the local player is stopped and reset, then the whole
     * link chain runs again, and getFinalLink later releases this player and builds a new one.
     */
    private void playAudio() {
        stopMedia();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        initMediaPlayer();
    }

    /**
     * Called from onPrepared with a prepared local player. It enables the controls and shows the
     * duration, then launches the track on the TV if the device is connected and has
     * MediaPlayer.Play.Audio; otherwise only the play icon and a toast remain.
     */
    public void playMedia() {
        hideDialog();
        // Start followed by pause leaves the local player paused at its start; it only runs once
        // onSuccess below starts it again.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        // The pause icon is shown even before the TV confirms; the device toast below puts the
        // play icon back.
        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // getDuration is in milliseconds, the unit of both the seek bar max and the label; e.g.
        // 185000 ms shows 03:05.
        int durationEnd = mediaPlayer.getDuration();
        binding.seekBar.setMax(durationEnd);
        String time = millisecondsToString(durationEnd);
        binding.tvDuration.setText(time);

        // send a media object to TV
        if (StreamingManager.getInstance(this).getDevice() != null
                && StreamingManager.getInstance(this).getDevice().isConnected()
                && StreamingManager.getInstance(this)
                .getDevice()
                .hasCapability("MediaPlayer.Play.Audio")) {
            MediaInfo mediaInfo =
                    new MediaInfo.Builder(mMediaUrl, mMimeType).setTitle(mTitle).build();
            StreamingManager.getInstance(this)
                    .getDevice()
                    .getMediaPlayer()
                    .playMedia(
                            mediaInfo,
                            false,
                            new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                                @Override
                                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                                    mLaunchSession = object.launchSession;
                                    mMediaControl = object.mediaControl;
                                    // Only this marks the state as playing, so the play button
                                    // does nothing until the TV launch succeeds. The local player
                                    // then runs muted, so its position and end follow the track.
                                    playState = PlayState.STATE_PLAYING;
                                    mediaPlayer.setVolume(0f, 0f);
                                    mediaPlayer.start();
                                }

                                @Override
                                public void onError(ServiceCommandError error) {
                                    // A failed launch leaves mMediaControl and playState as they
                                    // were, so the play button keeps acting on any earlier
                                    // control, or does nothing if there is none.
                                    hideDialog();
                                }
                            });
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_play_video);
            Toast.makeText(
                            this,
                            getResources().getString(R.string.device_not_supported),
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Only stops the local player and clears the labels; the TV media is closed separately by
     * stopStreaming in onDestroy. A player that is prepared but paused is not stopped here.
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

    // Implementing Rewind / Backward function
    public final void doRewind() {
        // Get current position
        int currentPosition = mediaPlayer.getCurrentPosition();
        // Decrease current position by 15 seconds
        int seekBackwardTime = 15000;
        // Check if seekBackward time is greater than 0 sec
        if (currentPosition - seekBackwardTime > 0) {
            // Move current song position back by seekBackwardTime
            mediaPlayer.seekTo(currentPosition - seekBackwardTime);
            // Worked example: at 20000 ms the track moves to 5000 ms; at 15000 ms or less the test
            // fails and nothing moves, so rewind never clamps to 0. onSeekComplete then sends the
            // new position to the TV.
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    // Implementing Fast Forward / Forward function
    public final void doForward() {
        // Get current position
        int currentPosition = mediaPlayer.getCurrentPosition();
        // Get total song duration
        int duration = mediaPlayer.getDuration();
        // Declare Forward seek time
        int seekForwardTime = 15000;
        // Check if forward time is less than song duration
        if (currentPosition + seekForwardTime < duration) {
            // Forward current song position by given seekForwardTime
            mediaPlayer.seekTo(currentPosition + seekForwardTime);
            // At 170000 ms in a 180000 ms track the target 185000 is not below the duration, so
            // nothing moves; forward never jumps to the end.
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * A single dialog is reused and is not cancelable, so the back key cannot dismiss it; only
     * hideDialog does.
     */
    private void showDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Called on every load failure and when playback is ready; dismiss can throw
     * IllegalArgumentException once the dialog's window is detached, which is logged.
     */
    private void hideDialog() {
        try {
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Formats milliseconds as mm:ss
    private String millisecondsToString(int time) {
        // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125 - 120 =
        // 5 seconds, so 02:05. Minutes are not folded into hours, so 3725000 ms shows 62:05.
        String elapsedTime = "";
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds =
                TimeUnit.MILLISECONDS.toSeconds(time)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));
        elapsedTime = String.format("%02d:%02d", minutes, seconds);
        return elapsedTime;
    }
}
