/*
 * Captures the device screen through a MediaProjection and serves it as a Motion JPEG stream.
 * onStartCommand, given an intent with RESULT_CODE and DATA, posts a foreground notification and
 * obtains the projection. It then sizes the capture with readScreenData and points a
 * VirtualDisplay at an ImageReader whose callbacks run on the handler thread started in onCreate.
 * Each frame reaching onImageAvailable is rate-limited, converted by getCleanBitmap, and pushed to
 * mjpgStreamer and to the active MjpegStreamingModule. A rotation change rebuilds the reader on
 * that same thread, and onDestroy releases the reader, display, projection and HTTP server.
 */
package com.calbedor.tvcast.screenmirroring.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.http.HttpServer;
import com.calbedor.tvcast.screenmirroring.help.http.MotionJpegStreamer;
import com.calbedor.tvcast.screenmirroring.help.http.ViewJpegStream;

import info.garbetia.screenstream.common.module.StreamingModule;
import info.garbetia.screenstream.common.module.StreamingModuleManager;
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule;

import org.koin.java.KoinJavaComponent;

public class StreamingService extends Service implements ImageReader.OnImageAvailableListener {
    public MediaProjection mMediaProjection;
    public ImageReader mImageReader;
    public VirtualDisplay mVirtualDisplay;
    public int mScreenDensity;
    /**
     * Static, so the capture size most recently set by readScreenData is shared across the class
     * rather than held per instance.
     */
    public static int mScreenW;
    public static int mScreenH;
    public HandlerThread imageThread;
    public Handler imageThreadHandler;
    public OrientationEventListener listener;

    public String CHANNEL_ID = "com.calbedor.tvcast.screenmirroring.services.StreamingServiceChannel";
    public int NOTIFICATION_ID = 10001;

    public MotionJpegStreamer mjpgStreamer;
    public HttpServer server;
    /**
     * Stride-wide buffer that getCleanBitmap keeps between frames; it is set to null whenever the
     * capture size changes so that it gets reallocated.
     */
    public Bitmap reusableBitmap;
    /**
     * Quarter-turn index from 0 to 3 computed by the orientation listener; only a change in this
     * value triggers a rebuild.
     */
    public int currentRotation = 0;
    /**
     * Time of the last frame that was actually sent, compared against maxFPS to decide which
     * frames to drop.
     */
    public Long lastImageMillis = 0L;
    /**
     * At 30, integer division gives a minimum gap of 1000 / 30 = 33 ms between sent frames.
     */
    public int maxFPS = 30;

