package com.calbedor.tvcast.screenmirroring.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxAudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxPhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxVideoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxPhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxVideoFragment;
import com.dropbox.core.v2.files.Metadata;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import servers.DropboxServer;

/** J18: Dropbox sign-in (a stored OAuth token), listing, shared and direct links, casting, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class DropboxCastTest extends CloudTestBase {
    private DropboxServer server;

    @Before
    public void signIn() throws Exception {
        server = new DropboxServer(0, folder);
        server.start();
        System.setProperty("dropbox.host", server.getHost());
        DropboxClientFactory.sDbxClient = null;
        prefs().edit().putString("access-token", "user-token").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("dropbox.host");
        // PicassoClient outlives the test's Application: shut it down while its receiver is still registered.
        if (PicassoClient.getPicasso() != null) PicassoClient.getPicasso().shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        DropboxClientFactory.sDbxClient = null;
    }

    @Test
    public void listsTheFolderAndCastsPhotoVideoAndAudioThroughTheirDirectLinks() throws Exception {
        DropBoxActivity screen = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        assertEquals(List.of("beach.jpg"), names(screen.mFilesPhoto));
        assertEquals(List.of("clip.mp4"), names(screen.mFilesVideo));
        assertEquals(List.of("song.mp3"), names(screen.mFilesAudio));

        ActivityController<?> show = tapFirstRow(screen, DropBoxPhotoFragment.class);
        assertTrue(show.get() instanceof DropBoxPhotoShowActivity);
        assertTrue(assertTvFetched("beach.jpg").startsWith("MediaPlayer.displayImage:" + server.getBaseUrl() + "cd/"));
        show.pause().stop().destroy();

        screen.binding.btnVideo.performClick();
        show = tapFirstRow(screen, DropBoxVideoFragment.class);
        assertTrue(show.get() instanceof DropBoxVideoShowActivity);
        assertTrue(assertTvFetched("clip.mp4").startsWith("MediaPlayer.playMedia:" + server.getBaseUrl() + "cd/"));
        show.pause().stop().destroy();

        screen.binding.btnAudio.performClick();
        show = tapFirstRow(screen, DropBoxAudioFragment.class);
        assertTrue(show.get() instanceof DropBoxAudioShowActivity);
        assertTrue(assertTvFetched("song.mp3").startsWith("MediaPlayer.playMedia:" + server.getBaseUrl() + "cd/"));
        show.pause().stop().destroy();
    }

    @Test
    public void signOutRevokesTheTokenSoAListingWithItShowsTheError() throws Exception {
        DropBoxActivity screen = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        waitFor(() -> screen.binding.viewPager.getAdapter() != null);
        screen.confirmSignOut();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.isRevoked("user-token") && !screen.hasDropBoxToken());
        assertFalse(DropboxClientFactory.haveClient());

        // A copy of the revoked token is refused by Dropbox: the listing fails with the code's message.
        prefs().edit().putString("access-token", "user-token").commit();
        DropBoxActivity again = Robolectric.buildActivity(DropBoxActivity.class).setup().get();
        String error = again.getString(R.string.an_error_has_occurred);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.mProgressDialog == null && again.mFilesPhoto.isEmpty());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("drop-box-smart-cast", Context.MODE_PRIVATE);
    }

    private static List<String> names(List<?> files) {
        return files.stream().map(f -> ((Metadata) f).getName()).collect(Collectors.toList());
    }
}
