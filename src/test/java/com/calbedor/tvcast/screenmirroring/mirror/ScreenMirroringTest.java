/*
 * Robolectric tests drive the screen mirroring activity through its three pages. The Miracast page
 * hands off to the system cast settings. The browser page runs an MJPEG server on the port named
 * by the "mjpeg.port" property. The direct page sends a stream URL on port 9095 to a connected TV.
 * The test plays the host: it answers the capture-consent request with a FakeProjection token,
 * starts the streaming service itself with that token, and feeds the image reader frames through
 * the CapturedFrames shadow queue. Output is checked over real sockets by reading the multipart
 * HTTP stream, decoding each JPEG and sampling its centre pixel.
 */
package com.calbedor.tvcast.screenmirroring.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.media.*;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calbedor.tvcast.screenmirroring.AppRunner;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.services.StreamingService;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DirectFragment;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.MiraCastFragment;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.connectsdk.device.ConnectableDevice;

import info.garbetia.screenstream.common.module.StreamingModuleManager;
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule;

import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/** Screen mirroring (J10-J12): Miracast settings, the browser stream, MJPEG straight to the TV. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenMirroringTest.CapturedFrames.class)
public class ScreenMirroringTest {
    /** The screen capture (the host's part): the reader hands out the frames the test queues. */
    @Implements(ImageReader.class)
    public static class CapturedFrames {
        /**
         * Static, so the shadow instance the reader gets and the test see the same queue; it is
         * concurrent because frames are added on the test thread while the service may read them
         * elsewhere.
         */
        static final Queue<Image> frames = new ConcurrentLinkedQueue<>();

        @Implementation
        protected Image acquireLatestImage() {
            // Hands out the oldest queued frame, or null when the queue is empty, as a reader with
            // no new image would.
            return frames.poll();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by startCapture; tearDown destroys it when non-null, so a test that destroys it
     * itself sets it back to null to avoid a second destroy.
     */
    private ServiceController<StreamingService> service;

    @After
    public void tearDown() {
        // Undoes everything a test may have started (service, active streaming module, chosen TV,
        // port property), so the next test begins with nothing listening and no device.
        if (service != null) service.destroy();
        ((StreamingModuleManager) KoinJavaComponent.get(StreamingModuleManager.class)).stopModule();
        StreamingManager.getInstance(app).setDevice(null);
        System.clearProperty("mjpeg.port");
    }

    @Test
    public void miracastPageOpensCastSettings() {
        ScreenMirroringActivity activity = open();
        assertTrue(page(activity) instanceof MiraCastFragment);
        activity.findViewById(R.id.startButton).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void browserStreamCapturesTheScreenOnceAllowedAndStopEndsIt() throws Exception {
        // A port the OS just reported free is used, so the test does not clash with a fixed port;
        // the same value is later used to prove the server closed and to occupy it on purpose.
        int port = freePort();
        System.setProperty("mjpeg.port", String.valueOf(port));
        ScreenMirroringActivity activity = open();
        activity.findViewById(R.id.webButton).performClick();
        idle();
        // The page click is expected to switch the module manager's active module to MJPEG, read
        // from its state flow's current value.
        Object module = ((StreamingModuleManager) KoinJavaComponent.get(StreamingModuleManager.class)).getActiveModuleStateFlow().getValue();
        assertTrue(module instanceof MjpegStreamingModule);

        click(activity, "START");
        consent(activity, Activity.RESULT_CANCELED); // refused: nothing starts
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(texts(activity).contains("START"));
        // After a refused consent no server may have opened on the port.
        assertRefused(port);

        click(activity, "START");
        consent(activity, Activity.RESULT_OK);
        // The page's service intent is started by hand with the consent result added, since
        // Robolectric only records started services.
        startCapture(shadowOf(app).getNextStartedService());
        // The page shows the stream address once the server is up; waiting on it keeps the first
        // request from racing the server's start.
        await(() -> texts(activity).toString().contains(":" + port + "/"));
        try (Socket browser = get(port, "/stream.mjpeg")) {
            assertTrue(readHead(browser.getInputStream()).contains("multipart/x-mixed-replace"));
            // The first frame uses rows exactly as wide as the screen.
            frame(browser, Color.RED, 0);
            // The second frame pads each row by 16 pixels, so the reader's row stride exceeds
            // width × 4 and the stream must still come out blue.
            frame(browser, Color.BLUE, 16);
            try (Socket page = get(port, "/")) {
                assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<img src=\"stream.mjpeg\""));
            }
        }

        click(activity, "STOP");
        await(() -> texts(activity).contains("START"));
        assertRefused(port);
        // Stopping must also stop the streaming service, not just the page's server.
        assertEquals(StreamingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        try (ServerSocket taken = new ServerSocket(port)) { // another app holds the port
            click(activity, "START");
            consent(activity, Activity.RESULT_OK);
            // A start on an occupied port must report the failure on the page as text instead of
            // crashing.
            await(() -> texts(activity).contains("Port " + port + " is in use"));
        }
    }

    @Test
    public void directCastSendsStreamUrlToTvAndStopEndsServer() throws Exception {
        ConnectableDevice tv = connectTv();
        ScreenMirroringActivity activity = open();
        // Goes straight to the direct page through the nav controller rather than a UI click.
        activity.navHostFragment.getNavController().navigate(R.id.direct_fragment);
        idle();
        assertTrue(page(activity) instanceof DirectFragment);

        activity.findViewById(R.id.startButton).performClick();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, projectionData());
        idle();
        startCapture(shadowOf(app).getNextStartedService());
        // The expected URL joins the address Utils.getIPAddress(true) gives with the fixed port
        // 9095; the direct page does not use the "mjpeg.port" property.
        String url = "http://" + Utils.getIPAddress(true) + ":9095/stream.mjpeg";
        // The message lists every command the TV received, so a failure shows what was sent
        // instead.
        assertTrue(tv.getCommands().toString(), tv.getCommands().contains("MediaPlayer.playMedia:" + url));

        try (Socket viewer = get(9095, "/stream.mjpeg")) {
            readHead(viewer.getInputStream());
            frame(viewer, Color.GREEN, 0);
            // A second, different colour proves the stream keeps sending new frames and not one
            // cached image.
            frame(viewer, Color.YELLOW, 0);
            try (Socket page = get(9095, "/viewStream")) {
                assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<img src=\"stream.mjpeg\""));
            }

            // Destroying the service must end the open stream, not only refuse new connections.
            service.destroy();
            service = null;
            // Reading to end of stream under a 5 s timeout: if the server never closes the
            // connection, read throws SocketTimeoutException and the test fails.
            viewer.setSoTimeout(5000);
            InputStream in = viewer.getInputStream();
            while (in.read() != -1) { /* rest of the stream, then its end */ }
        }
        assertRefused(9095);
    }

    /** Branches the pages rest on: no TV yet, a phone without cast settings, a start without consent. */
    @Test
    public void directWithoutTvPicksDeviceAndMissingCastSettingsToasts() throws Exception {
        ScreenMirroringActivity activity = open();
        // With activity checking on, startActivity throws when nothing resolves the intent;
        // Robolectric resolves no cast settings screen, so the page must fall back to a toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.startButton).performClick();
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());

        activity.navHostFragment.getNavController().navigate(R.id.direct_fragment);
        idle();
        activity.findViewById(R.id.startButton).performClick();
        // With no TV set on StreamingManager, start opens the device picker instead of asking for
        // capture.
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A service started without RESULT_CODE and DATA extras, i.e. without consent, must not
        // open port 9095.
        Robolectric.buildService(StreamingService.class, new Intent(app, StreamingService.class)).create().startCommand(0, 1);
        assertRefused(9095);
    }

    // ---- the host's part: the TV, screen-capture consent and what the virtual display draws ----

    private ConnectableDevice connectTv() {
        // A loopback device on port 1900; connect runs asynchronously, hence the idle before it is
        // set as the current TV.
        ConnectableDevice tv = new ConnectableDevice("Living Room TV", "127.0.0.1", 1900);
        tv.connect();
        idle();
        StreamingManager.getInstance(app).setDevice(tv);
        return tv;
    }

    /** The system's consent dialog answers the capture request the page made. */
    private void consent(Activity activity, int resultCode) {
        // Answers the latest request the page started for a result, which is the capture consent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only an allowed consent carries projection data; a refusal gets null data.
        shadowOf(activity).receiveResult(request, resultCode, resultCode == Activity.RESULT_OK ? projectionData() : null);
        idle();
    }

    private static Intent projectionData() {
        // The FakeProjection binder is put under the projection extra key, in the form a consent
        // result carries it.
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new FakeProjection());
    }

    private void startCapture(Intent intent) {
        // Adds the consent result under the keys RESULT_CODE and DATA before the service is built
        // from the intent.
        intent.putExtra("RESULT_CODE", Activity.RESULT_OK).putExtra("DATA", projectionData());
        // create then startCommand runs the service's start path; the controller is kept for later
        // frames and tearDown.
        service = Robolectric.buildService(StreamingService.class, intent).create().startCommand(0, 1);
    }

    /** One captured screen in the image reader's RGBA layout (rows padded by {@code pad} pixels). */
    private void capture(int color, int pad) {
        // The frame size comes from the service's static screen size fields, so frames match the
        // virtual display the service set up.
        int w = StreamingService.mScreenW, h = StreamingService.mScreenH;
        // The bitmap is pad pixels wider than the screen, giving each row pad extra pixels; e.g. w
        // = 1080, pad = 16 makes rows 1096 pixels, 4384 bytes, which FrameImage reports as its row
        // stride.
        Bitmap screen = Bitmap.createBitmap(w + pad, h, Bitmap.Config.ARGB_8888);
        screen.eraseColor(color);
        ByteBuffer pixels = ByteBuffer.allocateDirect(screen.getByteCount());
        screen.copyPixelsToBuffer(pixels);
        // copyPixelsToBuffer leaves the position at the end; rewinding lets the service read from
        // byte 0.
        pixels.rewind();
        CapturedFrames.frames.add(new FrameImage(w, h, pad, pixels));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the service drops frames closer than 1/30 s
        // No real display produces frames, so the service's listener is called directly with its
        // own reader, whose shadow returns the queued frame.
        service.get().onImageAvailable(service.get().mImageReader);
    }

    /** Captures screens (as a display keeps doing) until the viewer reads a JPEG part of that screen. */
    private void frame(Socket viewer, int color, int pad) throws IOException {
        InputStream in = viewer.getInputStream();
        // At most 20 captures, each followed by a 500 ms wait, so about 10 s before the test
        // fails.
        for (int i = 0; i < 20; i++) {
            // Captures only when nothing is waiting; otherwise queued parts, such as ones of the
            // previous colour, are read and dropped until one of this colour arrives.
            if (in.available() == 0) {
                capture(color, pad);
                try { Thread.sleep(500); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
            if (in.available() > 0 && isColor(color, readPart(in))) return;
        }
        fail("no frame of " + Integer.toHexString(color));
    }

    // ---- helpers ----

    private ScreenMirroringActivity open() {
        // setup runs create, start and resume; the idle after it lets posted work and the first
        // page settle.
        ActivityController<ScreenMirroringActivity> c = Robolectric.buildActivity(ScreenMirroringActivity.class).setup();
        idle();
        return c.get();
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms, running tasks posted with delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void await(BooleanSupplier condition) {
        // Up to 100 rounds of 200 ms looper time plus 50 ms real sleep, giving background threads
        // about 5 s of real time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The last check gives the assertion failure when the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment page(ScreenMirroringActivity activity) {
        // The nav host's primary navigation fragment is the page currently shown.
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts the page's Compose content shows (read as the start runner reads them). */
    private static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.findViewById(R.id.composeView));
    }

    private static void click(Activity activity, String text) {
        // Waits until a clickable element with that text exists, then clicks it; the lookup is
        // repeated because the node found while waiting is not kept.
        await(() -> AppRunner.composeClick(activity.findViewById(R.id.composeView), text) != null);
        AppRunner.composeClick(activity.findViewById(R.id.composeView), text).run();
        idle();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the OS choose; the socket is closed before returning, so the port is free
        // but not reserved.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static Socket get(int port, String path) throws IOException {
        Socket socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(10000);
        // A minimal HTTP/1.1 GET; the socket stays open so the caller reads the response.
        socket.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        return socket;
    }

    private static void assertRefused(int port) {
        // A connection that succeeds means something still listens; a refused connect throws and
        // passes.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            fail("still listening on " + port);
        } catch (IOException expected) {
            // nothing listens any more
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        // Reads byte by byte until the blank line ending the head, so no byte of the body is
        // consumed.
        while (head.indexOf("\r\n\r\n") < 0) {
            int c = in.read();
            if (c == -1) throw new IOException("stream ended in " + head);
            head.append((char) c);
        }
        return head.toString();
    }

    /** Reads one part of the multipart stream and returns its JPEG. */
    private static byte[] readPart(InputStream in) throws IOException {
        String head = readHead(in);
        // Pulls the digits after "Content-Length: "; if the header is missing, replaceAll returns
        // the whole head and parseInt throws.
        String length = head.replaceAll("(?s).*Content-Length: (\\d+).*", "$1");
        byte[] jpeg = new byte[Integer.parseInt(length)];
        new DataInputStream(in).readFully(jpeg);
        new DataInputStream(in).readFully(new byte[2]); // the CRLF that ends the part
        // FF D8 is the JPEG start-of-image marker.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        return jpeg;
    }

    private static boolean isColor(int color, byte[] jpeg) {
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(frame);
        // The centre pixel is sampled, away from any edge artefacts.
        int pixel = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is ignored. Each channel may
        // differ by up to 23 for JPEG loss; e.g. an expected red of 0xFF and a decoded 0xF0 differ
        // by 15 and pass.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((pixel >> shift) & 0xFF) - ((color >> shift) & 0xFF)) >= 24) return false;
        }
        return true;
    }

    /**
     * A minimal Image with one RGBA plane over the test's buffer, whose row stride includes the
     * padding.
     */
    private static class FrameImage extends Image {
        private final int width, height, pad;
        private final ByteBuffer pixels;

        FrameImage(int width, int height, int pad, ByteBuffer pixels) {
            this.width = width; this.height = height; this.pad = pad; this.pixels = pixels;
        }
        @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }
        @Override public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                // Bytes per row, padding included: (width + pad) × 4.
                @Override public int getRowStride() { return (width + pad) * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return pixels; }
            }};
        }
    }

    /** The system's projection token that screen-capture consent hands back (the start runner's too). */
    public static class FakeProjection extends IMediaProjection.Stub {
        /**
         * The stub's constructor takes a PermissionEnforcer; an empty anonymous one is passed.
         */
        public FakeProjection() { super(new android.os.PermissionEnforcer() { }); }
        @Override public void start(IMediaProjectionCallback callback) { }
        @Override public void stop() { }
        @Override public boolean canProjectAudio() { return false; }
        /**
         * Reports video-only capture and, below, a valid token that keeps any virtual display
         * flags unchanged.
         */
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }
}
