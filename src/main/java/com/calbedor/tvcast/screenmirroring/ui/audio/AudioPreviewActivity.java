/*
 * Plays a local audio file named in the launching intent and casts it to the connected TV.
 * onCreate inflates the layout, installs the button listeners, gets the view model and then calls
 * loadAudioFromIntent. That method checks the path, starts a StreamingWebServer, and prepares a
 * MediaPlayer asynchronously while a progress dialog is shown. The share button registers the file
 * with the server and asks the connected device to play a URL built from localIp and port 8080. On
 * success it keeps the launch session and inserts or refreshes a History row. onDestroy closes
 * that session, stops the server and releases the player.
 */
package com.calbedor.tvcast.screenmirroring.ui.audio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioPreviewBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Plays a local audio file given by path and casts it to the connected TV, serving it over a local
 * HTTP server on this device. Of the MediaPlayer callbacks, only onPrepared and onError have a body.
 */
public class AudioPreviewActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public ActivityAudioPreviewBinding viewBinding;
    /**
     * Read once from the intent extra; both the local player and castAudioToDevice use it.
     */
    public String filePath;
    public MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public String localIp;
    /**
     * Is non-null but not alive when start threw in startFileServer, which is why
     * castAudioToDevice checks isAlive.
     */
    public StreamingWebServer fileServer;
    /**
     * Set only by a successful playMedia callback; onDestroy passes it to closeMedia so the TV
     * session ends with this screen.
     */
    public LaunchSession launchSession;
    public MediaControl mediaControl;
    public HomeViewModel viewModel;

    /**
     * getDevice() must be non-null here, since the message reads its friendly name; btnCastClicked
     * only opens the dialog after checking the device exists and is connected.
     */
    public final void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disconnects first, then opens the device picker so the user can pick
                        // another TV; the "no" button passes a null listener, which just dismisses
                        // the dialog.
                        StreamingManager.getInstance(AudioPreviewActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    public final void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; that case is logged rather than ending the activity.
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void loadAudioFromIntent() {
        // The extra key is this class's canonical name, so the launching screen must put the path
        // under that exact key.
        String tag = AudioPreviewActivity.class.getCanonicalName();
        this.filePath = getIntent().getStringExtra(tag);
        // A null, empty or missing path leaves through onBackPressed, which opens MainActivity and
        // finishes, so no server or player is created.
        if (filePath == null || filePath.equals("")) {
            onBackPressed();
        } else {
            if (!new File(filePath).exists()) {
                onBackPressed();
                return;
            }
            viewBinding.headerTitle.setText(Utils.getFileName(filePath));
            // The server is started here even if the user never casts, so the file can be served
            // as soon as share is pressed.
            startFileServer();
            prepareMediaPlayer();
        }
    }

    /**
     * prepareAsync returns at once. An IOException from setDataSource is logged and the player is
     * released.
     */
    public final void prepareMediaPlayer() {
        // The dialog is dismissed by onPrepared, by onError, or by the catch branch below when
        // setDataSource fails.
        showProgressDialog(getResources().getString(R.string.preparing));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(this.filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            hideProgressDialog();
        }
    }

    /**
     * A null device and a known but disconnected device give the same result: the disconnected
     * icon and the generic "TV" label.
     */
    public final void updateDeviceStatus() {
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                viewBinding.ivCast.setImageResource(R.drawable.ic_device_connect);
                viewBinding.tvShareTo.setText(String.format(getString(R.string.share_to_s), StreamingManager.getInstance(this).getDevice().getFriendlyName()));
            } else {
                viewBinding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
                viewBinding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
            }
        } else {
            viewBinding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            viewBinding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
        }
    }

    /**
     * Minutes are not capped at 59: 125000 ms gives 2 min and 125 − 120 = 5 s, so "02:05", while
     * 3725000 ms gives "62:05". TimeUnit truncates toward zero, so -1 ms gives "00:00".
     */
    public final String formatDuration(int ms) {
        long minute = TimeUnit.MILLISECONDS.toMinutes(ms);
        long second = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms));
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The action is attached with setOnRippleCompleteListener (clickButton does so once from
     * onCreate), so it runs when the ripple animation finishes, not at the click itself.
     */
    public void btnBackClicked() {
        viewBinding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * A connected device opens the disconnect confirmation; otherwise the device picker opens.
     */
    public void btnCastClicked() {
        viewBinding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (StreamingManager.getInstance(AudioPreviewActivity.this).getDevice() != null && StreamingManager.getInstance(AudioPreviewActivity.this).getDevice().isConnected()) {
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    /**
     * The analytics event is logged on every tap, before the connection check; casting only
     * happens with a connected device.
     */
    public void btnShareToClicked() {
        viewBinding.btnShareTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("share_other_app_audio", "screen", "btn_share");
                if (StreamingManager.getInstance(AudioPreviewActivity.this).getDevice() != null && StreamingManager.getInstance(AudioPreviewActivity.this).getDevice().isConnected()) {
                    castAudioToDevice();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning false means the error is not reported as handled, so MediaPlayer also invokes
     * onCompletion, whose body is empty.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hideProgressDialog();
        return false;
    }

    /**
     * Local playback is not started here; the player stays prepared until updateDuration runs
     * after a successful cast.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        hideProgressDialog();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Called only from the cast success callback. If preparation failed, mediaPlayer is null and
     * the method only hides the dialog. A player that is not playing is started and paused at
     * once, so it ends up paused. The duration in milliseconds becomes the seek bar maximum, and
     * the same value, formatted, becomes the label text.
     */
    public void updateDuration() {
        hideProgressDialog();
        if (mediaPlayer == null) {
            return;
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.pause();
        }
        int duration = mediaPlayer.getDuration();
        viewBinding.seekBar.setMax(duration);
        String stringDuration = formatDuration(duration);
        viewBinding.tvDuration.setText(stringDuration);
    }

    public final void castAudioToDevice() {
        File file = new File(filePath);
        // The served name is the last path segment, for example "/sdcard/Music/a b.mp3" gives "a
        // b.mp3", which Uri.encode turns into "a%20b.mp3" in the URL.
        String extendPath = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);

        // Checked before anything else, so no file is registered and no device call is made
        // without a running server.
        if (fileServer == null || !fileServer.isAlive()) {
            Toast.makeText(this, "Local server is not running", Toast.LENGTH_LONG).show();
            return;
        }
        // Serve the file from the local web server so the TV can fetch it
        fileServer.addFile(extendPath, file.getPath());
        // The device must exist, be connected and report the "MediaPlayer.Play.Audio" capability;
        // otherwise the file stays registered on the server but nothing is sent.
        if (StreamingManager.getInstance(this).getDevice() == null ||
                !StreamingManager.getInstance(this).getDevice().isConnected() ||
                !StreamingManager.getInstance(this).getDevice().hasCapability("MediaPlayer.Play.Audio")) {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG)
                    .show();
            hideProgressDialog();
        } else {
            // Port 8080 is written into the URL and must match the port StreamingWebServer listens
            // on; localIp comes from startFileServer.
            String url = "http://" + localIp + ":8080/" + Uri.encode(extendPath);
            // A file with no known MIME type is never sent.
            String mimeType = StreamingWebServer.getMimeType(file.getPath());
            if (mimeType == null) {
                Toast.makeText(this, "Unsupported file type", Toast.LENGTH_LONG).show();
                hideProgressDialog();
                return;
            }
            // The icon URL is the same as the media URL.
            MediaInfo mediaInfo = new MediaInfo.Builder(url, mimeType
            ).setTitle(file.getName())
                    .setIcon("http://" + localIp + ":8080/" + Uri.encode(extendPath)).build();
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {

                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    // Replaces any earlier session, so only the most recent cast is closed in
                    // onDestroy.
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                    updateDuration();
                    // Keyed by the full file path: a first cast inserts a new History row with the
                    // current time, and later casts of the same path only update its date.
                    History tmp = viewModel.getHistoryByPath(file.getPath());
                    if (tmp == null) {
                        tmp = new History(file.getPath(), new Date().getTime(), 3);
                        viewModel.insertHistory(tmp);
                    } else {
                        tmp.setDate(new Date().getTime());
                        viewModel.updateHistory(tmp);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Created once and reused for later messages; it is not cancelable, so only code calling
     * hideProgressDialog removes it.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void startFileServer() {
        try {
            // localIp is read before the server starts; a failing start is only logged, leaving
            // fileServer created but not alive.
            localIp = Utils.getIPAddress(true);
            fileServer = new StreamingWebServer();
            fileServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The NullPointerException catch covers a device that is null by the time the activity is
     * destroyed; the null listener means the close result is ignored.
     */
    public final void closeMediaSession() {
        try {
            if (launchSession != null)
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a server that never started or already stopped; any exception from stop is logged so
     * the rest of onDestroy still runs.
     */
    public final void stopFileServer() {
        try {
            if (fileServer != null && fileServer.isAlive()) {
                fileServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; Back always starts MainActivity, then closes this
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The binding is created before clickButton and loadAudioFromIntent, which both use it, and
     * the view model is ready before any cast callback can read it. loadAudioFromIntent comes last
     * because it may finish the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityAudioPreviewBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        clickButton();
        FirebaseUtil.logEventScreenView("share_other_app_audio", "screen");
        viewModel = ViewModelProviders.of(this, InjectorUtils.getHomeViewModelFactory(this)).get(HomeViewModel.class);
        loadAudioFromIntent();
    }

    /**
     * Installs every button's ripple listener once.
     */
    public final void clickButton() {
        btnBackClicked();
        btnCastClicked();
        btnShareToClicked();
    }

    /**
     * The cast session is closed before the server stops, then the local player is released and
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeMediaSession();
        stopFileServer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs after onCreate and again on each return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so connection changes made in DeviceActivityNew show on return.
        updateDeviceStatus();
    }

    /**
     * This screen is not finished, so returning from the picker resumes it and onResume refreshes
     * the device status.
     */
    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }
}
