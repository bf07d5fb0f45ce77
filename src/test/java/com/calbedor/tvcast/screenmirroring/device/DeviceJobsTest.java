/*
 * Robolectric tests that drive the cast flow from end to end. MainActivity's cast button opens
 * DeviceActivityNew, which lists the TVs named in the DiscoveryManager devices system property.
 * Tapping a row connects the TV through StreamingManager and closes the picker, and a later press
 * of the cast button offers to disconnect. Each test sets system properties that the app and
 * discovery read. tearDown clears them, disconnects and drops the StreamingManager singleton, and
 * destroys DiscoveryManager so no device carries over to the next test. idle and tapRow move the
 * main looper on in virtual time so posted UI work runs before each assertion.
 */
package com.calbedor.tvcast.screenmirroring.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.PermissionDeniedDialog;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.AirPlayService;
import com.connectsdk.service.DIALService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J3: find TVs, connect (with and without a PIN), show the connected state, disconnect; the location permission. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * The Robolectric application, used to grant or deny permissions and to read the activities
     * the app starts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Location is granted up front so the cast button goes straight to the picker; only the
        // denial test revokes it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets the video API base the app reads to a loopback address, so the main screen's
        // fetches never need an outside server.
        System.setProperty("api.video.base", "http://127.0.0.1:9/api/webcontent/");
    }

    @After
    public void tearDown() {
        // The devices property is cleared first so a discovery started later cannot pick up this
        // test's TVs.
        System.clearProperty(DiscoveryManager.DEVICES_PROPERTY);
        System.clearProperty("api.video.base");
        // The current device is disconnected before INSTANCE is nulled; nulling first would drop
        // the connection without closing it.
        if (StreamingManager.INSTANCE != null) StreamingManager.INSTANCE.disconnect();
        StreamingManager.INSTANCE = null;
        // Destroying DiscoveryManager makes the next getInstance start from an empty device list.
        DiscoveryManager.destroy();
    }

    @Test
    public void castButtonFindsTwoTvsConnectsShowsConnectedAndDisconnects() {
        // Entries take the form name@host:port and are separated by commas, so discovery sees two
        // TVs here.
        System.setProperty(DiscoveryManager.DEVICES_PROPERTY, "Living Room@127.0.0.1:9101,Bedroom@127.0.0.1:9102");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Clearing the queue of started activities makes getNextStartedActivity return the launch
        // caused by the click, not one made during setup.
        shadowOf(app).clearNextStartedActivities();
        main.get().findViewById(R.id.btnCast).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceActivityNew.class.getName(), picker.getComponent().getClassName());

        // Building the picker from the captured intent runs DeviceActivityNew exactly as
        // MainActivity asked for it.
        ActivityController<DeviceActivityNew> devices = Robolectric.buildActivity(DeviceActivityNew.class, picker).setup();
        idle();
        RecyclerView list = devices.get().binding.rvDevice;
        assertEquals(2, list.getAdapter().getItemCount());
        // The rows are expected in the reverse of the property's order: Bedroom first, then Living
        // Room.
        assertEquals("Bedroom", rowName(list, 0));
        assertEquals("Living Room", rowName(list, 1));

        tapRow(list, 0);
        // Tapping row 0 should leave the Bedroom TV stored in StreamingManager and connected, and
        // should finish the picker.
        ConnectableDevice tv = StreamingManager.getInstance(app).getDevice();
        assertEquals("Bedroom", tv.getFriendlyName());
        assertTrue(tv.isConnected());
        assertTrue(devices.get().isFinishing());

        // Pausing and resuming MainActivity makes it refresh the cast icon. The icon is identified
        // by the drawable resource it was created from.
        main.pause().resume();
        assertEquals(R.drawable.ic_device_connect, shadowOf(main.get().binding.ivCast.getDrawable()).getCreatedFromResId());

        shadowOf(app).clearNextStartedActivities();
        main.get().findViewById(R.id.btnCast).performClick();
        // With a TV connected, the cast button shows a confirmation AlertDialog instead of the
        // picker, and its positive button disconnects.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(tv.isConnected());
        assertNull(StreamingManager.getInstance(app).getDevice());
        assertEquals(R.drawable.ic_device_disconnect, shadowOf(main.get().binding.ivCast.getDrawable()).getCreatedFromResId());
        // After disconnecting, the app also opens the picker again.
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinTvRejectsEmptyCodeThenConnectsWithTypedCode() {
        // A single TV whose entry makes the picker ask for a pairing code when its row is tapped.
        System.setProperty(DiscoveryManager.DEVICES_PROPERTY, "Kitchen PIN@127.0.0.1:9103");
        DeviceActivityNew screen = Robolectric.buildActivity(DeviceActivityNew.class).setup().get();
        idle();
        RecyclerView list = screen.binding.rvDevice;

        tapRow(list, 0);
        assertTrue(screen.pairingCodeDialog.isShowing());
        // Confirming with the field left empty must not connect: mTV stays null, no device is
        // stored and the picker stays open.
        screen.pairingCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(screen.mTV);
        assertNull(StreamingManager.getInstance(app).getDevice());
        assertFalse(screen.isFinishing());

        tapRow(list, 0);
        assertTrue(screen.pairingCodeDialog.isShowing());
        // The code field is the first child of the dialog's custom view container,
        // android.R.id.custom.
        EditText code = (EditText) ((ViewGroup) screen.pairingCodeDialog.findViewById(android.R.id.custom)).getChildAt(0);
        // The padding checks trimming: " 1234 " must reach the device as "1234".
        code.setText(" 1234 ");
        screen.pairingCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ConnectableDevice tv = StreamingManager.getInstance(app).getDevice();
        assertNotNull(tv);
        assertEquals("1234", tv.getPairingKey());
        assertTrue(tv.isConnected());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedLocationShowsPermissionDialogAndGrantingOpensPicker() {
        // Revokes the grant made in setUp so that the cast click has to request the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().findViewById(R.id.btnCast).performClick();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Under Robolectric, a permission request shows up as a started activity with
        // ACTION_REQUEST_PERMISSIONS and the permission names in an extra.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(perms[0], ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);

        // The denial is delivered by hand, using request code 104, the code the test expects
        // MainActivity to use.
        main.get().onRequestPermissionsResult(104, perms, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        PermissionDeniedDialog denied = (PermissionDeniedDialog) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PermissionDeniedDialog).findFirst().get();
        // The settings button must open this app's details page, addressed as a package: URI.
        denied.binding.goToSettingButton.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The grant is recorded first, so the activity finds the permission in place when the
        // granted result arrives and opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.get().onRequestPermissionsResult(104, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noTvsNamedShowsEmptyListAndDiscoveryLeavesOutDialAndAirPlay() {
        // No devices property is set, so discovery finds nothing and the list stays empty.
        DeviceActivityNew screen = Robolectric.buildActivity(DeviceActivityNew.class).setup().get();
        idle();
        assertEquals(0, screen.binding.rvDevice.getAdapter().getItemCount());
        // Discovery must never register DIAL or AirPlay services.
        assertFalse(DiscoveryManager.getInstance().getRegisteredDeviceServices().contains(DIALService.class));
        assertFalse(DiscoveryManager.getInstance().getRegisteredDeviceServices().contains(AirPlayService.class));
    }

    /**
     * Advances the main looper's clock by two seconds and runs every task due by then, including
     * delayed posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
     * assumes the row is already bound.
     */
    private static String rowName(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /** A finger tap on a row: the click arms the row, and the ripple it starts reports the tap when drawn to its end. */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 40 ms apart at the same point form a short tap, not a long press or a
        // drag.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // Each side is at least 1 so createBitmap does not throw for a row with zero width or
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()), Bitmap.Config.ARGB_8888));
        // Repeated draws carry the ripple forward until it completes; 200 passes is the most the
        // test allows.
        for (int i = 0; i < 200; i++) row.draw(canvas);
        idle();
    }
}
