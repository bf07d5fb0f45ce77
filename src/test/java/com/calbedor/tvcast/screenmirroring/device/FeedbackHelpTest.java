/*
 * Robolectric tests for DeviceActivityNew's feedback button and help menu. A local FeedbackServer
 * on a port chosen by the system receives the feedback posts, and the app finds it through the
 * api.feedback.base system property. The post is sent off the main thread, so awaitPosts
 * alternates looper idling with real sleeps until the server has the expected count. The help test
 * keeps one PopupMenu and fires each item in turn. Each resulting intent is checked and built into
 * its activity by open.
 */
package com.calbedor.tvcast.screenmirroring.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.SupportedDevicesActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.faq.FAQsActivity;
import com.calbedor.tvcast.screenmirroring.ui.feedback.FeedbackActivity;
import com.calbedor.tvcast.screenmirroring.ui.howtouse.ConnectDeviceFragment;
import com.calbedor.tvcast.screenmirroring.ui.howtouse.HowToUseActivity;
import com.calbedor.tvcast.screenmirroring.ui.howtouse.ScreenMirroringFragment;
import com.connectsdk.discovery.DiscoveryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import servers.FeedbackServer;

/** Feedback posted to the feedback API, and the help pages reached from the device screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelpTest {
    private Application app;
    private FeedbackServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Location is granted so DeviceActivityNew is not held up by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Port 0 lets the system pick a free port, and getBaseUrl reports the one chosen; start
        // returns the server itself, hence the cast.
        server = (FeedbackServer) new FeedbackServer(0).start();
        System.setProperty("api.feedback.base", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server keeps each test's server URL out of the
        // next test.
        System.clearProperty("api.feedback.base");
        server.stop();
        // DiscoveryManager is destroyed so the next DeviceActivityNew starts with a fresh
        // instance.
        DiscoveryManager.destroy();
    }

    @Test
    public void feedbackFromDeviceScreenIsPostedEmptyAndFilledIn() throws Exception {
        DeviceActivityNew devices = Robolectric.buildActivity(DeviceActivityNew.class).setup().get();
        devices.binding.feedbackButton.performClick();
        FeedbackActivity feedback = (FeedbackActivity) open(shadowOf(app).getNextStartedActivity(), FeedbackActivity.class);

        // An untouched form still posts. The description is empty, and the type "_yes" has nothing
        // before the underscore plus the default yes answer.
        feedback.binding.submitButton.performClick();
        List<Map<String, Object>> posts = awaitPosts(1);
        assertEquals("", posts.get(0).get("feedbackDescription"));
        assertEquals("_yes", posts.get(0).get("feedbackType"));

        feedback.binding.autoCompleteTextView.requestFocus();
        // With focus on the field, typing two letters lets the AutoCompleteTextView filter its
        // suggestions; showDropDown forces the popup open if filtering has not shown it yet.
        feedback.binding.autoCompleteTextView.setText("Ro");
        idle();
        if (!feedback.binding.autoCompleteTextView.isPopupShowing()) feedback.binding.autoCompleteTextView.showDropDown();
        idle();
        ListView dropdown = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The first suggestion for "Ro" together with "No" must produce a type of that
        // suggestion's text followed by "_no".
        dropdown.performItemClick(dropdown.getChildAt(0), 0, 0);
        feedback.binding.noRadioButton.performClick();
        feedback.binding.textInputEditText.setText("Casting stopped after a minute");
        feedback.binding.submitButton.performClick();
        // The server keeps every post, so the second submit is found at index 1.
        posts = awaitPosts(2);
        assertEquals("Roku_no", posts.get(1).get("feedbackType"));
        assertEquals("Casting stopped after a minute", posts.get(1).get("feedbackDescription"));
    }

    @Test
    public void helpMenuOpensSupportedDevicesHowToUseFaqAndWifiSettings() {
        DeviceActivityNew devices = Robolectric.buildActivity(DeviceActivityNew.class).setup().get();
        devices.binding.btnHelp.performClick();
        // One menu serves all four items; performIdentifierAction runs an item's handler as if the
        // user had picked it.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();

        menu.getMenu().performIdentifierAction(R.id.supportedDevicesButton, 0);
        SupportedDevicesActivity supported = (SupportedDevicesActivity) open(shadowOf(app).getNextStartedActivity(), SupportedDevicesActivity.class);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text ignoring case, so exactly one view on the page may
        // show this line.
        supported.getWindow().getDecorView().findViewsWithText(found, "Roku TV and Roku streaming players", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        supported.binding.backButton.performClick();
        assertTrue(supported.isFinishing());

        menu.getMenu().performIdentifierAction(R.id.howToUseButton, 0);
        HowToUseActivity howTo = (HowToUseActivity) open(shadowOf(app).getNextStartedActivity(), HowToUseActivity.class);
        // The page has two tabs, and the Connect Device fragment is shown first.
        assertEquals(2, howTo.binding.tabLayout.getTabCount());
        assertEquals("Connect Device", howTo.binding.tabLayout.getTabAt(0).getText().toString());
        assertTrue(howTo.getSupportFragmentManager().getFragments().get(0) instanceof ConnectDeviceFragment);
        // After selecting tab 1 and idling, the pager must have resumed the
        // ScreenMirroringFragment.
        howTo.binding.tabLayout.getTabAt(1).select();
        idle();
        assertTrue(howTo.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ScreenMirroringFragment && f.isResumed()));

        menu.getMenu().performIdentifierAction(R.id.faqButton, 0);
        FAQsActivity faq = (FAQsActivity) open(shadowOf(app).getNextStartedActivity(), FAQsActivity.class);
        // The FAQ answer starts collapsed; a tap expands it and switches the arrow to the up icon.
        assertEquals(View.GONE, faq.binding.connectDeviceContent.getVisibility());
        faq.binding.connectDeviceButton.performClick();
        assertEquals(View.VISIBLE, faq.binding.connectDeviceContent.getVisibility());
        assertEquals(R.drawable.ic_up_menu, shadowOf(faq.binding.arrowIconConnectDevice.getDrawable()).getCreatedFromResId());

        menu.getMenu().performIdentifierAction(R.id.wifiConnectedButton, 0);
        // The Wi-Fi item leaves the app for the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Checks that the intent targets the expected activity, then builds it from that intent and
     * idles so its startup posts run.
     */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Polls at most 100 times, 50 ms apart, idling the looper each time so the app's callbacks can
     * run. The final check requires the exact count, so an extra post fails the test as well.
     */
    private List<Map<String, Object>> awaitPosts(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getPosts().size() < count; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(count, server.getPosts().size());
        return server.getPosts();
    }

    /**
     * Advances the main looper by one second, running every task due by then.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
