package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;
import android.util.Log;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Holds the TV the user connected to (and the listener attached to it) for the whole app, and
 * the state of the screen stream sent to it.
 */
public class StreamingManager {
    public static final String TAG = "StreamingManager";

    public static StreamingManager INSTANCE;

    public final Context context;
    public ConnectableDevice device;
    public ConnectableDeviceListener deviceListener;
    public boolean screenStreaming = false;

    private StreamingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StreamingManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new StreamingManager(context);
        }
        return INSTANCE;
    }

    /**
     * Null until a device has been connected, and again after disconnect.
     */
    public ConnectableDevice getDevice() {
        return device;
    }

    public void setDevice(ConnectableDevice device) {
        this.device = device;
    }

    public void setDeviceListener(ConnectableDeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    public boolean isDeviceConnected() {
        return device != null && device.isConnected();
    }

    /**
     * True when the TV plays the MJPEG stream in its own media player; otherwise it is sent the
     * viewer page.
     */
    public boolean isDirectCast() {
        return isDeviceConnected() && device.hasCapability(MediaPlayer.Play_Video);
    }

    public void setScreenStreaming(boolean screenStreaming) {
        this.screenStreaming = screenStreaming;
    }

    /**
     * Sends the screen stream URL to the TV: the MJPEG stream is played as a video, the viewer
     * page is shown like an image.
     */
    public void startStreaming(String url) {
        if (!isDeviceConnected()) return;
        MediaPlayer mediaPlayer = device.getCapability(MediaPlayer.class);
        if (mediaPlayer == null) return;
        MediaPlayer.LaunchListener launchListener = new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                Log.d(TAG, "Streaming to " + device.getFriendlyName() + ": " + url);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Log.e(TAG, "Streaming failed: " + error.getMessage());
            }
        };
        if (isDirectCast()) {
            MediaInfo mediaInfo = new MediaInfo.Builder(url, "video/x-motion-jpeg")
                    .setTitle("Screen Mirroring")
                    .build();
            mediaPlayer.playMedia(mediaInfo, false, launchListener);
        } else {
            MediaInfo mediaInfo = new MediaInfo.Builder(url, "text/html")
                    .setTitle("Screen Mirroring")
                    .build();
            mediaPlayer.displayImage(mediaInfo, launchListener);
        }
    }

    /**
     * Detaches the listener first, so the screen that connected the device gets no disconnect
     * callback, then disconnects and forgets the device.
     */
    public void disconnect() {
        if (device != null) {
            if (deviceListener != null) {
                device.removeListener(deviceListener);
            }
            device.disconnect();
        }
        device = null;
        deviceListener = null;
    }
}
