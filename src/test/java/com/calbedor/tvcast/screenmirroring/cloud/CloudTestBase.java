package com.calbedor.tvcast.screenmirroring.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.connectsdk.device.ConnectableDevice;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A folder holding a photo, a video, an audio file and a text file, a connected stand-in TV, and the waiting. */
abstract class CloudTestBase {
    Path folder;
    ConnectableDevice tv;
    int commandsSeen;

    @Before
    public void setUpCloud() throws Exception {
        folder = Files.createTempDirectory("cloud");
        Files.write(folder.resolve("beach.jpg"), new byte[3000]);
        Files.write(folder.resolve("clip.mp4"), new byte[5000]);
        Files.write(folder.resolve("song.mp3"), new byte[7000]);
        Files.write(folder.resolve("notes.txt"), new byte[10]);
        // Android starts the manifest's providers with the app; Picasso.get() takes its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The activities' own (local) MediaPlayer prepares any URL, as a phone's would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        tv = new ConnectableDevice("Living room TV", "127.0.0.1", 8001);
        tv.connect();
        waitFor(tv::isConnected);
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(tv);
    }

    @After
    public void tearDownCloud() {
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps the first row of the tab fragment's list, as the user does, and opens the screen it starts. */
    ActivityController<? extends Activity> tapFirstRow(FragmentActivity screen, Class<? extends Fragment> tab) throws Exception {
        waitFor(() -> findTab(screen, tab) != null && findTab(screen, tab).getView() != null);
        RecyclerView list = findList(findTab(screen, tab).getView());
        waitFor(() -> list.getChildCount() > 0);
        commandsSeen = tv.getCommands().size();
        clickable(list.getChildAt(0)).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** Waits for the TV to be sent a new URL (returned) and to fetch it, and checks it read all the file's bytes. */
    String assertTvFetched(String name) throws Exception {
        waitFor(() -> tv.getCommands().size() > commandsSeen && tv.getCommands().get(commandsSeen).endsWith(":" + tv.getLastMediaUrl()));
        String command = tv.getCommands().get(commandsSeen);
        commandsSeen = tv.getCommands().size();
        assertTrue(tv.awaitIdle(10000));
        waitFor(() -> tv.getLastMediaBytes() == size(name));
        assertEquals(size(name), tv.getLastMediaBytes());
        return command;
    }

    long size(String name) {
        try {
            return Files.size(folder.resolve(name));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Fragment findTab(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) return f;
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
