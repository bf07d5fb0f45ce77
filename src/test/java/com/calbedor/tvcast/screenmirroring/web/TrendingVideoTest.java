/*
 * Serves three generated mp4 files of known sizes from a local TrendingVideoServer and points
 * api.video.base at it before MainActivity is built. The test then follows a video from the Home
 * strip into VideoFullScreenActivity. Network, player and download work finish off the test
 * thread, so each check goes through waitFor, which drains the main looper between polls. playing
 * looks inside ViewPager2 to find the player of a given page.
 */
package com.calbedor.tvcast.screenmirroring.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideoHomeAdapter;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.GuideWatchVideoDialog;
import com.calbedor.tvcast.screenmirroring.ui.view.VideoFullScreenActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gun0912.tedpermission.TedPermissionProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import servers.TrendingVideoServer;

/**
 * J15: the Home strip lists the trending API's videos; the full-screen player plays them one after
 * another and keeps a copy of each. ApiVideoService reads its base URL once, when first loaded, so
 * this class runs in a sandbox of its own (the instrumentedPackages entry only sets it apart) whose
 * first load sees the stand-in's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calbedor.tvcast.screenmirroring.web")
public class TrendingVideoTest {
    /**
     * Static, so the first setUp creates the server and its folder once, and later test methods in
     * this class reuse them.
     */
    private static TrendingVideoServer api;
    private static Path folder;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        if (api == null) {
            folder = Files.createTempDirectory("trending");
            // The three different sizes let the DCIM check tell the files apart by length.
            Files.write(folder.resolve("city_night.mp4"), new byte[120_000]);
            Files.write(folder.resolve("ocean_waves.mp4"), new byte[80_000]);
            Files.write(folder.resolve("river_walk.mp4"), new byte[40_000]);
            api = new TrendingVideoServer(0, folder);
            api.start();
        }
        // Set before every test, because tearDown clears it and MainActivity reads it while being
        // built.
        System.setProperty("api.video.base", api.getApiBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.video.base");
    }

    @Test
    public void homeStripShowsTrendingVideosAndTheFullScreenPlayerStepsToTheNext() throws Exception {
        // Granting App.perms up front keeps MainActivity from stopping at a permission request.
        shadowOf(app).grantPermissions(App.perms);
        TedPermissionProvider.init(app); // what the system does when it creates the manifest's provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.recTrendingVideo);
        waitFor(() -> strip.getAdapter().getItemCount() > 0);
        List<TrendingVideo> shown = ((TrendingVideoHomeAdapter) strip.getAdapter()).getTrendingVideoList();
        // The expected directions are the file names without extension, with underscores turned
        // into spaces, in name order.
        assertEquals("[city night, ocean waves, river walk]", shown.stream().map(TrendingVideo::getDirection).collect(Collectors.toList()).toString());

        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivTrendingVideo).performClick();
        idle();
        // The click starts the activity through the application, so its intent is read from the
        // application shadow and replayed into a built activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        VideoFullScreenActivity screen = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup().get();
        idle();

        GuideWatchVideoDialog guide = (GuideWatchVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // Clicking the guide's root closes it and clears the first-time flag.
        guide.binding.getRoot().performClick();
        assertFalse(guide.isShowing());
        assertFalse(App.getPrefManager().isFirstTimeDialogGuide());

        String first = api.getBaseUrl() + "files/city_night.mp4", second = api.getBaseUrl() + "files/ocean_waves.mp4";
        waitFor(() -> playing(screen, 0, first));
        // Passing false jumps without smooth scrolling, so page 1 is bound at once and gets its
        // own player.
        screen.binding.viewPager2.setCurrentItem(1, false);
        waitFor(() -> playing(screen, 1, second));
        assertEquals(1, VideoFullScreenActivity.currentPosition);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Lengths are compared rather than existence, so a copy still being written does not pass
        // early; river_walk is never paged to and is not checked.
        waitFor(() -> new File(dcim, "city_night.mp4").length() == 120_000 && new File(dcim, "ocean_waves.mp4").length() == 80_000);
    }

    /** Whether the page at position plays url (its player wants to play that media). */
    private static boolean playing(VideoFullScreenActivity screen, int position, String url) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; a page that is not
        // bound gives a null holder, and the check returns false.
        RecyclerView pages = (RecyclerView) screen.binding.viewPager2.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        if (page == null) return false;
        PlayerView view = page.itemView.findViewById(R.id.playerView);
        Player player = view.getMedia3PlayerView().getPlayer();
        // The page counts as playing only when playWhenReady is true and the current item's URI
        // equals url exactly, including the files/ path.
        return player != null && player.getPlayWhenReady() && player.getCurrentMediaItem() != null
                && url.equals(player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, before the final assertTrue fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
