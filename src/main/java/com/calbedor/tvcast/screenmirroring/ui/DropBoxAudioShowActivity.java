/*
 * Plays a queue of Dropbox audio files on a connected cast device, with a local MediaPlayer kept
 * in step. Each track goes through a chain of steps: prepareCurrentTrack asks FileListTask2 for
 * the file's shared links, falls back to resolveDirectLink when there are none, passes the link to
 * loadAudio, and AudioUrlResolver supplies the final URL. That URL is prepared asynchronously, and
 * onPrepared calls startPlayback, which hands the media to the device and keeps the returned
 * MediaControl for later play, pause and seek commands. queueIndex points into the shared list
 * from PageMultiDexApplication.getCountries(). Track ends, button clicks and queue broadcasts all
 * move it and then restart the chain through resetAndPrepare.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.AudioShowBinding;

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
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import b8.SharedLinkEntry;
import b8.SharedLinksResponse;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import g5.AdManager;
import g5.CastManager2;
import g5.NetworkUtils;

import h5.AudioUrlResolver;
import h5.DirectLinkTask;
import h5.DropBoxSession;
import h5.FileListTask2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import t5.BaseActivity;

import w5.QueueDialogFragment;

import z7.FileItem;

/**
 * Plays the Dropbox audio queue and casts the current track to the connected device.
 */
