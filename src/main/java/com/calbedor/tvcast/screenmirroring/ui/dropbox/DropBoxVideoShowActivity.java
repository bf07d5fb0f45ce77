/*
 * Plays a queue of Dropbox videos on a connected TV while a local MediaPlayer follows the same
 * stream muted. Loading an item runs a chain of callbacks. initMediaPlayer looks up an existing
 * shared link for the file's path, and getLinkWith creates one when none exists. getFinalLink then
 * turns the link into a media URL and prepares a new local player, whose onPrepared calls
 * playMedia to launch the media on the device. The queue and starting index live in App, while
 * videoIndex, the local player, the launch session and the media control are shared by the
 * buttons, the queue broadcast receiver and the playback callbacks, which all reload through
 * playVideo.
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

import androidx.core.content.ContextCompat;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoShowBinding;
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
 * Each local MediaPlayer created in getFinalLink reports back here. Its completion drives moving
 * through the queue, and its seek completion drives seeking on the TV.
 */
public class DropBoxVideoShowActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {

    public ActivityVideoShowBinding binding;
    public ProgressDialog mProgressDialog;

    /**
     * Position in the Dropbox queue of the item being loaded or played. It starts from the index
     * stored in App, is reset to 0 in initMediaPlayer when out of range, and is shifted by the
     * broadcast receiver when earlier items are removed.
     */
    public int videoIndex = App.MEDIA_INDEX;
    /**
     * Decides how onCompletion picks the next item. Nothing in this class assigns a value other
     * than REPEAT_ALL.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_ALL;
    /**
     * Drives the play button. It becomes PLAYING only when the TV launch succeeds, and the button
     * ignores STOP.
     */
    public PlayState playState = PlayState.STATE_STOP;
    /**
     * A new instance replaces this for every loaded item in getFinalLink, and onDestroy releases
     * it.
     */
    public MediaPlayer mediaPlayer;
    public FileMetadata activeVideo;
    /**
     * getFinalLink stores the title, URL and MIME type of the last loaded item, and playMedia uses
     * them to build the MediaInfo sent to the TV.
     */
    public String mTitle = "";
    public String mMediaUrl = "";
    public String mMimeType = "";
    /**
     * Set when the device launches the media; stopStreaming needs it to close that media.
     */
    public LaunchSession mLaunchSession;
    /**
     * Pauses, resumes and seeks the TV. It stays null until a launch succeeds, so before that the
     * play button does nothing and local seeks are not mirrored.
     */
    public MediaControl mMediaControl;

    public enum RepeatMode {
        REPEAT_ONE,
        REPEAT_ALL,
        REPEAT_RANDOM
    }

