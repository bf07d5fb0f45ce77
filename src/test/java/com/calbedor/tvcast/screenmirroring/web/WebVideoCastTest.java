/*
 * Serves a temporary folder from a JDK HttpServer on loopback. Because Robolectric's WebView loads
 * nothing, open() fetches the page itself and feeds its URL and every linked URL to the app's
 * WebViewClient. Then "Get video" opens the resource sheet, a row click either starts the device
 * picker or casts through ResourceShowActivity, and the connected ConnectableDevice records the
 * URL, bytes, play state and commands it receives. The StreamingManager device and App's resource
 * list are shared across tests, so tearDown resets both.
 */
package com.calbedor.tvcast.screenmirroring.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ResourceAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.WarringResourceDialog;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.webcast.ResourceFragment;
import com.calbedor.tvcast.screenmirroring.ui.website.ResourceShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.website.WebsiteActivity;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.regex.*;

/** J13: a website's videos are gathered while the page loads, listed by "Get video" and cast to a TV. */
@RunWith(RobolectricTestRunner.class)
public class WebVideoCastTest {
    /**
     * Captures every quoted src or href value; on video.html it yields style.css, app.js,
     * clips/first.mp4, second.webm?t=1 and logo.png, in that order.
     */
    private static final Pattern LINK = Pattern.compile("(?:src|href)=\"([^\"]+)\"");
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer site;
    private Path root;
    private ResourceShowActivity player;

    @Before
    public void setUp() throws Exception {
        root = Files.createTempDirectory("site");
        Files.createDirectories(root.resolve("clips"));
        Files.write(root.resolve("clips/first.mp4"), new byte[150_000]);
        Files.write(root.resolve("second.webm"), new byte[90_000]);
        // video.html holds two videos, one directly in src and one in a source tag with a query,
        // among a stylesheet, a script and an image; text.html has no video.
        Files.writeString(root.resolve("video.html"), "<html><head><link rel=\"stylesheet\" href=\"style.css\"><script src=\"app.js\"></script></head><body>"
                + "<video src=\"clips/first.mp4\"></video><video><source src=\"second.webm?t=1\"></video><img src=\"logo.png\"></body></html>");
        Files.writeString(root.resolve("text.html"), "<html><head><script src=\"app.js\"></script></head><body><img src=\"logo.png\"></body></html>");
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", ex -> {
            // getPath leaves out the query, so a request for second.webm?t=1 is served
            // second.webm.
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file gives 404, and -1 tells HttpExchange that no body follows.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        site.start();
    }

    @After
    public void tearDown() {
        // Cancels the player's timer so its task does not keep running after the test.
        if (player != null && player.refreshTimer != null) player.refreshTimer.cancel();
        if (StreamingManager.getInstance(app).getDevice() != null) StreamingManager.getInstance(app).disconnect();
        // Clears the device so the next test starts without a TV, which the first click in the
        // cast test relies on.
        StreamingManager.getInstance(app).setDevice(null);
        System.clearProperty(DiscoveryManager.DEVICES_PROPERTY);
        // The resource list is static and filled by the WebViewClient; clearing it keeps each
        // test's count to its own page.
        App.getResourceList().clear();
        site.stop(0);
    }

    @Test
    public void videosOfAPageAreListedAndOneIsCastPausedAndSought() throws Exception {
        WebsiteActivity browser = open("video.html");
        ripple(browser.binding.btnGetVideo);
        ResourceFragment sheet = sheet(browser);
        // Names are the last path segment without the query; the css, js and png links are not
        // listed.
        assertEquals("[first.mp4, second.webm]", list(sheet.mResourceAdapter.mResources, r -> r.getResourceName()));

        clickRow(sheet, 1); // no TV yet: the device picker opens
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ConnectableDevice tv = connectTv();
        clickRow(sheet, 1);
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(ResourceShowActivity.class.getName(), show.getComponent().getClassName());

        // Gives every media source a 60000 ms duration and no preparation delay, so the seek bar
        // has a 60 s range.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        player = Robolectric.buildActivity(ResourceShowActivity.class, show).setup().get();
        settle(tv);
        // The full URL, query included, is what reaches the TV, and 90000 bytes shows it fetched
        // the whole file.
        assertEquals(url("second.webm?t=1"), tv.getLastMediaUrl());
        assertEquals(90_000, tv.getLastMediaBytes());
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.getPlayState());

