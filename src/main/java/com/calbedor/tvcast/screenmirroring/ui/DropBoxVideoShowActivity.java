/*
 * Plays a queue of file items from the app-wide list PageMultiDexApplication.getSelectedDevices()
 * on a connected cast device, with a local MediaPlayer kept in step. For each item,
 * prepareVideoPlayback looks up shared links with FileListTask2, falls back to DirectLinkTask in
 * resolveAndPlay, and hands the URL to playUrl. playUrl passes it through AudioUrlResolver and
 * prepares a MediaPlayer asynchronously; onPrepared then leads to onMediaReady, which sends the
 * same URL to the device through Connect SDK. queuePosition, mediaPlayer, launchSession,
 * mediaControl and playbackState are shared by the queue broadcasts, the completion handler and
 * the buttons, and each of these moves the queue through restartPlayback.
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
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import b8.SharedLinksResponse;
import b8.SharedLinkEntry;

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

import w5.VideoQueueDialog;

import z7.FileItem;

public class DropBoxVideoShowActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {

    /**
     * View binding inflated in onCreate; every UI update below goes through it, so it must exist
     * before validateQueue starts preparation.
     */
    public ActivityVideoShowBinding binding;

    // Video queue playback info == START ==
    public int queuePosition = PageMultiDexApplication.DEFAULT_QUEUE_POSITION;
    /**
     * Set in playUrl's success callback to the item at queuePosition when its data source is set.
     */
    public FileItem currentVideo;
    /**
     * Updated after each 15-second seek with the local player's position.
     */
    public int currentPosition;

    /**
     * Starts as REPEAT_ALL; btnRepeatModeClicked cycles it, and onCompletion, btnNextClicked and
     * btnPreviousClicked read it to choose the next index.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Stays STATE_STOP until the cast launch succeeds; btnPlayClicked then toggles it between
     * STATE_PLAYING and STATE_PAUSE.
     */
    public PlaybackState playbackState = PlaybackState.STATE_STOP;
    /**
     * Local player, recreated for every item in playUrl; its duration drives the seek bar and its
     * seeks are mirrored to the device in onSeekComplete.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Returned by a successful cast launch; closeCastMedia uses it to close the media on the
     * device.
     */
    public LaunchSession launchSession;
    /**
     * Remote control from the launch result; play, pause and seek reach the device only when it is
     * non-null.
     */
    public MediaControl mediaControl;
    // Video queue playback info == END ==

    // currently playing: streaming / mediaplayer
    public String title = "",
            mediaUrl = "",
            mimeType = "";

    /**
     * Created lazily by showProgress and reused for every preparation; while it shows,
     * onBackPressed does nothing.
     */
    public ProgressDialog progressDialog;

    // Internet connectivity broadcast receiver
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connectivity action is handled; other actions are ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isConnected = NetworkUtils.isConnected(context);

                // check connection status
                if (isConnected) {
                    // show the native ad if it is still hidden
                    if (PageMultiDexApplication.shouldShowOpenAds()) {
                        // The ad is requested only while its container is GONE, which is the state
                        // onCreate leaves it in when it had no connection, so a reconnect does not
                        // reload an ad already shown.
                        if (binding.nativeAdContainer.getVisibility() == View.GONE) {
                            AdManager adManager = AdManager.getInstance();
                            adManager.showNativeAd(
                                    DropBoxVideoShowActivity.this,
                                    binding.nativeAdContainer,
                                    FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_DROP_BOX_VIDEO_SHOW_ID"));
                        }
                    }
                }
            }
        }
    };

    // Broadcast receiver for video selection and deletion from the video queue dialog
    public BroadcastReceiver queueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Any action other than DELETE_VIDEO_IN_QUEUE is treated as a play request; onStart
            // registers this receiver for only the two queue actions.
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int videoToDelete = bundle.getInt("VIDEO_POSITION_IN_QUEUE");

                // the deleted video is the one being played
                if (videoToDelete == queuePosition) {
                    // if list is empty, stop
                    if (PageMultiDexApplication.getSelectedDevices().size() == 0) {
                        // Nothing is left to play, so only the local player is stopped and
                        // queuePosition is left unchanged.
                        stopPlayback();
                    } else {
                        // When the current index is at or past the last index of the list as it is
                        // now, playback wraps to the first item; otherwise it restarts at the same
                        // index.
                        if (queuePosition >= PageMultiDexApplication.getSelectedDevices().size() - 1) {
                            queuePosition = 0;
                            restartPlayback();
                        } else {
                            restartPlayback();
                        }
                    }
                } else {
                    // position of video being played > video to delete
                    // must update queuePosition
                    if (videoToDelete < queuePosition) {
                        // Removing an earlier item shifts later items down one place, so the index
                        // follows the item still playing. Example: playing index 3, deleting index
                        // 1 gives queuePosition 2.
                        queuePosition--;
                    }
                }
            } else {
                // The play request names the index to jump to; restartPlayback stops the current
                // item and prepares that one.
                queuePosition = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                restartPlayback();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        if (connectivityReceiver != null) {
            // Registered here and released only in onDestroy, so ads can appear when the
            // connection returns while the activity is in the background.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (CastManager2.getInstance(this).getDevice() == null
                || !CastManager2.getInstance(this).getDevice().isConnected()) {
            // With no connected device the device picker is opened on top of this activity;
            // preparation below still runs.
            startDeviceActivity();
        }

        resetSeekBarUi();
        validateQueue();
        // Empty; it has no effect on startup.
        initEmptyHook();

        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isConnected(this)) {
            // The ad container is made visible before the ad loads; with no connection or ads
            // turned off it stays GONE, and connectivityReceiver can fill it later.
            binding.nativeAdContainer.setVisibility(View.VISIBLE);

            AdManager adManager = AdManager.getInstance();
            adManager.showNativeAd(
                    DropBoxVideoShowActivity.this,
                    binding.nativeAdContainer,
                    FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_DROP_BOX_VIDEO_SHOW_ID"));
        } else {
            binding.nativeAdContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown order: stop and release the local player, then close the media on the device,
        // then drop both receivers.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        closeCastMedia();

        if (queueReceiver != null) {
            try {
                // onStop may already have unregistered this receiver, in which case the exception
                // is caught and printed.
                unregisterReceiver(queueReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling the field keeps the null check above from unregistering it a second time.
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

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_VIDEO_IN_QUEUE");
        intentFilter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Registered on every start and unregistered on every stop, so queue changes are handled
        // only while the activity is visible; not exported, so broadcasts from other apps do not
        // reach it.
        ContextCompat.registerReceiver(this, queueReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(queueReceiver);
    }

    @Override
    public void onBackPressed() {
        // if video is being prepared, prevent back !!!
        if (progressDialog != null && progressDialog.isShowing()) return;

        super.onBackPressed();
    }

    // leave if the queue position is past the end of the queue, then prepare playback
    public final void validateQueue() {
        if (PageMultiDexApplication.getSelectedDevices().size() <= queuePosition) onBackPressed();
        prepareVideoPlayback();
    }

    public final void initEmptyHook() {

    }

    // queue playback == START ==
    public final void prepareVideoPlayback() {
        // All transport buttons are disabled until onMediaReady re-enables them; on any error path
        // they stay disabled and only the dialog is dismissed.
        showProgress(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        try {

            if (PageMultiDexApplication.getSelectedDevices() == null
                    || PageMultiDexApplication.getSelectedDevices().isEmpty()) {
                onBackPressed();
            } else {
                final int videoQueueSize = PageMultiDexApplication.getSelectedDevices().size();

                // An out-of-range index is reset to 0, so a stale position after the list shrank
                // starts over from the first item.
                if (queuePosition < 0 || queuePosition >= PageMultiDexApplication.getSelectedDevices().size()) {
                    queuePosition = 0;
                }

                // List entries are cast to FileItem; any other entry type throws
                // ClassCastException here.
                final FileItem fileItem = (FileItem) PageMultiDexApplication.getSelectedDevices().get(queuePosition);
                final String path = fileItem.getPath();
                final MimeTypeMap myMime = MimeTypeMap.getSingleton();
                // The extension is the text after the last '.'. Example: "/clips/a.mp4" gives
                // "mp4" and "video/mp4". With no dot the whole path is looked up, and an unknown
                // extension gives a null mime type.
                final String mime = myMime.getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));

                // The first existing shared link is used with "&raw=1" appended; with a null
                // response or no links, resolveAndPlay asks DirectLinkTask for a link instead.
                // Both routes end in playUrl.
                new FileListTask2(DropBoxSession.getSession(), new FileListTask2.LinksCallback() {
                    @Override
                    public void onSuccess(SharedLinksResponse links) {
                        if (links != null) {
                            if (links.getLinks().size() > 0) {

                                String mediaUrl = links.getLinks().get(0).getUrl() + "&raw=1";
                                playUrl(path, mediaUrl, mime);
                            } else {
                                resolveAndPlay(path, fileItem.getSharedLink(), mime);
                            }
                        } else {
                            resolveAndPlay(path, fileItem.getSharedLink(), mime);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // On a lookup failure only the dialog closes; the queue does not advance
                        // and the buttons stay disabled.
                        dismissProgress();
                    }
                }).execute(fileItem.getSharedLink());
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            // An index error during lookup leaves the screen the same way an empty queue does.
            onBackPressed();
        }
    }

    /**
     * title receives the file path from prepareVideoPlayback; it becomes the title shown on the
     * device.
     */
    public void playUrl(final String title, String mediaUrl, final String mimeType) {
        new AudioUrlResolver(new AudioUrlResolver.UrlCallback() {
            @Override
            public void onSuccess(String mediaUrl) {
                DropBoxVideoShowActivity.this.title = title;
                // The fields hold the URL returned by AudioUrlResolver, not the one passed in, so
                // the device in onMediaReady gets the resolved URL.
                DropBoxVideoShowActivity.this.mediaUrl = mediaUrl;
                DropBoxVideoShowActivity.this.mimeType = mimeType;

                // The previous player is released before the field is replaced, so only one player
                // holds a stream at a time.
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                // This activity is the listener for all four callbacks, so onPrepared,
                // onCompletion, onError and onSeekComplete all act on whichever player is current.
                mediaPlayer.setOnCompletionListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnErrorListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnPreparedListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnSeekCompleteListener(DropBoxVideoShowActivity.this);
                mediaPlayer.reset();

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    currentVideo = (FileItem) PageMultiDexApplication.getSelectedDevices().get(queuePosition);
                    mediaPlayer.setDataSource(mediaUrl);
                    // Asynchronous preparation; playback continues in onPrepared once the stream
                    // is ready, and the dialog stays up until then.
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
        }).execute(mediaUrl);
    }

    public void resolveAndPlay(final String title, final String mediaUrl, final String mimeType) {
        new DirectLinkTask(DropBoxSession.getSession(), new DirectLinkTask.LinkCallback() {
            @Override
            public void onSuccess(SharedLinkEntry entry) {
                // The direct link also gets "&raw=1" before going through the same playUrl route
                // as the first-link case.
                playUrl(title, entry.getUrl() + "&raw=1", mimeType);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        }).execute(mediaUrl);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error, so a failing item
        // advances the queue the same way a finished one does.
        return false;
    }

    // media preparation ready
    @Override
    public void onPrepared(MediaPlayer mp) {
        onMediaReady();
    }

    public final void dismissProgress() {
        try {
            // A dismiss that throws IllegalArgumentException is caught and printed, so a closed
            // window does not crash the callback.
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Movie playback is ready
    public void onMediaReady() {
        dismissProgress();

        if (!mediaPlayer.isPlaying()) {
            // Starting and pausing at once keeps the local player paused at its position while the
            // device plays; the pause icon shows that the device is playing.
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        binding.imgPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);
        // The duration in milliseconds is the seek bar's maximum and, formatted, the total time
        // label.
        int finishTime = mediaPlayer.getDuration();
        binding.seekBar.setMax(finishTime);
        String totalTime = formatDuration(finishTime);
        binding.txtTotalTime.setText(totalTime);

        // Cast Sdk playback service
        if (CastManager2.getInstance(this).getDevice() != null
                && CastManager2.getInstance(this).getDevice().isConnected()
                && CastManager2.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Video")) {
            // The device receives the URL, mime type and title stored by playUrl, not the file
            // item itself.
            MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl, mimeType)
                    .setTitle(title)
                    .build();

            // false means the device does not loop the media; queue order is handled by this
            // activity.
            CastManager2.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false,
                    new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject mediaLaunchObject) {
                    // Kept so closeCastMedia can end the session and the play button can pause or
                    // resume the device.
                    launchSession = mediaLaunchObject.launchSession;
                    mediaControl = mediaLaunchObject.mediaControl;

                    playbackState = PlaybackState.STATE_PLAYING;
                }

                @Override
                public void onError(ServiceCommandError error) {
                    // A failed launch leaves playbackState and mediaControl unchanged, so the play
                    // button does nothing.
                    dismissProgress();
                }
            });
        } else {
            // Without a connected device that can play video, only the local player is prepared,
            // and the toast reports it.
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The local player keeps the position; the TV is moved to it too.
        if (mediaControl != null) mediaControl.seek(mp.getCurrentPosition(), null);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With an empty or null list there is nothing to advance to.
        if (PageMultiDexApplication.getSelectedDevices() == null
                || PageMultiDexApplication.getSelectedDevices().isEmpty()) return;

        // Calculate position of next video
        if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (queuePosition == PageMultiDexApplication.getSelectedDevices().size() - 1) {
                // REPEAT_ALL wraps from the last index to the first. Example: with 3 items, index
                // 2 becomes 0; otherwise the index goes up by one.
                queuePosition = 0;
            } else {
                queuePosition++;
            }
        } else if (repeatMode == RepeatMode.REPEAT_RANDOM) {
            // REPEAT_ONE leaves queuePosition unchanged, so the same item is prepared again.
            queuePosition = NetworkUtils.nextInt(0, PageMultiDexApplication.getSelectedDevices().size() - 1);
        }

        restartPlayback();
    }
    // queue playback == END ==

    public final void seekForward15s() {
        // The local MediaPlayer seeks, and onSeekComplete moves the TV to the same position.
        int currentPosition = mediaPlayer.getCurrentPosition();

        // check if seekForward time is lesser than song duration
        int duration = mediaPlayer.getDuration();
        // msFor30Seconds holds 15,000 ms. A seek happens only when the target stays below the
        // duration. Example: at 10,000 of 60,000 the player moves to 25,000; at 50,000 the target
        // of 65,000 is refused.
        int msFor30Seconds = (int) TimeUnit.SECONDS.toMillis(15);
        if ((currentPosition + msFor30Seconds) < duration) {
            mediaPlayer.seekTo(currentPosition + msFor30Seconds);
            // The local seek triggers onSeekComplete, which seeks the device to the same position.
            this.currentPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Moves the local player back 15 seconds; onSeekComplete then moves the device to the same
     * position.
     */
    public final void seekBackward15s() {
        int currentPosition = mediaPlayer.getCurrentPosition();

        // check if the seekBackward time is still after the start
        int msFor30Seconds = (int) TimeUnit.SECONDS.toMillis(15);
        // The target must stay above zero. Example: at 20,000 ms the player moves to 5,000; at
        // 15,000 ms the target would be 0, so nothing happens.
        if (currentPosition - msFor30Seconds > 0) {
            mediaPlayer.seekTo(currentPosition - msFor30Seconds);
            this.currentPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * mediaPlayer may not exist yet. stopPlayback tolerates null, and reset() is called only
     * when it exists.
     */
    public final void restartPlayback() {
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer.reset();
        prepareVideoPlayback();
    }

    /**
     * The seek bar is neither clickable nor enabled, so the user cannot drag it; onMediaReady only
     * sets its maximum.
     */
    public final void resetSeekBarUi() {
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.txtTotalTime.setText("00:00");
    }

    /**
     * Minutes are not capped at 60. Example: 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds,
     * "02:05"; 3,900,000 ms gives "65:00".
     */
    public final String formatDuration(int milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    public final void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the user cannot close the dialog while preparation is pending;
            // onBackPressed is blocked for the same period.
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void stopPlayback() {
        // Before the first item is prepared there is no player, so there is nothing to stop and
        // the labels are left alone.
        if (mediaPlayer == null)
            return;

        if (mediaPlayer.isPlaying()) {
            // stop is called only while playing; a prepared but paused player is left as it is.
            mediaPlayer.stop();
        }

        // ui update
        binding.imgPlay.setImageResource(R.drawable.ic_play_video);
        binding.txtTotalTime.setText("00:00");
        binding.txtCurrentTime.setText("00:00");
    }

    public final void closeCastMedia() {
        try {
            if (launchSession != null) {
                // A NullPointerException from a missing device or media player is caught, so
                // teardown goes on to the receivers.
                CastManager2.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void btnBackClicked() {
        // Each button runs its action from the ripple's completion callback rather than directly
        // in the click handler.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();

            }
        });
    }

    @OnClick
    public void btnVideoQueueClicked() {
        binding.btnVideoQueue.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                VideoQueueDialog videoQueueDialog = VideoQueueDialog.newInstance();
                videoQueueDialog.show(getSupportFragmentManager(), videoQueueDialog.getTag());
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // On an empty queue the button does nothing.
                if (PageMultiDexApplication.getSelectedDevices().isEmpty()) return;

                if (mediaControl != null) {
                    // Only the two active states toggle; in STATE_STOP, before a launch succeeds,
                    // pressing play has no effect.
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
    public void btnRewindClicked() {
        binding.btnRewind.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekBackward15s();
            }
        });
    }

    @OnClick
    public void btnForwardToClicked() {
        binding.btnForwardTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                seekForward15s();
            }
        });
    }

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
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Calculate position of next video
                if (queuePosition == PageMultiDexApplication.getSelectedDevices().size() - 1
                        || PageMultiDexApplication.getSelectedDevices().isEmpty())
                    return;
                // REPEAT_ONE steps forward like REPEAT_ALL; only REPEAT_RANDOM picks another index
                // through NetworkUtils.nextInt.
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queuePosition++;
                } else {
                    queuePosition = NetworkUtils.nextInt(0, PageMultiDexApplication.getSelectedDevices().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Previous stops at the first item instead of wrapping; otherwise the steps mirror
                // btnNextClicked.
                if (queuePosition == 0 || PageMultiDexApplication.getSelectedDevices().isEmpty()) return;
                if (repeatMode == RepeatMode.REPEAT_ALL || repeatMode == RepeatMode.REPEAT_ONE) {
                    queuePosition--;
                } else {
                    queuePosition = NetworkUtils.nextInt(0, PageMultiDexApplication.getSelectedDevices().size() - 1);
                }
                restartPlayback();
            }
        });
    }

    @OnClick
    public void btnIncreaseVolumeClicked() {
        binding.btnIncreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // Raises the music stream by one step with the system volume UI; the icon always
                // returns to the unmuted image.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                binding.imgVolume.setImageResource(R.drawable.ic_volume);
            }
        });
    }

    @OnClick
    public void btnDecreaseVolumeClicked() {
        binding.btnDecreaseVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

                // The mute icon appears only when a lower step reaches zero volume.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });
    }

    @OnClick
    public void btnVolumeClicked() {
        binding.btnVolume.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                // The icon and the adjustment are chosen by the stream's current mute state, so
                // each press flips between the two branches.
                boolean isMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                if (isMute) {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, +100, AudioManager.FLAG_SHOW_UI);
                } else {
                    binding.imgVolume.setImageResource(R.drawable.ic_volume_mute);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_SHOW_UI);
                }
            }
        });
    }

    @OnClick
    public void btnRepeatModeClicked() {
        binding.btnRepeatMode.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Presses cycle REPEAT_ALL, REPEAT_ONE, REPEAT_RANDOM and back, with a matching
                // icon for each mode.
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
     * Opens the device picker; this activity stays on the back stack.
     */
    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * onCompletion wraps in REPEAT_ALL, repeats the same index in REPEAT_ONE and picks a random
     * index in REPEAT_RANDOM.
     */
    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM
    }

    /**
     * Tracks the device's playback as set by the launch callback and the play button, not the
     * local player.
     */
    public enum PlaybackState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }
}
