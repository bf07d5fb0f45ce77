/*
 * Drives the language list, the settings and Me screens, the rating dialog, the remote-config
 * update prompt and the push service through activities and services built by Robolectric. Each
 * test reads its result from shared preferences, the next started intent, the latest dialog or
 * toast, or the NotificationManager shadow. setUp wipes the app's preferences and sets the
 * api.video.base property, so each test starts from defaults whatever order JUnit picks. The
 * helpers tap ripple buttons, drain the main looper, build notification messages and poll remote
 * config until a value lands.
 */
package com.calbedor.tvcast.screenmirroring.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.services.MyFirebaseMessagingService;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.DialogConfirmRestart;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.calbedor.tvcast.screenmirroring.ui.home.MeFragment;
import com.calbedor.tvcast.screenmirroring.ui.setting.LanguageActivity;
import com.calbedor.tvcast.screenmirroring.ui.setting.SettingActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** J25 language, J26 settings and Me, J28 rating, J29 update prompt, J33 push, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguagePushTest {
    /**
     * Market URI that the rate and update buttons are expected to open; tests compare it with the
     * data string of the next started intent.
     */
    private static final String STORE = "market://details?id=com.calbedor.tvcast.screenmirroring";
    /**
     * Default locale saved before each test and restored in tearDown, so a locale change made
     * during one test cannot carry into the next.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // commit writes synchronously, so the language, rating index, first-review and updated-app
        // values are back to their defaults before the activity is built.
        App.getPrefManager().editor.clear().commit();
        System.setProperty("api.video.base", "http://127.0.0.1:9/api/webcontent/");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        System.clearProperty("api.video.base");
    }

    @Test
    public void switchLanguageThenRestartShowsFrenchTexts() {
        // Starts the flag at false, so the check after the restart proves that the confirm path
        // set it.
        App.getPrefManager().setLanguageChange(false);
        // settingsTitle builds a fresh SettingActivity on each call, so this English baseline and
        // the French check at the end both read the language stored at that moment.
        assertEquals("Settings", settingsTitle());
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(16, a.languageAdapter.getItemCount());
        // Row 13 is not laid out until the list scrolls to it; idling for 100 ms lets the
        // RecyclerView bind it, otherwise findViewHolderForAdapterPosition gives null and the
        // click throws. The test expects this row to store "France".
        a.binding.recyclerView.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        a.binding.recyclerView.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.itemLanguage).performClick();
        // The tick only opens DialogConfirmRestart; nothing is asserted until its Yes button is
        // pressed.
        a.binding.btnTick.performClick();
        ((DialogConfirmRestart) ShadowDialog.getLatestDialog()).binding.btnYes.performClick();
        assertTrue(a.isFinishing());
        assertTrue(App.getPrefManager().isLanguageChange());
        assertEquals("France", App.getPrefManager().getLanguage());
        assertEquals("Paramètres", settingsTitle());
    }

    @Test
    public void settingsAndMePageOpenTheirTargets() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each getNextStartedActivity call pops one intent, so the three checks below read the
        // intents in click order.
        tap(s.binding.btnPrivacyPolicy);
        assertEquals(s.getString(R.string.link_policy), shadowOf(s).getNextStartedActivity().getDataString());
        tap(s.binding.btnShare);
        // The share button starts a chooser, and the shared intent sits in EXTRA_INTENT; the typed
        // getParcelableExtra overload exists from API 33.
        Intent share = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calbedor.tvcast.screenmirroring"));
        tap(s.binding.btnPremium);
        assertEquals(BillingStandard1Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.btnMe.performClick();
        // Lets the fragment transaction started by btnMe commit before the fragment list is
        // searched.
        idle();
        MeFragment me = null;
        // If no MeFragment was added, me stays null and the next line fails with a
        // NullPointerException.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = (MeFragment) f;
        assertEquals("v4.2.106", me.binding.tvAppVersion.getText().toString());
        // Drops whatever MainActivity started during setup, so the next read is the intent from
        // the language button.
        shadowOf(main).clearNextStartedActivities();
        me.binding.btnLanguage.performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 5 stars followed by Rate now is expected to open the store, hide the rating layout and
        // store 5.
        tap(me.binding.btnRate5);
        tap(me.binding.btnRateNow);
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, me.binding.rateLayout.getVisibility());
        assertEquals(5, App.getPrefManager().getRatingAppIndex());
    }

    @Test
    public void rateWithTwoThenFiveStars() {
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = c.get();
        tap(s.binding.btnRate);
        AppReviewDialog d = (AppReviewDialog) ShadowDialog.getLatestDialog();
        // 2 stars: the dialog closes with a thank-you toast, no store page opens and the index
        // becomes 2.
        tap(d.binding.btnRate2);
        tap(d.binding.btnSubmit);
        assertFalse(d.isShowing());
        assertEquals(s.getString(R.string.thank_you_for_rating_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals(2, App.getPrefManager().getRatingAppIndex());

        tap(s.binding.btnRate);
        d = (AppReviewDialog) ShadowDialog.getLatestDialog();
        // A second rating overwrites the stored index, here with 5, and this time the store opens.
        tap(d.binding.btnRate5);
        tap(d.binding.btnSubmit);
        assertEquals(STORE, shadowOf(s).getNextStartedActivity().getDataString());
        assertEquals(5, App.getPrefManager().getRatingAppIndex());
        // The rate button is only checked after a pause and resume, the point at which the
        // activity is expected to reread the stored rating.
        c.pause().resume();
        assertEquals(View.GONE, s.binding.btnRate.getVisibility());
    }

    @Test
    public void raisedVersionCodeShowsUpdatePrompt() throws Exception {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        // BIG_VERSION_CODE at 106 brings no UpdateDialog; raised to 107 it brings one, so the
        // prompt follows a raise of that value.
        awaitVersionCode(rc, 106);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // The XML defaults are copied into a mutable map, so only BIG_VERSION_CODE changes and
        // every other key keeps its default value.
        Map<String, Object> defaults = new HashMap<>(DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults));
        defaults.put("BIG_VERSION_CODE", "107");
        // setDefaultsAsync completes later, which is why the next line polls instead of reading at
        // once.
        rc.setDefaultsAsync(defaults);
        awaitVersionCode(rc, 107);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateDialog d = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        tap(d.binding.btnUpdate);
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(App.getPrefManager().getUpdatedApp());
    }

    @Test
    public void pushMessageShowsNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // message builds a notification message rather than a data-only one; the service is
        // expected to post it under id 1234 on a channel named "Information".
        service.onMessageReceived(message("Weekend sale", "All plans 50% off"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(1234);
        assertEquals("Weekend sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("All plans 50% off", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Information", nm.getNotificationChannel(n.getChannelId()).getName().toString());
    }

    // ---- rules and branches ----

    @Test
    public void submitWithoutStarKeepsDialogOpen() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(s.binding.btnRate);
        AppReviewDialog d = (AppReviewDialog) ShadowDialog.getLatestDialog();
        // Submit with no star chosen: the dialog stays open, a toast asks for a star and
        // isFirstReviewApp stays true, so nothing is recorded.
        tap(d.binding.btnSubmit);
        assertTrue(d.isShowing());
        assertEquals(s.getString(R.string.you_must_choose_star), ShadowToast.getTextOfLatestToast());
        assertTrue(App.getPrefManager().isFirstReviewApp());
    }

    @Test
    public void languageFromNotificationScreenGoesHomeWithoutDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("from_notification_screen", true);
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // Calling onLanguageClick directly avoids laying out the list; index 1 is expected to
        // store the code "es".
        a.onLanguageClick(a.languages.get(1), 1);
        a.binding.btnTick.performClick();
        // Opened from the notification screen, confirming shows no restart dialog; it starts
        // MainActivity and finishes instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("es", App.getPrefManager().getLanguageCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dataOnlyPushShowsNothing() {
        // Without the gcm.n keys the message carries only data, and the service is expected to
        // post no notification at all.
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("promo", "1");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(nm).size());
    }

    // ---- helpers ----

    private static String settingsTitle() {
        // The activity built here is never destroyed; only its header text is read.
        return Robolectric.buildActivity(SettingActivity.class).setup().get().binding.headerTitle.getText().toString();
    }

    private static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        b.putString("from", "sender");
        // "gcm.n.e" set to "1" makes RemoteMessage treat the bundle as carrying a notification, so
        // getNotification returns the title and body below.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        return new RemoteMessage(b);
    }

    private static void awaitVersionCode(FirebaseRemoteConfig rc, long code) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about 5 s in all, and idles the main looper each round
        // so remote-config callbacks posted there can run. The final assertEquals turns a timeout
        // into a failure that shows the expected and actual values.
        for (int i = 0; i < 200 && rc.getLong("BIG_VERSION_CODE") != code; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(code, rc.getLong("BIG_VERSION_CODE"));
    }

    /** Runs a RippleView's ripple to its end, which is when the app's listener fires. */
    private static void tap(RippleView v) {
        // Starts the ripple at point (1, 1), inside the view.
        v.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The loop stops at 200 draws; if the ripple needed more frames, the listener would not
        // fire and the assertions after the tap would fail.
        for (int i = 0; i < 200; i++) v.draw(canvas);
        idle();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