        player.binding.btnPause.performClick();
        settle(tv);
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.getPlayState());
        // Setting the progress and then calling the listener's start and stop mimics a user drag;
        // the seek sent is the bar's 20000.
        player.binding.seekBar.setProgress(20000);
        player.seekListener.onStartTrackingTouch(player.binding.seekBar);
        player.seekListener.onStopTrackingTouch(player.binding.seekBar);
        settle(tv);
        assertTrue(tv.getCommands().toString(), tv.getCommands().contains("MediaControl.seek:20000"));
        ripple(player.binding.btnForwardTo); // 15 s on from the TV's position on the seek bar
        settle(tv);
        // 20000 plus 15000 gives 35000.
        assertTrue(tv.getCommands().toString(), tv.getCommands().contains("MediaControl.seek:35000"));
    }

    @Test
    public void aPageWithoutVideoShowsTheWarningWhichOffersScreenMirroring() throws Exception {
        // The static case is saved and restored in finally, so other tests see its original value
        // even when an assertion fails.
        long smCase = App.BIG_WEB_SM_CASE;
        App.BIG_WEB_SM_CASE = 2; // the case in which the warning offers mirroring to non-VIP users
        try {
            WebsiteActivity browser = open("text.html");
            ripple(browser.binding.btnGetVideo);
            WarringResourceDialog warning = (WarringResourceDialog) ShadowDialog.getLatestDialog();
            assertTrue(warning.isShowing());
            warning.binding.btnScreenMirroring.performClick();
            idle();
            assertEquals(ScreenMirroringActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            App.BIG_WEB_SM_CASE = smCase;
        }
    }

    @Test
    public void mediaUrlsAreRecognisedByTheirExtensionAndListedOnce() {
        WebsiteActivity browser = open("text.html");
        WebViewClient client = shadowOf(browser.binding.webView).getWebViewClient();
        // The duplicate m3u8 must be listed once, and the mp4 with a fragment must be recognised;
        // .mp4x and a path segment named mp4 are not media, giving two resources.
        for (String u : new String[]{"http://127.0.0.1/live/index.m3u8?token=1", "http://127.0.0.1/live/index.m3u8?token=1",
                "http://127.0.0.1/a.mp4#t=5", "http://127.0.0.1/a.mp4x", "http://127.0.0.1/mp4/page"}) {
            client.shouldInterceptRequest(browser.binding.webView, request(u));
        }
        // Runs any main-looper work the client posted before the list is read.
        idle();
        assertEquals("[video/m3u8 FORMAT_VIDEO, video/mp4 FORMAT_VIDEO]", list(App.getResourceList(), r -> r.getResourceType() + " " + r.getResourceFormat()));
    }

    /** Opens the page as Home's site buttons do, then feeds the app's WebViewClient what a WebView loading it requests. */
    private WebsiteActivity open(String page) {
        // The page URL is passed under the activity's canonical class name, the extra that
        // WebsiteActivity reads.
        Intent intent = new Intent(app, WebsiteActivity.class).putExtra(WebsiteActivity.class.getCanonicalName(), url(page));
        WebsiteActivity browser = Robolectric.buildActivity(WebsiteActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(browser.binding.webView).getWebViewClient();
        try {
            String html = new String(new URL(url(page)).openStream().readAllBytes(), StandardCharsets.UTF_8);
            List<String> loads = new ArrayList<>(List.of(url(page)));
            for (Matcher m = LINK.matcher(html); m.find(); ) loads.add(URI.create(url(page)).resolve(m.group(1)).toString());
            for (String u : loads) {
                // The page comes first and its links follow in document order, each sent to both
                // callbacks, and onPageFinished comes after all of them.
                client.shouldInterceptRequest(browser.binding.webView, request(u));
                client.onLoadResource(browser.binding.webView, u);
            }
        } catch (Exception e) {
            // Checked I/O and URL errors are rethrown as a test failure.
            throw new AssertionError(e);
        }
        client.onPageFinished(browser.binding.webView, url(page));
        idle();
        return browser;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + site.getAddress().getPort() + "/" + path;
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl carries information; the other fields are fixed at a plain GET from a
        // subframe with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static ResourceFragment sheet(WebsiteActivity browser) {
        for (Fragment f : browser.getSupportFragmentManager().getFragments()) if (f instanceof ResourceFragment) return (ResourceFragment) f;
        throw new AssertionError("no resource sheet shown");
    }

    private static void clickRow(ResourceFragment sheet, int position) {
        RecyclerView rows = sheet.binding.rvResource;
        // A measure spec of 0 is UNSPECIFIED, so the list takes the height of all its rows at a
        // width of 1080, and every row gets a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        ResourceAdapter.ResourceItemHolder row = (ResourceAdapter.ResourceItemHolder) rows.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemResourceBinding.itemResource.performClick();
        idle();
    }

    /** The TV the stand-in discovery finds, connected the way the device picker does. */
    private ConnectableDevice connectTv() {
        // The property lists one device in the form name@host:port, which discovery then returns
        // as the only device.
        System.setProperty(DiscoveryManager.DEVICES_PROPERTY, "Living Room TV@127.0.0.1:8008");
        DiscoveryManager.getInstance().start();
        ConnectableDevice tv = DiscoveryManager.getInstance().getAllDevices().get(0);
        // Idling after connect delivers the connection callbacks on the main looper before the
        // device is handed to StreamingManager.
        tv.connect();
        idle();
        StreamingManager.getInstance(app).setDevice(tv);
        return tv;
    }

    /** A RippleView reports its tap when the ripple animation ends, which needs drawing; end it here. */
    private static void ripple(RippleView view) throws Exception {
        // The private field onCompletionListener is read by reflection and called directly,
        // skipping the animation; if no listener was set, the call throws a NullPointerException.
        Field f = RippleView.class.getDeclaredField("onCompletionListener");
        f.setAccessible(true);
        ((RippleView.OnRippleCompleteListener) f.get(view)).onComplete(view);
        idle();
    }

    private static void settle(ConnectableDevice tv) throws InterruptedException {
        // Three rounds of awaitIdle, each up to 10 s and each followed by a main-looper idle, let
        // work passed back and forth between the TV and the main thread finish.
        for (int i = 0; i < 3; i++, idle()) assertTrue(tv.awaitIdle(10000));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String list(List<?> resources, Function<Resource, String> field) {
        // Every element is cast to Resource, so a list holding anything else fails with a
        // ClassCastException.
        return resources.stream().map(r -> field.apply((Resource) r)).collect(Collectors.toList()).toString();
    }
}