    public StreamingService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent, and an intent without
        // the projection extras cannot create a projection. Both cases skip setup but still return
        // START_STICKY.
        if (intent != null && isValidStartIntent(intent)) {
            createNotificationChannel();
            Notification mNotification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Screen Mirroring Active")
                    .setContentText("Streaming to...")
                    .setSmallIcon(R.drawable.ic_notification)
                    .build();
            // The foreground notification is posted before the projection is requested, which
            // recent Android versions require of a service using media projection.
            startForeground(NOTIFICATION_ID, mNotification);

            MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mMediaProjection = mMediaProjectionManager.getMediaProjection(intent.getIntExtra("RESULT_CODE", 0), intent.getParcelableExtra("DATA"));
            // From targetSdk 34 a projection without a callback refuses createVirtualDisplay.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopSelf();
                }
            }, null);
            // This must run before the reader is created, because it sets mScreenW and mScreenH.
            readScreenData();
            // Two buffers let acquireLatestImage discard an older frame in favour of the newest
            // one.
            mImageReader = ImageReader.newInstance(mScreenW, mScreenH, PixelFormat.RGBA_8888, 2);
            // Frames are delivered on imageThreadHandler, which onCreate builds; the system always
            // runs onCreate before onStartCommand.
            mImageReader.setOnImageAvailableListener(this, imageThreadHandler);
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("Screen Mirroring", mScreenW, mScreenH, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, mImageReader.getSurface(), null, imageThreadHandler);
            startHttp();
        }
        return START_STICKY;
    }

    // Scales the screen size so that its longer side is 1920 pixels.
    @SuppressLint("NewApi")
    public final void readScreenData() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager mWindowService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowService.getDefaultDisplay().getMetrics(displayMetrics);
        mScreenDensity = displayMetrics.densityDpi;

        Point point = new Point();
        mWindowService.getDefaultDisplay().getSize(point);
        // Example: a 1080 x 2400 portrait screen gives k = 2400 / 1920 = 1.25, so the capture is
        // 864 x 1920, and a 2400 x 1080 landscape screen gives 1920 x 864. A screen whose longer
        // side is under 1920 gets k below 1 and is scaled up.
        if (point.x > point.y) {
            float k = point.x / 1920.0f;
            mScreenW = (int) (point.x / k);
            mScreenH = (int) (point.y / k);
        } else {
            float k = point.y / 1920.0f;
            mScreenW = (int) (point.x / k);
            mScreenH = (int) (point.y / k);
        }
    }

    public static boolean isValidStartIntent(Intent intent) {
        // Both extras must be present; their values are not inspected here.
        return intent.hasExtra("RESULT_CODE") && intent.hasExtra("DATA");
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // One high-priority thread runs both frame callbacks and orientation rebuilds, so a
        // rebuild can never run while a frame is being processed.
        imageThread = new HandlerThread("BitmapCapture", Thread.MAX_PRIORITY);
        imageThread.start();
        imageThreadHandler = new Handler(imageThread.getLooper());
        listener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Rounds the sensor angle to the nearest quarter turn: 30 gives 75 / 90 = 0, 60
                // gives 1, and 350 gives 395 / 90 = 4, which % 4 wraps to 0. The unknown value -1
                // gives 0.
                int rotationChange = (((orientation + 45) / 90) % 4);
                if (currentRotation != rotationChange) {
                    currentRotation = rotationChange;
                    // The rebuild is posted to the image thread instead of running here, which
                    // keeps it in sequence with frame handling.
                    imageThreadHandler.post(() -> updateOrientation());
                }
            }
        };
        // If the device cannot report orientation, the listener stays off and the capture keeps
        // its initial size.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
        // Sets the screen-streaming flag on StreamingManager; onDestroy clears it again.
        StreamingManager.getInstance(this).setScreenStreaming(true);
    }

    public void updateOrientation() {
        // Recomputes the size for the new orientation first, because the new reader and the resize
        // both use it.
        readScreenData();
        try {
            if (mImageReader != null) {
                if (mVirtualDisplay != null) {
                    // Detaches the display from the old surface before the reader that owns that
                    // surface is closed.
                    mVirtualDisplay.setSurface(null);
                }
                // Removes the callback so that no further frames are delivered for the reader
                // being closed.
                mImageReader.setOnImageAvailableListener(null, null);
                mImageReader.close();
                mImageReader = null;
            }
            mImageReader = ImageReader.newInstance(mScreenW, mScreenH, PixelFormat.RGBA_8888, 2);
            mImageReader.setOnImageAvailableListener(this, imageThreadHandler);
            // The cached bitmap still has the old dimensions, so it is dropped and getCleanBitmap
            // allocates a new one.
            reusableBitmap = null;
            if (mVirtualDisplay != null) {
                // Resizing keeps the existing display; a new display is created only when none
                // exists yet but a projection does.
                mVirtualDisplay.resize(mScreenW, mScreenH, mScreenDensity);
                mVirtualDisplay.setSurface(mImageReader.getSurface());
            } else if (mMediaProjection != null && mImageReader != null) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("Screen Mirroring", mScreenW, mScreenH, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, mImageReader.getSurface(), null, imageThreadHandler);
            }
        } catch (Exception ex) {
            // Failures are logged, and the service keeps running with whatever state had been
            // reached.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the streaming flag and stops rotation events before tearing down capture, then
        // quitSafely lets the image thread finish the messages already queued.
        StreamingManager.getInstance(this).setScreenStreaming(false);
        listener.disable();
        stopScreenSharing();
        imageThread.quitSafely();
        stopForeground(true);
        super.onDestroy();
    }

    public void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            // The deletion is wrapped so that a failure here does not stop the channel from being
            // created below.
            mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // IMPORTANCE_NONE, together with lights, vibration, badge and sound all switched off,
        // keeps the required foreground notification silent.
        NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Screen Mirroring", NotificationManager.IMPORTANCE_NONE);
        serviceChannel.enableLights(false);
        serviceChannel.setVibrationPattern(new long[]{0L});
        serviceChannel.enableVibration(false);
        serviceChannel.setShowBadge(false);
        serviceChannel.setSound(null, null);
        serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotificationManager.createNotificationChannel(serviceChannel);
    }

    public final void stopScreenSharing() {
        // Returns early when no virtual display exists. Otherwise it releases the reader, display,
        // projection and server, in that order.
        if (mVirtualDisplay == null) {
            return;
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
        mVirtualDisplay.release();
        destroyMediaProjection();
        stopHttp();
    }

    public final void destroyMediaProjection() {
        if (mMediaProjection != null) {
            // Stopping the projection also triggers the registered onStop callback, which calls
            // stopSelf.
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = null;
        try {
            // Takes the newest queued image and discards any older ones.
            image = imageReader.acquireLatestImage();
            Long currentTimeMillis = System.currentTimeMillis();
            // Drop frames that arrive faster than maxFPS.
            if (currentTimeMillis - lastImageMillis < (1000 / maxFPS)) {
                image.close();
                image.close();
                return;
            }
            // The timestamp advances only for frames that are sent, so a dropped frame does not
            // push back the next allowed one.
            lastImageMillis = currentTimeMillis;
            Bitmap bitmap = getCleanBitmap(image);
            mjpgStreamer.send(bitmap);
            // The browser stream (WebCast page) has no capture of its own: it streams these frames.
            StreamingModule module = ((StreamingModuleManager) KoinJavaComponent.get(StreamingModuleManager.class)).getActiveModuleStateFlow().getValue();
            if (module instanceof MjpegStreamingModule) ((MjpegStreamingModule) module).sendFrame(bitmap);
            if (null != image) {
                image.close();
            }
        } catch (Exception e) {
            // An ordinary exception is logged and that frame is lost. The image is still closed so
            // the reader's two buffers are not used up.
            e.printStackTrace();
            if (null != image) {
                image.close();
            }
        } catch (Throwable t) {
            // An Error closes the image and is then rethrown.
            if (null != image) {
                image.close();
            }
            throw t;
        }
    }

    // Copies the image into a bitmap, cropping off the row padding when the row stride exceeds the width.
    public final Bitmap getCleanBitmap(Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        // Pixels per buffer row, padding included. With RGBA_8888 each pixel takes 4 bytes, so a
        // 3520-byte stride means 880 pixels for a frame that may be 864 wide.
        int width = plane.getRowStride() / plane.getPixelStride();
        // Padded rows: the whole buffer is copied into a bitmap as wide as the stride, then
        // cropped to the image width, for example from 880 down to 864.
        if (width > image.getWidth()) {
            if (reusableBitmap == null) {
                // Allocated on the first padded frame and reused for later ones until
                // updateOrientation clears it.
                reusableBitmap = Bitmap.createBitmap(width, image.getHeight(), Bitmap.Config.ARGB_8888);
            }
            if (reusableBitmap != null) {
                reusableBitmap.copyPixelsFromBuffer(plane.getBuffer());
                if (reusableBitmap != null) {
                    return Bitmap.createBitmap(reusableBitmap, 0, 0, image.getWidth(), image.getHeight());
                }
                return null;
            }
            return null;
        }
        // No padding: the buffer maps straight onto a bitmap of the image's size, and a new one is
        // created for each frame.
        Bitmap createBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        if (!(createBitmap == null || plane.getBuffer() == null)) {
            createBitmap.copyPixelsFromBuffer(plane.getBuffer());
        }
        return createBitmap;
    }

    public final void startHttp() {
        // A new streamer is created on each call and becomes the target that onImageAvailable
        // sends frames to.
        mjpgStreamer = new MotionJpegStreamer();
        // Cleared first so that a failed construction leaves server null, which stopHttp checks
        // for.
        server = null;
        try {
            server = new HttpServer(9095);
            // Frames are exposed under "stream.mjpeg"; "viewStream" is handled by a ViewJpegStream
            // built with the application context.
            server.addHandler("stream.mjpeg", mjpgStreamer);
            server.addHandler("viewStream", new ViewJpegStream(getApplicationContext()));
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so capture continues even if the server or its
            // handlers were not set up.
            e.printStackTrace();
        }
    }

    public final void stopHttp() {
        // The handler is removed only when both the server and the streamer exist; the server is
        // then stopped and cleared so that a second call does nothing.
        if (!(server == null || mjpgStreamer == null)) {
            server.removeHandler("stream.mjpeg", mjpgStreamer);
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