    public enum PlayState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no connected device the device screen is opened on top, but this activity still
        // initializes and starts loading its item.
        if (StreamingManager.getInstance(this).getDevice() == null || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        initView();
        initData();
        initEvent();
        // VIP members get no ad. Others get a medium native ad whose unit id comes from remote
        // config.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdMediumBinding nativeAdmobAdMediumBinding = NativeAdmobAdMediumBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_dropbox_video_show_unit_id"), nativeAdmobAdMediumBinding.getRoot(), binding.adViewContainer);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PLAY_VIDEO_IN_QUEUE");
        intentFilter.addAction("DELETE_VIDEO_IN_QUEUE");
        // Only broadcasts sent by this app are delivered. The receiver is removed in onStop.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no queue broadcast is handled while the
        // activity is stopped.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local player is stopped and the TV media closed before the player is released.
        stopMedia();
        stopStreaming();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The receiver is normally already unregistered in onStop, and a second unregisterReceiver
        // throws IllegalArgumentException, which is caught here.
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }
    }

    // Keeps the current index in step with queue changes made elsewhere
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Only two actions are registered, so anything other than DELETE_VIDEO_IN_QUEUE is
            // handled as PLAY_VIDEO_IN_QUEUE.
            if (intent.getAction().equals("DELETE_VIDEO_IN_QUEUE")) {
                int deleteIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                // Deleting the current item reloads whatever now sits at its index. For example,
                // in a queue of 3 at index 1, deleting item 1 leaves the old item 2 at index 1,
                // which then plays.
                if (deleteIndex == videoIndex) {
                    if (App.getDropBoxVideoQueueList().size() == 0) {
                        stopMedia();
                    } else if (videoIndex >= App.getDropBoxVideoQueueList().size()) {
                        // The item being played was removed and the index sits past the last
                        // slot of the queue, so playback wraps to the first item.
                        videoIndex = 0;
                        playVideo();
                    } else {
                        playVideo();
                    }
                } else if (deleteIndex < videoIndex) {
                    // An earlier item was removed, so later items shifted down one slot: index 3
                    // becomes 2. Deletions after the current item need no change.
                    videoIndex = videoIndex - 1;
                }
            } else {
                // Jumps to the position sent in the broadcast and reloads from there.
                videoIndex = bundle.getInt("VIDEO_POSITION_IN_QUEUE");
                playVideo();
            }
        }
    };

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // With a missing or empty queue, playback simply ends.
        if (App.getDropBoxVideoQueueList() == null || App.getDropBoxVideoQueueList().isEmpty()) {
            return;
        }
        switch (repeatMode) {
            case REPEAT_ONE:
                // Reloads the same index from scratch, resolving its link again.
                playVideo();
                break;
            case REPEAT_ALL:
                // With a queue of 4, index 3 wraps to 0 and index 1 moves to 2.
                if (videoIndex == App.getDropBoxVideoQueueList().size() - 1) {
                    videoIndex = 0;
                } else {
                    ++videoIndex;
                }
                playVideo();
                break;
            case REPEAT_RANDOM:
                // Both bounds are passed as indexes, 0 and size - 1. Whether the upper one can be
                // returned depends on Utils.getRandomNumber.
                videoIndex = Utils.getRandomNumber(0, App.getDropBoxVideoQueueList().size() - 1);
                playVideo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs once prepareAsync from getFinalLink finishes; only then are the duration and
        // playback available.
        playMedia();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // The local player keeps the position; the TV is moved to it too.
        if (mMediaControl != null) mMediaControl.seek(mediaPlayer.getCurrentPosition(), null);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false makes MediaPlayer call onCompletion after the error, so the queue moves
        // on according to the repeat mode.
        return false;
    }

    private void initView() {
        // The seek bar only displays; seeking goes through the rewind and forward buttons.
        binding.seekBar.setClickable(false);
        binding.seekBar.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
    }

    private void initEvent() {
        // Back and stop both leave the screen, and onDestroy then closes the media on the TV.
        binding.btnBack.setOnRippleCompleteListener(rippleView -> onBackPressed());
        binding.btnStop.setOnRippleCompleteListener(rippleView -> onBackPressed());

        // play / pause on the TV
        binding.btnPlay.setOnRippleCompleteListener(rippleView -> {
            // The TV and the local player are paused and resumed together so their positions stay
            // aligned. Nothing happens before a launch sets mMediaControl.
            if (mMediaControl == null) return;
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
        });

        binding.btnPrevious.setOnRippleCompleteListener(rippleView -> {
            // Previous and next stop at the ends of the queue instead of wrapping, unlike
            // completion under REPEAT_ALL.
            if (videoIndex > 0) {
                videoIndex--;
                playVideo();
            }
        });
        binding.btnNext.setOnRippleCompleteListener(rippleView -> {
            if (videoIndex < App.getDropBoxVideoQueueList().size() - 1) {
                videoIndex++;
                playVideo();
            }
        });

        // 15 s back / forward on the local player; onSeekComplete moves the TV
        binding.btnRewind.setOnRippleCompleteListener(rippleView -> {
            int rewindTo = mediaPlayer.getCurrentPosition() - 15000;
            // A rewind that would land at or before 0 is ignored rather than clamped. At 10 s,
            // 10000 - 15000 = -5000, so nothing happens.
            if (rewindTo > 0) mediaPlayer.seekTo(rewindTo);
        });
        binding.btnForwardTo.setOnRippleCompleteListener(rippleView -> {
            int forwardTo = mediaPlayer.getCurrentPosition() + 15000;
            // In the same way, a forward jump within 15 s of the end does nothing.
            if (forwardTo < mediaPlayer.getDuration()) mediaPlayer.seekTo(forwardTo);
        });
    }

    private void initData() {
        // If the stored index is past the queue, the activity backs out without loading.
        if (App.getDropBoxVideoQueueList().size() <= videoIndex) {
            onBackPressed();
            return;
        }
        initMediaPlayer();
    }

    private void startDeviceActivity() {
        Intent i = new Intent(this, DeviceActivityNew.class);
        startActivity(i);
    }

    public void getFinalLink(String title, String path, String mimeType) {
        // Receives the resolved URL, releases the previous player and prepares a fresh one wired
        // to this activity's listeners. The chain ends in onPrepared.
        new GetFinalLinkTask(new GetFinalLinkTask.Callback() {
            @Override
            public void onDataLoaded(String mediaUrl) {
                mTitle = title;
                mMediaUrl = mediaUrl;
                mMimeType = mimeType;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnErrorListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnPreparedListener(DropBoxVideoShowActivity.this);
                mediaPlayer.setOnSeekCompleteListener(DropBoxVideoShowActivity.this);
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // Read at the moment the URL arrives, so it reflects videoIndex at that time,
                    // not when loading began.
                    activeVideo = (FileMetadata) App.getDropBoxVideoQueueList().get(videoIndex);
                    mediaPlayer.setDataSource(mediaUrl);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed setDataSource only hides the dialog. The controls stay disabled
                    // from initMediaPlayer.
                    hideDialog();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideDialog();
            }
        }).execute(path);
    }

    public void getLinkWith(String title, String path, String mimeType) {
        new GetSharedLinkTask(DropboxClientFactory.getClient(), new GetSharedLinkTask.Callback() {
            @Override
            public void onDataLoaded(SharedLinkMetadata sharedLinkMetadata) {
                String url = sharedLinkMetadata.getUrl();
                // The new shared link gets the same &raw=1 suffix as a reused one in
                // initMediaPlayer before being resolved.
                url = url + "&raw=1";
                getFinalLink(title, url, mimeType);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // A failed link creation only hides the dialog, leaving the controls disabled.
                hideDialog();
            }
        }).execute(path);
    }

    private void stopStreaming() {
        try {
            if (mLaunchSession != null) {
                // The device and its player are looked up again at stop time. If the device is
                // gone, the NullPointerException is caught and nothing is closed.
                final com.connectsdk.service.capability.MediaPlayer mediaPlayer = StreamingManager.getInstance(this).getDevice().getMediaPlayer();
                mediaPlayer.closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void initMediaPlayer() {
        // The controls stay disabled and the dialog shown until playMedia re-enables them, so no
        // button acts on a player that is being replaced.
        showDialog(getResources().getString(R.string.preparing));
        binding.btnRewind.setEnabled(false);
        binding.btnForwardTo.setEnabled(false);
        binding.btnPlay.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.btnPrevious.setEnabled(false);
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        try {
            if (App.getDropBoxVideoQueueList() == null || App.getDropBoxVideoQueueList().isEmpty()) {
                onBackPressed();
                return;
            }
            // An index past the end or below zero restarts at the first item: a queue of 2 with
            // index 5 plays index 0.
            if (App.getDropBoxVideoQueueList().size() <= videoIndex) {
                videoIndex = 0;
            } else if (videoIndex < 0) {
                videoIndex = 0;
            }
            final FileMetadata metadata = (FileMetadata) App.getDropBoxVideoQueueList().get(videoIndex);
            final String title = metadata.getName();
            // The extension is the text after the last dot, so "clip.final.mp4" gives "mp4". A
            // name without a dot gives the whole name, because lastIndexOf returns -1.
            final String fileExtension = title.substring(title.lastIndexOf(".") + 1);
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

            new ListSharedLinkTask(DropboxClientFactory.getClient(), new ListSharedLinkTask.Callback() {
                @Override
                public void onDataLoaded(ListSharedLinksResult data) {
                    // The first existing shared link for the path is reused. Without one,
                    // getLinkWith creates a link.
                    if (data != null && data.getLinks().size() > 0) {
                        String url = data.getLinks().get(0).getUrl();
                        url = url + "&raw=1";
                        getFinalLink(title, url, mimeType);
                    } else {
                        getLinkWith(title, metadata.getPathDisplay(), mimeType);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }).execute(metadata.getPathDisplay());
        } catch (ArrayIndexOutOfBoundsException e) {
            onBackPressed();
        }
    }

    public final void playVideo() {
        // stopMedia resets the display, and reset returns the old player to idle before
        // initMediaPlayer starts the lookup chain that replaces it.
        stopMedia();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        initMediaPlayer();
    }

    public void playMedia() {
        hideDialog();

        // The freshly prepared local player is started and paused at once, so it waits paused
        // until the TV launch succeeds.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }

        binding.icPlay.setImageResource(R.drawable.ic_pause_video);
        binding.btnRewind.setEnabled(true);
        binding.btnForwardTo.setEnabled(true);
        binding.btnPlay.setEnabled(true);
        binding.btnNext.setEnabled(true);
        binding.btnPrevious.setEnabled(true);

        // Set duration
        int duration = mediaPlayer.getDuration();
        // The duration in milliseconds becomes the seek bar maximum and the label: 125000 ms shows
        // "02:05".
        binding.seekBar.setMax(duration);
        String strDuration = millisecondsToString(duration);
        binding.tvDuration.setText(strDuration);

        // The device must be connected and report video playback. Otherwise a toast is shown and
        // the local player stays paused.
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Video")) {
            // create media info
            MediaInfo mediaInfo = new MediaInfo.Builder(mMediaUrl, mMimeType).setTitle(mTitle).build();
            final com.connectsdk.service.capability.MediaPlayer mediaPlayer = StreamingManager.getInstance(this).getDevice().getMediaPlayer();

            mediaPlayer.playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    // The session is kept so stopStreaming can close the media on the device. The
                    // local player then runs muted, so its position and completion follow the video.
                    mLaunchSession = object.launchSession;
                    mMediaControl = object.mediaControl;
                    playState = PlayState.STATE_PLAYING;
                    DropBoxVideoShowActivity.this.mediaPlayer.setVolume(0f, 0f);
                    DropBoxVideoShowActivity.this.mediaPlayer.start();
                }

                @Override
                public void onError(ServiceCommandError error) {
                    // A failed launch only hides the dialog. The local player stays paused and the
                    // controls remain enabled.
                    hideDialog();
                }
            });
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_play_video);
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    public void stopMedia() {
        // Returns early before the first player exists, for example when onDestroy runs before any
        // item loaded.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            // Only a playing player is stopped. A paused one is left for the caller's reset or
            // release.
            mediaPlayer.stop();
        }
        binding.icPlay.setImageResource(R.drawable.ic_play_video);
        binding.tvDuration.setText("00:00");
        binding.tvCurrentPosition.setText("00:00");
    }

    private void showDialog(String message) {
        // One dialog is created on first use and reused for every load. The user cannot cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void hideDialog() {
        // Callbacks can reach here after the activity's window is gone. The
        // IllegalArgumentException that dismiss may raise then is caught.
        try {
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private String millisecondsToString(int milliseconds) {
        // Minutes are not capped at 59, and seconds are the remainder after whole minutes: 3725000
        // ms is 62 min 5 s and gives "62:05".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
        return String.format("%02d:%02d", minutes, seconds);
    }

}
