/*
 * Casts files from Drive and Dropbox screens to a ConnectableDevice under Robolectric. setUp
 * writes four files into a temporary folder, serves them through DriveServer and DropboxServer,
 * and points the app at those servers with system properties. It then stores the sign-in
 * preferences and a phone account and hands the connected device to StreamingManager. Each test
 * builds a screen, waits for its pager adapter, then calls cast. cast taps a tab's first row,
 * builds the show activity from the started intent and waits until the device has fetched the
 * whole file. waitFor alternates looper time with real sleeps so server and client threads can
 * progress, and tearDown clears the properties, client and device again.
 */
package com.calbedor.tvcast.screenmirroring.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxAudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxPhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxVideoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxPhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxVideoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDrivePhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveVideoFragment;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveAudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDrivePhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveVideoShowActivity;
import com.connectsdk.device.ConnectableDevice;
import com.dropbox.core.v2.files.Metadata;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import servers.DriveServer;
import servers.DropboxServer;

/** J17 and J18: sign in to Drive / Dropbox, list a folder, cast its photo, video and audio to a stand-in TV (players: forward moves the TV). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CloudCastTest.ShadowCredential.class, CloudCastTest.ShadowDeviceAccounts.class})
public class CloudCastTest {
    /** Play services hand out the Drive OAuth token; here a fixed one. */
    @Implements(GoogleAccountCredential.class)
    public static class ShadowCredential {
        @Implementation
        protected String getToken() {
            return "drive-token";
        }
    }

    /** One account list for every context, as on a phone (Robolectric keeps one per context). */
    @Implements(AccountManager.class)
    public static class ShadowDeviceAccounts extends ShadowAccountManager {
        @Implementation
        protected static AccountManager get(Context context) {
            // Every caller gets the Application's AccountManager, so the account added in setUp
            // through the Application is also seen by the activities' own contexts.
            return (AccountManager) context.getApplicationContext().getSystemService(Context.ACCOUNT_SERVICE);
        }
    }

    // Temporary folder served by both servers; size reads the expected byte counts from it.
    private Path folder;
    private ConnectableDevice tv;
    // Index in the device's command list where the current cast began; set by cast and read by
    // sent.
    private int commandsSeen;
    private DriveServer drive;
    private DropboxServer dropbox;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("cloud");
        Files.write(folder.resolve("beach.jpg"), new byte[3000]);
        Files.write(folder.resolve("clip.mp4"), new byte[5000]);
        Files.write(folder.resolve("song.mp3"), new byte[7000]);
        Files.write(folder.resolve("notes.txt"), new byte[10]);
        drive = new DriveServer(0, folder);
        drive.start();
        dropbox = new DropboxServer(0, folder);
        dropbox.start();
        // Set before any screen is built, so the screens' clients reach the local servers; the
        // URLs are read only after both servers have started.
        System.setProperty("drive.root.url", drive.getBaseUrl());
        System.setProperty("drive.download.url", drive.getDownloadUrlPrefix());
        System.setProperty("dropbox.host", dropbox.getHost());
        // Signed in: a Google account on the phone chosen before, and a Dropbox OAuth token.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.google"));
        // Names the account added just above; the sign-in test stores a name that is not on the
        // phone instead.
        prefs("google-drive-smart-cast").edit().putString("selected-account", "user@example.com").commit();
        prefs("drop-box-smart-cast").edit().putString("access-token", "user-token").commit();
        // Cleared so no Dropbox client built by an earlier test, with its host or token, is
        // reused.
        DropboxClientFactory.sDbxClient = null;
        // Android starts the manifest's providers with the app (Picasso.get() takes its context there);
        // the screens' local MediaPlayer prepares any URL, as a phone's would.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every source the local MediaPlayer opens reports a 60000 ms duration and prepares with
        // no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        tv = new ConnectableDevice("Living room TV", "127.0.0.1", 8001);
        tv.connect();
        // Connecting is not immediate, so setUp waits until the device reports connected before
        // handing it to StreamingManager.
        waitFor(tv::isConnected);
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(tv);
    }

    @After
    public void tearDown() {
        // The device is detached before the servers stop, so no later cast command targets it.
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(null);
        drive.stop();
        dropbox.stop();
        System.clearProperty("drive.root.url");
        System.clearProperty("drive.download.url");
        System.clearProperty("dropbox.host");
        DropboxClientFactory.sDbxClient = null;
        // PicassoClient outlives the test's Application: shut it down while its receiver is registered.
        if (PicassoClient.getPicasso() != null) PicassoClient.getPicasso().shutdown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void driveListsTheFilesAndCastsPhotoVideoAndAudio() throws Exception {
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        // notes.txt appears in none of the lists; names keeps the tab order photo, video, audio.
        assertEquals(List.of(List.of("beach.jpg"), List.of("clip.mp4"), List.of("song.mp3")), names(screen.mFilesPhoto, screen.mFilesVideo, screen.mFilesAudio));

        // The photo is downloaded through the Drive API and served to the TV by the app's own file server.
        assertTrue(cast(screen, GoogleDrivePhotoFragment.class, GoogleDrivePhotoShowActivity.class, "beach.jpg", false)
                .endsWith(":8080/" + ((GoogleDriveFile) screen.mFilesPhoto.get(0)).getId() + ".jpg"));
        // The tab button selects the video page before cast looks for that page's fragment.
        screen.binding.btnVideo.performClick();
        assertTrue(cast(screen, GoogleDriveVideoFragment.class, GoogleDriveVideoShowActivity.class, "clip.mp4", true)
                .startsWith("MediaPlayer.playMedia:" + drive.getDownloadUrlPrefix()));
        screen.binding.btnAudio.performClick();
        assertTrue(cast(screen, GoogleDriveAudioFragment.class, GoogleDriveAudioShowActivity.class, "song.mp3", true)
                .startsWith("MediaPlayer.playMedia:" + drive.getDownloadUrlPrefix()));
    }

    @Test
    public void dropboxListsTheFolderAndCastsPhotoVideoAndAudioByTheirDirectLinks() throws Exception {
        DropBoxActivity screen = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        assertEquals(List.of(List.of("beach.jpg"), List.of("clip.mp4"), List.of("song.mp3")), names(screen.mFilesPhoto, screen.mFilesVideo, screen.mFilesAudio));

        // Dropbox items are expected to be cast by links under this server's "cd/" path, not
        // through the app's file server.
        String direct = dropbox.getBaseUrl() + "cd/";
        assertTrue(cast(screen, DropBoxPhotoFragment.class, DropBoxPhotoShowActivity.class, "beach.jpg", false).startsWith("MediaPlayer.displayImage:" + direct));
        screen.binding.btnVideo.performClick();
        assertTrue(cast(screen, DropBoxVideoFragment.class, DropBoxVideoShowActivity.class, "clip.mp4", true).startsWith("MediaPlayer.playMedia:" + direct));
        screen.binding.btnAudio.performClick();
        assertTrue(cast(screen, DropBoxAudioFragment.class, DropBoxAudioShowActivity.class, "song.mp3", true).startsWith("MediaPlayer.playMedia:" + direct));
    }

    @Test
    public void theListsAreStillThereAfterTheScreenIsRecreated() throws Exception {
        ActivityController<DropBoxActivity> dropboxScreen = Robolectric.buildActivity(DropBoxActivity.class).setup();
        waitFor(() -> dropboxScreen.get().binding.viewPager.getAdapter() != null);
        dropboxScreen.recreate(); // as a rotation does
        // The cast succeeds only if the recreated screen still fills its list, because cast waits
        // for a first row.
        assertTrue(cast(dropboxScreen.get(), DropBoxPhotoFragment.class, DropBoxPhotoShowActivity.class, "beach.jpg", false).startsWith("MediaPlayer.displayImage:"));
        ActivityController<GoogleDriveActivity> driveScreen = Robolectric.buildActivity(GoogleDriveActivity.class).setup();
        waitFor(() -> driveScreen.get().binding.viewPager.getAdapter() != null);
        driveScreen.recreate();
        assertTrue(cast(driveScreen.get(), GoogleDrivePhotoFragment.class, GoogleDrivePhotoShowActivity.class, "beach.jpg", false).contains(":8080/"));
    }

    @Test
    public void dropboxSignOutRevokesTheTokenSoAListingWithItShowsTheError() throws Exception {
        DropBoxActivity screen = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        screen.confirmSignOut();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both sides must show the sign-out: the server has the token revoked and the screen no
        // longer holds it.
        waitFor(() -> dropbox.isRevoked("user-token") && !screen.hasDropBoxToken());
        assertFalse(DropboxClientFactory.haveClient());

        // An old copy of the revoked token is refused: the listing fails with the code's message.
        prefs("drop-box-smart-cast").edit().putString("access-token", "user-token").commit();
        DropBoxActivity again = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        String error = again.getString(R.string.an_error_has_occurred);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Checks that the failed listing left the progress field null and the photo list empty.
        assertTrue(again.mProgressDialog == null && again.mFilesPhoto.isEmpty());
    }

    @Test
    public void aDriveListingThatFailsStillShowsTheTabsEmptyAndHidesTheProgress() throws Exception {
        // The server is stopped before the screen is built, so its first listing fails.
        drive.stop();
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        // The pager still holds three tabs, which stay empty.
        assertEquals(3, screen.binding.viewPager.getAdapter().getCount());
        assertTrue(screen.mProgressDialog == null && screen.mFilesPhoto.isEmpty());
    }

    @Test
    public void aSavedDriveAccountGoneFromThePhoneAsksToSignInAgainAndCancellingCloses() {
        // This account was never added to the phone, so the screen cannot find it and asks to sign
        // in again.
        prefs("google-drive-smart-cast").edit().putString("selected-account", "gone@example.com").commit();
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.btnSignInGoogle.getVisibility());
        assertEquals(View.GONE, screen.binding.contentLayout.getVisibility());
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, signIn.requestCode);
        // Answering the sign-in request with RESULT_CANCELED must finish the screen.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    /** Taps the first row of the tab, opens the show screen it starts, and returns the TV's command once it fetched the whole file (a player also taps forward). */
    private String cast(FragmentActivity screen, Class<? extends Fragment> tab, Class<?> shows, String name, boolean player) throws Exception {
        // The tab's fragment and its view can appear after the pager adapter, so cast waits for
        // both.
        waitFor(() -> findTab(screen, tab) != null && findTab(screen, tab).getView() != null);
        RecyclerView list = find(findTab(screen, tab).getView(), RecyclerView.class::isInstance);
        waitFor(() -> list.getChildCount() > 0);
        // Recorded before the tap, so the awaited command, sent() and the returned command all
        // refer to this cast only.
        commandsSeen = tv.getCommands().size();
        // Clicks the first view in the row, the row itself included, that has a click listener.
        find(list.getChildAt(0), View::hasOnClickListeners).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(shows.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> show = Robolectric.buildActivity(shows.asSubclass(Activity.class), next).setup();
        // Waits for a new command whose text ends with a colon and the URL the device last
        // fetched, so the command names that URL.
        waitFor(() -> tv.getCommands().size() > commandsSeen && tv.getCommands().get(commandsSeen).endsWith(":" + tv.getLastMediaUrl()));
        assertTrue(tv.awaitIdle(10000));
        // Waits until the device has read the whole file, for example 5000 bytes for clip.mp4.
        waitFor(() -> tv.getLastMediaBytes() == size(name));
        if (player) { // the item is cast once, and one forward tap moves the TV 15 s on from where it plays
            RippleView forward = show.get().findViewById(R.id.btnForwardTo);
            assertNotNull("the player shows its controls", forward);
            // getField finds only public fields, so the show activity must expose mediaPlayer
            // publicly.
            Field local = show.get().getClass().getField("mediaPlayer");
            // Worked example: if the local player is at 0 ms, one forward tap must send a seek to
            // 15000.
            int at = ((MediaPlayer) local.get(show.get())).getCurrentPosition();
            ripple(forward);
            waitFor(() -> sent().contains("MediaControl.seek:" + (at + 15000)));
            // Exactly one play command since the tap: forward must seek rather than start the item
            // again.
            assertEquals(1, sent().stream().filter(command -> command.startsWith("MediaPlayer.playMedia:")).count());
        }
        // The show screen is destroyed before the next cast so its player does not keep running.
        show.pause().stop().destroy();
        return tv.getCommands().get(commandsSeen);
    }

    /** The commands the TV got since the row was tapped. */
    private List<String> sent() {
        List<String> commands = tv.getCommands();
        // subList is a view over the list the device returned, taken just before use.
        return commands.subList(commandsSeen, commands.size());
    }

    /** A RippleView reports its tap when the ripple animation ends, which needs drawing; end it here. */
    private static void ripple(RippleView view) throws Exception {
        // Reads the private listener field and calls it directly, skipping the animation a real
        // tap waits for.
        Field f = RippleView.class.getDeclaredField("onCompletionListener");
        f.setAccessible(true);
        ((RippleView.OnRippleCompleteListener) f.get(view)).onComplete(view);
    }

    private long size(String name) {
        // File.length gives the byte count written in setUp, such as 3000 for beach.jpg.
        return folder.resolve(name).toFile().length();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each giving 100 ms of looper time and 20 ms of real sleep: about 6 s
        // of wall time and 30 s of looper time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One last idle runs what the final round posted before the condition is checked; a
        // condition still false fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Fragment findTab(FragmentActivity screen, Class<? extends Fragment> tab) {
        // Returns the first attached fragment of the wanted class, or null while none is attached
        // yet.
        return screen.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, java.util.function.Predicate<View> wanted) {
        // Depth-first, with the view itself tested before its children; returns null when nothing
        // matches.
        if (wanted.test(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    private static SharedPreferences prefs(String name) {
        // The same named preference files the app reads, on the test's Application.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static List<List<String>> names(List<?>... tabs) {
        // Dropbox entries are Metadata; any other element is read as a GoogleDriveFile.
        return java.util.Arrays.stream(tabs).map(tab -> tab.stream().map(f -> f instanceof Metadata
                ? ((Metadata) f).getName() : ((GoogleDriveFile) f).getName()).collect(Collectors.toList())).collect(Collectors.toList());
    }
}
