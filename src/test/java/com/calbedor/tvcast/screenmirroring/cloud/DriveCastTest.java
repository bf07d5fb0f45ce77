package com.calbedor.tvcast.screenmirroring.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDrivePhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveVideoFragment;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveAudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDrivePhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveVideoShowActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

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

import java.util.List;
import java.util.stream.Collectors;

import servers.DriveServer;

/** J17: Drive sign-in (an account on the phone, chosen before), listing, casting photo, video and audio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DriveCastTest.ShadowCredential.class, DriveCastTest.ShadowDeviceAccounts.class})
public class DriveCastTest extends CloudTestBase {
    /** Google Play services hand out the OAuth token; here a fixed one. */
    @Implements(GoogleAccountCredential.class)
    public static class ShadowCredential {
        @Implementation
        protected String getToken() {
            return "drive-token";
        }
    }

    /** The phone's accounts are one list for every context, as on a device (Robolectric keeps one per context). */
    @Implements(AccountManager.class)
    public static class ShadowDeviceAccounts extends ShadowAccountManager {
        @Implementation
        protected static AccountManager get(Context context) {
            return (AccountManager) context.getApplicationContext().getSystemService(Context.ACCOUNT_SERVICE);
        }
    }

    private DriveServer server;

    @Before
    public void signIn() throws Exception {
        server = new DriveServer(0, folder);
        server.start();
        System.setProperty("drive.root.url", server.getBaseUrl());
        System.setProperty("drive.download.url", server.getDownloadUrlPrefix());
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.google"));
        prefs().edit().putString("selected-account", "user@example.com").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("drive.root.url");
        System.clearProperty("drive.download.url");
    }

    @Test
    public void listsTheDriveAndCastsPhotoVideoAndAudio() throws Exception {
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        assertEquals(List.of("beach.jpg"), names(screen.mFilesPhoto));
        assertEquals(List.of("clip.mp4"), names(screen.mFilesVideo));
        assertEquals(List.of("song.mp3"), names(screen.mFilesAudio));

        // The photo is downloaded through the Drive API and served to the TV by the app's own file server.
        ActivityController<?> show = tapFirstRow(screen, GoogleDrivePhotoFragment.class);
        assertTrue(show.get() instanceof GoogleDrivePhotoShowActivity);
        assertTrue(assertTvFetched("beach.jpg").endsWith(":8080/" + ((GoogleDriveFile) screen.mFilesPhoto.get(0)).getId() + ".jpg"));
        show.pause().stop().destroy();

        screen.binding.btnVideo.performClick();
        show = tapFirstRow(screen, GoogleDriveVideoFragment.class);
        assertTrue(show.get() instanceof GoogleDriveVideoShowActivity);
        assertTrue(assertTvFetched("clip.mp4").startsWith("MediaPlayer.playMedia:" + server.getDownloadUrlPrefix()));
        show.pause().stop().destroy();

        screen.binding.btnAudio.performClick();
        show = tapFirstRow(screen, GoogleDriveAudioFragment.class);
        assertTrue(show.get() instanceof GoogleDriveAudioShowActivity);
        assertTrue(assertTvFetched("song.mp3").startsWith("MediaPlayer.playMedia:" + server.getDownloadUrlPrefix()));
        show.pause().stop().destroy();
    }

    @Test
    public void aListingThatFailsStillShowsTheTabsEmptyAndHidesTheProgress() throws Exception {
        server.stop();
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        assertEquals(3, screen.binding.viewPager.getAdapter().getCount());
        assertTrue(screen.mProgressDialog == null && screen.mFilesPhoto.isEmpty());
    }

    @Test
    public void aSavedAccountGoneFromThePhoneAsksToSignInAgainAndCancellingCloses() {
        prefs().edit().putString("selected-account", "gone@example.com").commit();
        GoogleDriveActivity screen = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.btnSignInGoogle.getVisibility());
        assertEquals(View.GONE, screen.binding.contentLayout.getVisibility());
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, signIn.requestCode);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE);
    }

    private static List<String> names(List<?> files) {
        return files.stream().map(f -> ((GoogleDriveFile) f).getName()).collect(Collectors.toList());
    }
}
