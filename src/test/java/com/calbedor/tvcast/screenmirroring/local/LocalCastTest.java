package com.calbedor.tvcast.screenmirroring.local;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.room.AppDatabase;
import com.calbedor.tvcast.screenmirroring.data.room.HistoryDao;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.OpenAppActivity;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioActivity;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioRecorderActivity;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoActivity;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoPreviewActivity;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoActivity;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoQueueFragment;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoShowActivity;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Local photos, videos and audio cast through the app's file server to the stand-in TV. */
@RunWith(RobolectricTestRunner.class)
public class LocalCastTest {
    /** Test-only MediaStore ("media"): answers the loaders from real files and opens them. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<File> FILES = new ArrayList<>();
        static final String[] KINDS = {"images", "video", "audio"};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "_size", "bucket_id",
                    "bucket_display_name", "date_added", "orientation", "duration", "_display_name"});
            for (int i = 0; i < FILES.size(); i++) {
                File f = FILES.get(i);
                String last = uri.getLastPathSegment();
                boolean one = last.matches("\\d+");
                if (one ? Integer.parseInt(last) == i : uri.getPath().contains("/" + kind(f) + "/"))
                    c.addRow(new Object[]{i, f.getName(), f.getPath(), f.length(), "1", "DCIM", 1000 - i, 0, 60000, f.getName()});
            }
            return c;
        }

        static String kind(File f) {
            String m = StreamingWebServer.getMimeType(f.getName());
            return m.startsWith("image") ? KINDS[0] : m.startsWith("video") ? KINDS[1] : KINDS[2];
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(FILES.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<File> files = MediaStoreStandIn.FILES;
    private ConnectableDevice tv;

    @Before
    public void setUp() throws Exception {
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        files.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.png", "one.mp4", "two.mp4", "song.mp3"}) {
            File f = new File(dir, name);
            byte[] bytes = new byte[1000 + 100 * files.size()];
            bytes[0] = (byte) files.size();
            Files.write(f.toPath(), bytes);
            files.add(f);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(App.perms);
    }

    @After
    public void tearDown() {
        StreamingManager.getInstance(app).disconnect();
        DiscoveryManager.destroy();
        System.clearProperty("connectsdk.devices");
        AppDatabase.getInstance(app).close();
        AppDatabase.instance = null;
    }

    private void connectTv() {
        System.setProperty("connectsdk.devices", "Living Room@127.0.0.1:7001");
        DiscoveryManager.getInstance().start();
        idle(100);
        tv = DiscoveryManager.getInstance().getAllDevices().get(0);
        tv.connect();
        idle(100);
        StreamingManager.getInstance(app).setDevice(tv);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap: the click, then the end of the ripple that RippleView listeners wait for. */
    private static void tap(View v) throws Exception {
        v.performClick();
        if (v instanceof RippleView) {
            Field f = RippleView.class.getDeclaredField("onCompletionListener");
            f.setAccessible(true);
            ((RippleView.OnRippleCompleteListener) f.get(v)).onComplete((RippleView) v);
        }
        idle(100);
    }

    /** Taps the row at position of the list with this id, once the list has it. */
    private static void tapRow(View root, int listId, int position) throws Exception {
        RecyclerView rv = root.findViewById(listId);
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        tap(row instanceof RippleView || row.hasOnClickListeners() ? row : ((android.view.ViewGroup) row).getChildAt(0));
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits for the TV's fetch and checks it got the whole file from the app's server. */
    private void assertTvGot(File f) throws Exception {
        waitFor(() -> f.getName().equals(url().substring(url().lastIndexOf('/') + 1)));
        assertTrue(tv.awaitIdle(5000));
        assertTrue(tv.getLastMediaUrl().endsWith(":8080/" + f.getName()));
        assertEquals(f.length(), tv.getLastMediaBytes());
    }

    private String url() {
        return String.valueOf(tv.getLastMediaUrl());
    }

    /** The history of a type once it holds n rows (the app writes it in the background). */
    private List<History> history(int type, int n) throws InterruptedException {
        HistoryDao dao = AppDatabase.getInstance(app).historyDao();
        waitFor(() -> dao.getHistories(type).size() == n);
        return dao.getHistories(type);
    }

    @Test
    public void castPhotoFromListAndStepToNext() throws Exception {
        connectTv();
        PhotoActivity list = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        tapRow(list.getWindow().getDecorView(), R.id.rvPhoto, 2); // row 0 is the camera tile
        PhotoShowActivity show = open(PhotoShowActivity.class);
        assertTvGot(files.get(1));
        tap(show.binding.btnNext);
        assertTvGot(files.get(2));
        history(1, 2);
    }

    @Test
    public void castVideoPauseSeekAndPlayTheQueuedOne() throws Exception {
        connectTv();
        VideoActivity list = Robolectric.buildActivity(VideoActivity.class).setup().get();
        tapRow(list.getWindow().getDecorView(), R.id.rvVideo, 1);
        VideoShowActivity show = open(VideoShowActivity.class);
        assertTvGot(files.get(3));
        tap(show.binding.btnPlay);
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.getPlayState());
        tap(show.binding.btnForwardTo);
        waitFor(() -> tv.getCommands().contains("MediaControl.seek:15000"));
        tap(show.binding.btnVideoQueue);
        VideoQueueFragment queue = (VideoQueueFragment) show.getSupportFragmentManager().getFragments().get(0);
        tapRow(queue.requireView(), R.id.rvVideo, 1);
        assertTvGot(files.get(4));
        history(2, 2);
    }

    @Test
    public void castAudioFromList() throws Exception {
        connectTv();
        AudioActivity list = Robolectric.buildActivity(AudioActivity.class).setup().get();
        tapRow(list.getWindow().getDecorView(), R.id.rvAudio, 0);
        open(AudioShowActivity.class);
        assertTvGot(files.get(5));
        assertEquals(files.get(5).getPath(), history(3, 1).get(0).getPath());
    }
}