public class DropBoxAudioShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * playback state, stop - pause - playing
     */
    public enum PlaybackState {
        /**
         * Only STATE_PLAYING and STATE_PAUSE are acted on by the play button; STATE_STOP, the
         * start value, makes it do nothing until a remote launch succeeds.
         */
        STATE_PAUSE, STATE_PLAYING, STATE_STOP
    }

    /**
     * current repeat state
     * REPEAT_ALL by default,
     * REPEAT_RANDOM is play list in random state
     * REPEAT_ONE play same track
     */
    public enum RepeatMode {
        /**
         * The repeat button cycles through these values in the order REPEAT_ALL, REPEAT_ONE,
         * REPEAT_RANDOM, then back to REPEAT_ALL.
         */
        REPEAT_ONE, REPEAT_ALL, REPEAT_RANDOM
    }

    /**
     * Starts from the index stored in PageMultiDexApplication, so the screen opens on the track
     * chosen before it, and every navigation path changes this field before reloading.
     */
    public int queueIndex = PageMultiDexApplication.audioQueueIndex;

    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;

    /**
     * Set only when the device reports a successful launch; it stays null until then, and the
     * play, seek and seek-complete paths skip their remote commands while it is null.
     */
    public MediaControl mediaControl;
    /**
     * Kept so closeRemoteMedia can close the media on the device when the activity is destroyed.
     */
    public LaunchSession launchSession;
    public PlaybackState playbackState = PlaybackState.STATE_STOP;

    /**
     * Created lazily by showProgress and reused for every track; while it is showing,
     * onBackPressed ignores back presses.
     */
    public ProgressDialog progressDialog;

    /**
     * Replaced with a new instance for every resolved track; the previous one is released first so
     * only one player holds resources.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Holds the local position after a forward or backward jump.
     */
    public int position;

    public FileItem currentFile;

    /**
     * These three hold the resolved URL, title and MIME type of the loaded track, which
     * startPlayback uses to build the MediaInfo sent to the device.
     */
    public String currentTitle = "";
    public String currentUrl = "";
    public String currentMimeType = "";

    public AudioShowBinding binding;


    /**
     * BroadcastReceiver used for notify changing track from another class
     */
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        // A delete of the playing track moves playback on, a delete before it shifts queueIndex
        // down by one, and any other action plays the index given in the extras.
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            if (action.equals("DELETE_AUDIO_IN_QUEUE")) {
                int deletedIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                // When the playing track is removed: an empty list stops playback, an index at or
                // past the last position of the list as it stands now wraps to 0, and otherwise
                // the same index is reloaded, so it plays whatever item now sits there.
                if (deletedIndex == queueIndex) {
                    if (PageMultiDexApplication.getCountries().size() == 0) {
                        stopPlayback();
                    } else if (queueIndex >= PageMultiDexApplication.getCountries().size() - 1) {
                        queueIndex = 0;
                        resetAndPrepare();
                    } else {
                        resetAndPrepare();
                    }
                } else {
                    // A removal earlier in the list shifts later items down by one, so with
                    // queueIndex 3 and deletedIndex 1 the playing track is now at index 2; a
                    // removal after it needs no change.
                    if (deletedIndex < queueIndex)
                        queueIndex--;
                }
            } else {
                // Any action other than delete is taken as a play request; the filter in onStart
                // only lets PLAY_AUDIO_IN_QUEUE through otherwise.
                queueIndex = bundle.getInt("AUDIO_POSITION_IN_QUEUE");
                resetAndPrepare();
            }
        }
    };

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Loads the native ad once the network comes back, but only if ads are enabled and the
            // ad container was hidden at creation.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context) && PageMultiDexApplication.shouldShowOpenAds() && binding.adContainer.getVisibility() == View.GONE)
                    AdManager.getInstance().loadNativeAd(DropBoxAudioShowActivity.this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_DROP_BOX_AUDIO_SHOW_ID"));
            }
        }
    };

    /**
     * checking queue list and set track
     */
    public final void validateQueue() {
        // An index at or past the end of the queue leaves the screen instead of loading; for
        // example, a queue of 3 with queueIndex 3 closes the activity.
        if (PageMultiDexApplication.getCountries().size() <= queueIndex) {
            onBackPressed();
            return;
        }
        prepareCurrentTrack();
    }

    public final void setupPlaceholder() {
    }

    /**
     * Set repeat mode on Click
     */
    @OnClick
    public void btnRepeatModeClicked() {
        // Each click installs the listener, and the mode changes when the ripple animation
        // finishes; the icon is updated together with the mode so the two always match.
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (repeatMode == RepeatMode.REPEAT_ALL) {
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_one);
                    repeatMode = RepeatMode.REPEAT_ONE;
                } else if (repeatMode == RepeatMode.REPEAT_ONE) {
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_random);
                    repeatMode = RepeatMode.REPEAT_RANDOM;
                } else {
                    binding.imgRepeatMode.setImageResource(R.drawable.ic_repeat_all);
                    repeatMode = RepeatMode.REPEAT_ALL;
                }
            }
        });
    }

    /**
     * Resolves the Dropbox link of the current track and loads it
     */
    public final void prepareCurrentTrack() {
        /** show progress dialog when prepareCurrentTrack the song and hide it after prepare track*/
        showProgress(getResources().getString(R.string.preparing));

        // The controls stay disabled until startPlayback enables them again, so no seek or skip
        // can reach a player that is still loading.
        binding.btnRewind.setEnabled(false);
        binding.btnForward.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        try {
            if (PageMultiDexApplication.getCountries() == null || PageMultiDexApplication.getCountries().isEmpty()) {
                onBackPressed();
                return;
            }
            PageMultiDexApplication.getCountries().size();
            // A stale index is clamped to the first track rather than failing, for example when
            // the queue shrank after this activity started.
            if (queueIndex < 0 || queueIndex >= PageMultiDexApplication.getCountries().size()) {
                queueIndex = 0;
            }

            final FileItem file = (FileItem) PageMultiDexApplication.getCountries().get(queueIndex);

            final String title = file.getName();
            // Takes the text after the last dot, for example "song.mp3" gives "mp3" and then the
            // MIME type "audio/mpeg"; a name without a dot uses the whole name as the extension.
            String extension = title.substring(title.lastIndexOf(".") + 1);
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            FileListTask2.LinksCallback callback = new FileListTask2.LinksCallback() {
                @Override
                public void onResolved(SharedLinksResponse links) {
                    // Uses the first existing shared link when there is one; appending raw=1 asks
                    // Dropbox for the file content itself instead of its preview page.
                    if (links != null && links.getLinks().size() > 0) {
                        final SharedLinkEntry link = (SharedLinkEntry) links.getLinks().get(0);
                        loadAudio(title, link.getUrl() + "&raw" + "=1", mimeType);
                    } else {
                        // Without an existing shared link the file path is passed on to
                        // DirectLinkTask to obtain one.
                        resolveDirectLink(title, file.getPath(), mimeType);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // On a failure the progress dialog is closed and the controls stay disabled,
                    // so the user can only go back or pick another track from the queue.
                    e.printStackTrace();
                    dismissProgress();
                }
            };

            // The task runs asynchronously with the Dropbox client held by DropBoxSession, so this
            // method returns before any callback fires.
            FileListTask2 task = new FileListTask2(DropBoxSession.getClient(), callback);
            task.execute(file.getPath());

        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    /**
     * Second step of the chain when no shared link exists: resolves a link for the path and then
     * continues in loadAudio with the same raw=1 suffix.
     */
    public void resolveDirectLink(String title, String url, String mimeType) {
        DirectLinkTask.LinkCallback callback = new DirectLinkTask.LinkCallback() {
            @Override
            public void onResolved(SharedLinkEntry link) {
                loadAudio(title, link.getUrl() + "&raw" + "=1", mimeType);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        };

        DirectLinkTask task = new DirectLinkTask(DropBoxSession.getClient(), callback);
        task.execute(url);
    }

    /**
     * Last step of the resolution chain: AudioUrlResolver turns the Dropbox link into the URL that
     * is actually played, and only then is a player built.
     */
    public void loadAudio(final String title, String url, final String mimeType) {
        AudioUrlResolver.UrlCallback callback = new AudioUrlResolver.UrlCallback() {
            @Override
            public void onResolved(String url) {

                // The current values are saved before preparing so startPlayback can cast exactly
                // the URL the local player loaded.
                currentTitle = title;
                currentUrl = url;
                currentMimeType = mimeType;

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                // All four listeners point at this activity, which ties prepare, seek, completion
                // and error events to the queue logic below.
                mediaPlayer.setOnCompletionListener(DropBoxAudioShowActivity.this);
                mediaPlayer.setOnErrorListener(DropBoxAudioShowActivity.this);
                mediaPlayer.setOnPreparedListener(DropBoxAudioShowActivity.this);
                mediaPlayer.setOnSeekCompleteListener(DropBoxAudioShowActivity.this);
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    // The file for queueIndex is read again at this point, so it reflects the
                    // index at resolution time and not when the chain began.
                    currentFile = (FileItem) PageMultiDexApplication.getCountries().get(queueIndex);

                    mediaPlayer.setDataSource(url);
                    // Preparation is asynchronous; onPrepared then continues the flow through
                    // startPlayback.
                    mediaPlayer.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        };

        AudioUrlResolver resolver = new AudioUrlResolver(callback);
        resolver.execute(url);
    }

    /**
     * Dismissing a dialog whose window is no longer attached throws IllegalArgumentException,
     * which is caught here so late callbacks do not crash the activity.
     */
    public final void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset controls with default values
     */
    public final void resetControls() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.txtDuration.setText("00:00");
    }

    /**
     * format the time text string "00:00"
     *
     * @param millisecond: track time in millSecond
     * @return formatted String
     */
    public final String formatTime(int millisecond) {
        // Splits the time into whole minutes and the remaining seconds; for example, 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisecond),
                TimeUnit.MILLISECONDS.toSeconds(millisecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisecond))
        );
    }

    /**
     * Reset media player and prepareCurrentTrack track
     */
    public final void resetAndPrepare() {

        // Stops and resets the current player before reloading, so the old track cannot keep
        // playing while the next one resolves.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepareCurrentTrack();
    }

    /**
     * Runs from onPrepared once the local player has loaded the track; it closes the progress
     * dialog, unlocks the controls and sends the same URL to the connected device.
     */
    public void startPlayback() {

        dismissProgress();
        // Afterwards the local player is left paused at its start, so sound comes from the device
        // while the local player supplies duration and position for the seek bar and seek buttons.
        if (!mediaPlayer.isPlaying()) {
            /**
             * Briefly start the prepared player and pause it again.
             */
            mediaPlayer.start();
            mediaPlayer.pause();
        }

        /**
         * set time and play button at player section
         */
        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForward.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);

        // The seek bar maximum is the duration in milliseconds, which matches the positions used
        // by seekForward and seekBackward.
        int duration = mediaPlayer.getDuration();
        binding.seekBar.setMax(duration);
        String formatedDuration = formatTime(duration);
        binding.txtDuration.setText(formatedDuration);

        // The device is cast to only when it exists, is connected and reports the Play_Audio
        // capability; otherwise the play icon is restored and a not-supported message is shown.
        if (CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice() != null && CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice().isConnected() && CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Audio)) {
            MediaInfo mediaInfo = new MediaInfo.Builder(currentUrl, currentMimeType).setTitle(currentTitle).build();
            CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    // Keeping the session and control here lets the play button, seeks and
                    // closeRemoteMedia act on the device later.
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                    playbackState = PlaybackState.STATE_PLAYING;
                }

                @Override
                public void onError(ServiceCommandError error) {
                    dismissProgress();
                }
            });
        } else {
            binding.imgPlay.setImageResource(R.drawable.ic_play_video);
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show progress dialog when prepareCurrentTrack the song and hide it after prepare track
     *
     * @param message String of message
     */
    public final void showProgress(String message) {
        // The dialog is made once and cannot be cancelled, so the user cannot dismiss it while a
        // track is still resolving.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @OnClick
    public void btnStopClicked() {
        // Closes the screen through onBackPressed, so onDestroy does the actual stop and cleanup.
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * Safe to call before any track has loaded because of the null check; it only stops a player
     * that is playing and then clears the time labels.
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

    /**
     * Closes the media on the device only when a launch succeeded; a missing device or media
     * player makes the call chain throw NullPointerException, which is caught here.
     */
    public final void closeRemoteMedia() {
        try {
            if (launchSession != null) {
                CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * set previous track in list on click
     * does nothing when the track is the first in the queue list
     * in REPEAT_RANDOM mode a random track of the queue list is played
     */
    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                /** prevent button when it the first track */
                if (queueIndex == 0 || PageMultiDexApplication.getCountries().isEmpty()) {
                    return;
                }
                /** decrease with one when repeat mode is REPEAT_ALL or REPEAT_ONE */
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queueIndex--;
                } else {
                    /** else play random number in range between 0 and size of queue */
                    queueIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getCountries().size() - 1);
                }
                resetAndPrepare();
            }

        });
    }

    @OnClick
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                /** prevent button when it the last track */
                if (queueIndex == PageMultiDexApplication.getCountries().size() - 1 || PageMultiDexApplication.getCountries().isEmpty()) {
                    return;
                }
                /** increase with one when repeat mode is REPEAT_ALL or REPEAT_ONE */
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queueIndex++;
                } else {
                    /** else play random number in range between 0 and size of queue */
                    queueIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getCountries().size() - 1);
                }
                // Both navigation buttons end in resetAndPrepare, which stops the current track
                // and starts the resolution chain for the new index.
                resetAndPrepare();
            }
        });

    }

    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                /** Ignore the click when the queue is empty */
                if (PageMultiDexApplication.getCountries().isEmpty()) {
                    return;
                }
                // Play and pause act only on the remote device through mediaControl; before a
                // successful launch, or in STATE_STOP, a click changes nothing.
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
        binding.btnForward.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForward();
            }
        });
    }

    /**
     * Jumps the local player forward 15 s only if that stays before the end; for example, at 30000
     * ms of 40000 ms the local seek is skipped, but seekRemote is still asked to move the device.
     */
    public final void seekForward() {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        if ((currentPosition + 15000) < duration) { // Increase the current position of the audio file by 15 seconds.
            mediaPlayer.seekTo(currentPosition + 15000);
            position = mediaPlayer.getCurrentPosition();
        }
        // The device is moved separately from its own reported position, so the local and remote
        // jumps are each checked against their own position.
        seekRemote(15000, duration);
    }

    /**
     * Asks the device for its position, adds the offset and seeks only when the target lies
     * strictly between 0 and the local duration; any error from the device is ignored.
     */
    private void seekRemote(final long offset, final long duration) {
        if (mediaControl == null) {
            return;
        }
        mediaControl.getPosition(new MediaControl.PositionListener() {
            @Override
            public void onSuccess(Long remotePosition) {
                long target = remotePosition + offset;
                if (target > 0 && target < duration) {
                    mediaControl.seek(target, null);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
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
     * Jumps back 15 s only when the result stays above 0, so at 10000 ms the local player does not
     * move while the device is still asked to.
     */
    public final void seekBackward() {
        int currentPosition = mediaPlayer.getCurrentPosition();

        if ((currentPosition - 15000) > 0) { // Decrease the current position of the audio file by 15 seconds.
            mediaPlayer.seekTo(currentPosition - 15000);
            position = mediaPlayer.getCurrentPosition();
        }
        seekRemote(-15000, mediaPlayer.getDuration());
    }

    @OnClick
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Toggles between mute and unmute based on the current mute state of the music
                // stream, and keeps the icon in step with it.
                if (audio.isStreamMute(AudioManager.STREAM_MUSIC)) {

                    binding.imgVolume.setImageResource(R.drawable.ic_volume);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
                } else {

                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
                }
            }
        });


    }

    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                // The mute icon appears once a decrease reaches volume 0; raising the volume
                // always restores the normal icon.
                if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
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
                AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                binding.imgVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    @OnClick
    public void btnAudioQueueClicked() {
        binding.btnAudioQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Opens the queue dialog; picking or deleting items there seems to come back
                // through the PLAY and DELETE broadcasts that queueReceiver handles.
                QueueDialogFragment queueDialogFragment = QueueDialogFragment.newInstance();
                queueDialogFragment.show(getSupportFragmentManager(), queueDialogFragment.getTag());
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

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog is showing, so the screen cannot close in the
        // middle of resolving a track.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        super.onBackPressed();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // An empty or null queue ends playback here without loading anything.
        if (PageMultiDexApplication.getCountries() == null || PageMultiDexApplication.getCountries().isEmpty()) {
            return;
        }

        // REPEAT_ALL moves to the next index and wraps from the last to 0 (queue of 4, index 3
        // goes to 0), REPEAT_RANDOM picks a new index, and REPEAT_ONE keeps queueIndex so the same
        // track loads again.
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (queueIndex == PageMultiDexApplication.getCountries().size() - 1) {
                queueIndex = 0;
            } else {
                queueIndex++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            queueIndex = NetworkUtils.randomInt(0, PageMultiDexApplication.getCountries().size() - 1);
        }

        resetAndPrepare();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false means the player treats the error as unhandled, so MediaPlayer then
        // calls onCompletion and the queue moves on.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mp.getCurrentPosition(), null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Reached only after prepareAsync in loadAudio succeeds; it is the only path to
        // startPlayback.
        startPlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);


        if (connectivityReceiver != null) {
            // Registered here and unregistered in onDestroy, so ads can load whenever connectivity
            // returns during the activity's whole lifetime.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // Without a connected device the device picker opens, but the rest of onCreate still runs,
        // so the track begins resolving at the same time.
        if (CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice() == null || !CastManager2.getInstance(DropBoxAudioShowActivity.this).getDevice().isConnected()) {
            startDeviceActivity();

        }
        resetControls();

        // Loads the track at the starting index, or leaves the screen if that index is beyond the
        // queue.
        validateQueue();
        setupPlaceholder();

        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_DROP_BOX_AUDIO_SHOW_ID"));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }

    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(DropBoxAudioShowActivity.this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Stops and releases the local player, closes the remote media and unregisters both receivers;
     * the receivers are set to null so a repeated cleanup skips them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the player after release makes later null checks skip it.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        closeRemoteMedia();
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
     * registers queueReceiver for the play and delete actions of the audio queue
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY_AUDIO_IN_QUEUE");
        filter.addAction("DELETE_AUDIO_IN_QUEUE");
        // Unregistering first keeps the receiver from being registered twice when onStart runs
        // again; the exception is expected on the first start.
        try {
            unregisterReceiver(queueReceiver);
        } catch (IllegalArgumentException e) {
            // not registered yet
        }
        // Registered as not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(this, queueReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
