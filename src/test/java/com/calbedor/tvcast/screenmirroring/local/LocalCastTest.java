/*
 * Robolectric tests for casting local photos, videos and audio. A ContentProvider registered under
 * the "media" authority answers the app's MediaStore queries from six files written in setUp. Most
 * tests connect a TV named in the connectsdk.devices property and tap through a list screen into a
 * show screen. They then use the ConnectableDevice's record of its last fetch to check that it
 * pulled the whole file from the app's StreamingWebServer on port 8080. Every activity built goes
 * into screens so tearDown can destroy them, and the port is free for the next screen. waitFor
 * mixes real sleeps with looper idling because the server, the TV fetch and the history writes run
 * on other threads.
 */
package com.calbedor.tvcast.screenmirroring.local;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.*;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.room.*;
import com.calbedor.tvcast.screenmirroring.help.*;
import com.calbedor.tvcast.screenmirroring.ui.*;
import com.calbedor.tvcast.screenmirroring.ui.audio.*;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.photo.*;
import com.calbedor.tvcast.screenmirroring.ui.video.*;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaControl;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** Local photos, videos and audio cast through the app's file server to the stand-in TV. */
@RunWith(RobolectricTestRunner.class)
public class LocalCastTest {
    /** Test-only MediaStore ("media"): answers the loaders from real files and opens them. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test fills the list, and a
         * file's index doubles as its _id and its single-item URI segment.
         */
        public static final List<File> FILES = new ArrayList<>();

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
            c.setNotificationUri(getContext().getContentResolver(), uri); // as MediaStore does: loaders reload on a change
            return c;
        }

        static String kind(File f) {
            // Maps a MIME type to its MediaStore path segment: any image type gives "images", and
            // otherwise the first five characters are used, so "video/mp4" gives "video" and
            // "audio/mpeg" gives "audio".
            String m = StreamingWebServer.getMimeType(f.getName());
            return m.startsWith("image") ? "images" : m.substring(0, 5);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file whose index is the URI's last segment, read-only; the app uses this
            // when it copies a shared content URI.
            return ParcelFileDescriptor.open(FILES.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Only reading is supported; the type and the write operations answer null or 0.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<File> files = MediaStoreStandIn.FILES;
    /**
     * Every controller built through start is kept here so tearDown can destroy it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by connectTv; tests that never connect leave it null.
     */
    private ConnectableDevice tv;

    @Before
    public void setUp() throws Exception {
        // All files share one folder, which the provider reports as bucket "DCIM" with id "1".
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        files.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.png", "one.mp4", "two.mp4", "song.mp3"}) {
            File f = new File(dir, name);
            // Sizes grow by 100 bytes per file (a.jpg 1000, one.mp4 1300, song.mp3 1500), and the
            // first byte is the file's index. Every file therefore differs in both length and
            // content, so a byte count identifies the file served.
            byte[] bytes = new byte[1000 + 100 * files.size()];
            bytes[0] = (byte) files.size();
            Files.write(f.toPath(), bytes);
            files.add(f);
            // Registers a 60 s length for each path so a ShadowMediaPlayer set to these files
            // knows their duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(App.perms);
    }

    @After
    public void tearDown() {
        for (int i = screens.size() - 1; i >= 0; i--) { // destroying the show screens frees port 8080
            // Errors while destroying are ignored so one failed screen does not skip the rest of
            // the cleanup.
            try { screens.get(i).pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        StreamingManager.getInstance(app).disconnect();
        DiscoveryManager.destroy();
        System.clearProperty("connectsdk.devices");
        System.clearProperty("api.video.base");
        // Closing the database and nulling its static instance makes the next test open a new Room
        // database.
        AppDatabase.getInstance(app).close();
        AppDatabase.instance = null;
    }

    private void connectTv() {
        System.setProperty("connectsdk.devices", "Living Room@127.0.0.1:7001");
        // Discovery reads the property and finds the one TV; idling lets discovery, and then the
        // connection, finish before the device is taken.
        DiscoveryManager.getInstance().start();
        idle(100);
        tv = DiscoveryManager.getInstance().getAllDevices().get(0);
        tv.connect();
        idle(100);
        // Cast screens take the TV from StreamingManager, so it is stored there only after it has
        // connected.
        StreamingManager.getInstance(app).setDevice(tv);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep plus 50 ms of looper time, which is about 4 s of real
        // time. The final assert fails the test if the condition never held.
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
            // The completion listener is a private field, read by reflection and called directly
            // in place of running the ripple animation.
            Field f = RippleView.class.getDeclaredField("onCompletionListener");
            f.setAccessible(true);
            RippleView.OnRippleCompleteListener l = (RippleView.OnRippleCompleteListener) f.get(v);
            if (l != null) l.onComplete((RippleView) v);
        }
        idle(100);
    }

    /** Taps the row at position of the list with this id, once the list has it. */
    private static void tapRow(View root, int listId, int position) throws Exception {
        RecyclerView rv = root.findViewById(listId);
        waitFor(() -> {
            // Each round measures the list at 1080 by 4000 and lays it out, so rows bound from
            // data that arrived since the last round get view holders; the height keeps the wanted
            // position on screen.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The row root may not be the view with the click listener, so the tap goes to the first
        // view inside it that has one.
        tap(clickable(row));
    }

    private static View clickable(View v) {
        // Depth-first search: a view with a listener returns itself, and otherwise its first child
        // subtree holding a listener wins; if none is found, the view itself is returned.
        for (int i = 0; !v.hasOnClickListeners() && v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    private <T extends Activity> T open(Class<T> type) {
        // Takes the next started intent, checks its target, and builds it through start so
        // tearDown will destroy it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Waits for the TV's fetch and checks it got the whole file from the app's server. */
    private void assertTvGot(File f) throws Exception {
        // Waits until the last fetched URL ends with this file's name, then for the fetch to
        // finish; the byte count equal to the file length shows the whole file was read.
        waitFor(() -> f.getName().equals(url().substring(url().lastIndexOf('/') + 1)));
        assertTrue(tv.awaitIdle(5000));
        assertTrue(tv.getLastMediaUrl().endsWith(":8080/" + f.getName()));
        assertEquals(f.length(), tv.getLastMediaBytes());
    }

    /**
     * String.valueOf turns a null URL into "null", so checks made before any fetch do not throw.
     */
    private String url() { return String.valueOf(tv.getLastMediaUrl()); }

    /** The history of a type once it holds n rows (the app writes it in the background). */
    private List<History> history(int type, int n) throws InterruptedException {
        HistoryDao dao = AppDatabase.getInstance(app).historyDao();
        // Waits for the exact count n, so an extra history row also fails the test.
        waitFor(() -> dao.getHistories(type).size() == n);
        return dao.getHistories(type);
    }

    @Test
    public void castPhotoFromListAndStepToNext() throws Exception {
        connectTv();
        PhotoActivity list = start(PhotoActivity.class, null);
        tapRow(list.getWindow().getDecorView(), R.id.rvPhoto, 2); // row 0 is the camera tile
        PhotoShowActivity show = open(PhotoShowActivity.class);
        // Row 2 is b.jpg (files 1), and Next moves to c.png (files 2); each cast adds a photo row
        // of type 1.
        assertTvGot(files.get(1));
        tap(show.binding.btnNext);
        assertTvGot(files.get(2));
        history(1, 2);
    }

    @Test
    public void aPhotoWhoseNameHasASpaceReachesTheTv() throws Exception {
        File spaced = new File(files.get(1).getParentFile(), "b photo.jpg");
        Files.move(files.get(1).toPath(), spaced.toPath());
        // The list entry is replaced so the provider reports the renamed file.
        files.set(1, spaced);
        connectTv();
        PhotoActivity list = start(PhotoActivity.class, null);
        tapRow(list.getWindow().getDecorView(), R.id.rvPhoto, 2);
        open(PhotoShowActivity.class);
        // The space must arrive percent-encoded in the URL the TV fetches.
        waitFor(() -> url().endsWith(":8080/b%20photo.jpg"));
        assertTrue(tv.awaitIdle(5000));
        assertEquals(spaced.length(), tv.getLastMediaBytes());
    }

    @Test
    public void castVideoPauseSeekAndPlayTheQueuedOne() throws Exception {
        connectTv();
        VideoActivity list = start(VideoActivity.class, null);
        tapRow(list.getWindow().getDecorView(), R.id.rvVideo, 1);
        VideoShowActivity show = open(VideoShowActivity.class);
        assertTvGot(files.get(3));
        // While the video plays, btnPlay pauses both the TV and the local player.
        tap(show.binding.btnPlay);
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.getPlayState());
        int at = show.mediaPlayer.getCurrentPosition(); // the local copy paused with the TV
        tap(show.binding.btnForwardTo);
        // Forward adds 15000 ms to the paused position; paused at 2000 ms, the TV must get
        // MediaControl.seek:17000.
        waitFor(() -> tv.getCommands().contains("MediaControl.seek:" + (at + 15000)));
        tap(show.binding.btnVideoQueue);
        // The queue is the only fragment; its row 1 is two.mp4, files 4.
        VideoQueueFragment queue = (VideoQueueFragment) show.getSupportFragmentManager().getFragments().get(0);
        tapRow(queue.requireView(), R.id.rvVideo, 1);
        assertTvGot(files.get(4));
        history(2, 2);
    }

    @Test
    public void aVideoThatEndsMovesTheQueueOnToTheNext() throws Exception {
        connectTv();
        VideoActivity list = start(VideoActivity.class, null);
        tapRow(list.getWindow().getDecorView(), R.id.rvVideo, 1);
        open(VideoShowActivity.class);
        assertTvGot(files.get(3));
        // 61 s of looper time runs past the 60000 ms duration registered in setUp.
        idle(61000); // the 60 s video ends
        assertTvGot(files.get(4));
    }

    @Test
    public void castAudioFromList() throws Exception {
        connectTv();
        AudioActivity list = start(AudioActivity.class, null);
        tapRow(list.getWindow().getDecorView(), R.id.rvAudio, 0);
        open(AudioShowActivity.class);
        assertTvGot(files.get(5));
        // Type 3 holds audio history, and the stored path is the file's own path.
        assertEquals(files.get(5).getPath(), history(3, 1).get(0).getPath());
    }

    @Test
    public void recentListsHistoryByTypeAndOpensAgain() throws Exception {
        connectTv();
        HistoryDao dao = AppDatabase.getInstance(app).historyDao();
        // The last argument is the type that getHistories filters on: 1 photo, 2 video, 3 audio,
        // the same numbers the other tests check.
        dao.insertHistory(new History(files.get(0).getPath(), 1, 1));
        dao.insertHistory(new History(files.get(3).getPath(), 2, 2));
        dao.insertHistory(new History(files.get(4).getPath(), 5, 2));
        // A video row whose file does not exist; the recent list must drop it.
        dao.insertHistory(new History("/gone/deleted.mp4", 3, 2));
        dao.insertHistory(new History(files.get(5).getPath(), 4, 3));
        System.setProperty("api.video.base", "http://127.0.0.1:9/"); // Home's trending strip stays local
        MainActivity main = start(MainActivity.class, null);
        // Opens the recent tab, then its video section.
        tap(main.findViewById(R.id.btnRecent));
        tap(main.findViewById(R.id.btnVideo));
        RecyclerView videos = main.recentFragment.requireView().findViewById(R.id.rvVideo);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);
        assertEquals(2, dao.getHistories(2).size()); // the deleted file's row is pruned
        // findViewById on a view returns that view when its own id matches, so the list itself
        // serves as the root; row 1 is one.mp4, files 3.
        tapRow(videos, R.id.rvVideo, 1); // newest first: two.mp4, one.mp4
        open(VideoShowActivity.class);
        assertTvGot(files.get(3));
    }

    @Test
    public void imageSharedByAnotherAppOpensPreviewThatCasts() throws Exception {
        connectTv();
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/0"));
        start(OpenAppActivity.class, share);
        // OpenAppActivity is given 4.5 s of looper time to hand off to the preview.
        idle(4500);
        PhotoPreviewActivity preview = open(PhotoPreviewActivity.class);
        File copy = new File(preview.mPath);
        assertNotEquals(files.get(0), copy); // copied out of the other app's provider
        // The copy holds the same 1000 bytes as a.jpg.
        assertArrayEquals(Files.readAllBytes(files.get(0).toPath()), Files.readAllBytes(copy.toPath()));
        tap(preview.binding.btnShareTo);
        assertTvGot(copy);
        history(1, 1);
    }

    @Test
    public void backFromAVideoOrAudioPreviewOpensTheMainScreenAndClosesIt() throws Exception {
        for (Class<? extends Activity> type : List.of(VideoPreviewActivity.class, AudioPreviewActivity.class)) {
            // The path travels in an extra keyed by the activity's canonical name; here it is
            // song.mp3.
            Activity preview = start(type, new Intent(app, type).putExtra(type.getCanonicalName(), files.get(5).getPath()));
            tap(preview.findViewById(R.id.btnBack));
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(preview.isFinishing());
            screens.remove(screens.size() - 1).pause().stop().destroy(); // frees port 8080 for the next
        }
    }

    @Test
    public void audioAlbumRecordsAClipUnderANameListsItAndCastsIt() throws Exception {
        connectTv();
        AudioActivity audio = start(AudioActivity.class, null);
        // btnAlbum switches to folders; row 0 is the one DCIM folder holding every file.
        tap(audio.binding.btnAlbum);
        tapRow(audio.getWindow().getDecorView(), R.id.rvFolder, 0);
        AudioAlbumActivity album = open(AudioAlbumActivity.class);
        // The album's controller is kept so it can be paused and resumed after the recording is
        // saved.
        ActivityController<?> albumScreen = screens.get(screens.size() - 1);
        File folder = files.get(5).getParentFile();
        assertEquals(folder.getPath(), album.mFolderPath);

        tap(album.binding.btnRecorder);
        AudioRecorderActivity rec = open(AudioRecorderActivity.class);
        tap(rec.binding.btnStartRecord);
        assertEquals(AudioRecorderActivity.StateRecording.START, rec.mStateRecording);
        Files.write(new File(rec.filePath).toPath(), new byte[]{1, 2, 3}); // what the microphone wrote
        tap(rec.binding.btnSaveRecord);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edFileName)).setText(" memo ");
        tap(dialog.findViewById(R.id.btnOk));
        File saved = new File(folder, "memo.mp3");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
        // The recording is moved, not copied, so its temporary file must be gone.
        assertFalse(new File(rec.filePath).exists());
        // The last broadcast must be a media scan request for the saved file's URI.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertTrue(rec.isFinishing());

        files.add(saved); // the media scanner indexes it and tells the loaders
        // query registered each cursor for change notification, so this change makes the audio
        // loaders reload.
        app.getContentResolver().notifyChange(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        albumScreen.pause().resume();
        // The saved file is index 6 with date_added 994, after song.mp3's 995, and is expected in
        // row 1.
        tapRow(album.getWindow().getDecorView(), R.id.rvAudio, 1);
        open(AudioShowActivity.class);
        assertTvGot(saved);
    }

    @Test
    public void aRecordingThatCannotBeMovedToItsFolderSaysSo() throws Exception {
        // The folder is never created, so moving the recording into it fails.
        Intent intent = new Intent(app, AudioRecorderActivity.class)
                .putExtra(AudioRecorderActivity.class.getCanonicalName(), new File(app.getFilesDir(), "gone").getPath());
        AudioRecorderActivity rec = start(AudioRecorderActivity.class, intent);
        tap(rec.binding.btnStartRecord);
        Files.write(new File(rec.filePath).toPath(), new byte[]{1, 2, 3});
        tap(rec.binding.btnSaveRecord);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edFileName)).setText("memo");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // The failure must be reported with the app's generic error string as a toast.
        assertEquals(rec.getString(R.string.an_error_has_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castWithoutTvOpensTheDeviceScreen() throws Exception {
        PhotoActivity list = start(PhotoActivity.class, null);
        // connectTv is not called here, so no TV is set and tapping a photo opens the device
        // picker instead of the show screen.
        tapRow(list.getWindow().getDecorView(), R.id.rvPhoto, 1);
        open(DeviceActivityNew.class);
        Intent intent = new Intent(app, PhotoPreviewActivity.class).putExtra(PhotoPreviewActivity.class.getCanonicalName(), files.get(0).getPath());
        // The preview's share button sends the user to the device picker in the same way.
        tap(start(PhotoPreviewActivity.class, intent).binding.btnShareTo);
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The file server serves only the files added to it, whole or by byte range. */
    @Test
    public void fileServerServesAddedFilesWithRanges() throws Exception {
        // Port 0 picks a free port, read back through getListeningPort; stopping in finally frees
        // it even when an assertion fails.
        StreamingWebServer server = new StreamingWebServer(0);
        server.start();
        try {
            File f = files.get(3);
            byte[] bytes = Files.readAllBytes(f.toPath());
            server.addFile("one.mp4", f.getPath());
            String base = "http://127.0.0.1:" + server.getListeningPort() + "/";
            HttpURLConnection c = get(base + "one.mp4", null);
            assertEquals(200, c.getResponseCode());
            assertEquals("video/mp4", c.getContentType());
            assertArrayEquals(bytes, read(c));
            // Range ends are inclusive: bytes=10-19 gives 10 bytes and 206, with Content-Range
            // "bytes 10-19/1300". copyOfRange's end of 20 is exclusive.
            c = get(base + "one.mp4", "bytes=10-19");
            assertEquals(206, c.getResponseCode());
            assertEquals("bytes 10-19/" + bytes.length, c.getHeaderField("Content-Range"));
            assertArrayEquals(java.util.Arrays.copyOfRange(bytes, 10, 20), read(c));
            // A suffix range returns the last five bytes, 1295 to 1299 of the 1300.
            c = get(base + "one.mp4", "bytes=-5");
            assertArrayEquals(java.util.Arrays.copyOfRange(bytes, bytes.length - 5, bytes.length), read(c));
            // A start equal to the length, 1300, lies past the last byte, 1299, so the server must
            // answer 416.
            assertEquals(416, get(base + "one.mp4", "bytes=" + bytes.length + "-").getResponseCode());
            assertEquals(404, get(base + "two.mp4", null).getResponseCode()); // on disk, never added
            // An encoded ../ path must not reach any file.
            assertEquals(404, get(base + "..%2Fone.mp4", null).getResponseCode());
        } finally {
            server.stop();
        }
    }

    private static HttpURLConnection get(String url, String range) throws Exception {
        // openConnection does not connect; the request goes out on the first getResponseCode or
        // getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) c.setRequestProperty("Range", range);
        return c;
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        // try-with-resources closes the stream after it has been read in full.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
