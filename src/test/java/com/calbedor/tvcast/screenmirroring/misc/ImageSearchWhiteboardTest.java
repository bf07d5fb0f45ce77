/*
 * Robolectric tests for image search with casting and for the whiteboard. Before each test a
 * temporary folder gets 25 car images plus blue_sky and night_sky, served by a local
 * ImageSearchServer whose search URL reaches the app through the "api.imagesearch.url" property,
 * and stored preferences are cleared. Searches are typed into the box and submitted by running the
 * search button's ripple to its end, then awaited until the progress indicator hides. Casting goes
 * to a loopback ConnectableDevice set on StreamingManager, which tearDown clears along with the
 * server and the property. Whiteboard strokes are synthetic touch events, read back as the path
 * paints the shadow canvas records.
 */
package com.calbedor.tvcast.screenmirroring.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.imagesearch.ImageSearchActivity;
import com.calbedor.tvcast.screenmirroring.ui.imagesearch.ImageSearchShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.whiteboard.WhiteBoardActivity;
import com.connectsdk.device.ConnectableDevice;
import com.welvelin.draw.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import servers.ImageSearchServer;

/** J16 image search and cast, J19 whiteboard, and the image search's rules (empty box, failures, no TV, exit). */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchWhiteboardTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ImageSearchServer server;
    private Path images;

    @Before
    public void setUp() throws Exception {
        images = tmp.newFolder("images").toPath();
        // Sizes are 100 + i, so car_01.png to car_25.png hold 101 to 125 bytes; car_02.png is 102
        // bytes, matched when it is cast.
        for (int i = 1; i <= 25; i++) Files.write(images.resolve(String.format("car_%02d.png", i)), new byte[100 + i]);
        Files.write(images.resolve("blue_sky.png"), new byte[50]);
        Files.write(images.resolve("night_sky.jpg"), new byte[60]);
        server = new ImageSearchServer(0, images);
        server.start();
        // Clears stored preferences so no earlier test's settings carry over.
        App.getPrefManager().editor.clear().commit();
        System.setProperty("api.imagesearch.url", server.getSearchUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.imagesearch.url");
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(null);
    }

    @Test
    public void searchTwoQueriesPageOnceAndCastResult() throws Exception {
        ImageSearchActivity a = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        waitIdle(a);
        search(a, "sky");
        // Titles are expected as the file name without extension and with the underscore as a
        // space.
        assertEquals(List.of("blue sky", "night sky"), titles(a.mImages));
        search(a, "car");
        // A new query replaces the old results, and one page holds 10.
        assertEquals(10, a.mImageSearchAdapter.getItemCount());
        // Scrolling far past the end is expected to load further pages; the first 20 titles must
        // then be car 01 to car 20 in order.
        a.binding.rvImage.scrollBy(0, 100000);
        waitIdle(a);
        List<String> names = titles(a.mImages);
        assertTrue(names.toString(), names.size() >= 20);
        for (int i = 0; i < 20; i++) assertEquals(String.format("car %02d", i + 1), names.get(i));

        ConnectableDevice tv = connectedTv();
        a.binding.rvImage.scrollToPosition(0);
        idle();
        // Position 1 is the second result, car_02.png.
        a.binding.rvImage.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImage).performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSearchShowActivity.class.getName(), show.getComponent().getClassName());
        Robolectric.buildActivity(ImageSearchShowActivity.class, show).setup();
        // Waits up to 5000 ms for the TV to finish its commands.
        assertTrue(tv.awaitIdle(5000));
        idle();
        assertEquals(server.getBaseUrl() + "images/car_02.png", tv.getLastMediaUrl());
        // The TV fetched 102 bytes, the size written for car_02.png.
        assertEquals(102, tv.getLastMediaBytes());
    }

    @Test
    public void emptyBoxClearsResultsWithoutRequest() throws Exception {
        ImageSearchActivity a = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        waitIdle(a);
        search(a, "car");
        assertEquals(10, a.mImages.size());
        assertEquals(View.VISIBLE, a.binding.btnCloseSearch.getVisibility()); // typed text can be closed
        a.binding.edSearch.setText("");
        tap(a.binding.btnSearch);
        // An empty box clears the list without starting a request, so the progress indicator stays
        // hidden.
        assertEquals(View.GONE, a.binding.progress.getVisibility());
        assertEquals(0, a.mImageSearchAdapter.getItemCount());
    }

    @Test
    public void failedSearchUnlocksSearchForRetry() throws Exception {
        ImageSearchActivity a = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        waitIdle(a);
        // The server is stopped before the search, so the request fails.
        server.stop();
        search(a, "car");
        assertEquals(View.GONE, a.binding.progress.getVisibility());
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(a.binding.btnSearch.isEnabled());
        assertTrue(a.mImages.isEmpty());
    }

    @Test
    public void tapWithoutTvOpensDevicePickerAndBackAsksToExit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ImageSearchActivity a = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        waitIdle(a);
        search(a, "sky");
        // Calls the item handler directly; with no TV set it must open the device picker.
        a.onClickItemImage(a.mImages.get(0), 0);
        assertEquals(DeviceActivityNew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back shows a confirm dialog instead of leaving; its yes button finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ConfirmExitDialog dialog = (ConfirmExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.binding.btnYes);
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawTwoColoursEraseAndUndo() {
        WhiteBoardActivity a = Robolectric.buildActivity(WhiteBoardActivity.class).setup().get();
        DrawView board = a.binding.drawView;
        a.binding.colorButton.performClick();
        assertEquals(View.VISIBLE, a.binding.colorOptionLayout.getVisibility());
        a.binding.redColorButton.performClick();
        stroke(board, 10, 10, 60, 60);
        a.binding.blueColorButton.performClick();
        a.binding.penSizeButton.performClick();
        a.binding.largePenSizeButton.performClick();
        stroke(board, 10, 80, 80, 80);
        a.binding.eraserButton.performClick();
        stroke(board, 0, 0, 100, 100);

        int red = a.getColor(R.color.colorRed), blue = a.getColor(R.color.colorBlue);
        List<Paint> drawn = strokes(board);
        assertEquals(3, drawn.size());
        assertEquals(red, drawn.get(0).getColor());
        // The default pen is 5 wide; the large pen size makes 15.
        assertEquals(5f, drawn.get(0).getStrokeWidth(), 0f);
        assertEquals(blue, drawn.get(1).getColor());
        assertEquals(15f, drawn.get(1).getStrokeWidth(), 0f);
        // The eraser draws as a stroke of width 100.
        assertEquals(100f, drawn.get(2).getStrokeWidth(), 0f);

        a.binding.undoButton.performClick();
        drawn = strokes(board);
        // Undo removes the latest stroke, here the eraser's.
        assertEquals(2, drawn.size());
        assertEquals(blue, drawn.get(1).getColor());

        a.binding.eraserButton.performClick(); // a colour picked after the eraser paints again
        a.binding.colorButton.performClick();
        a.binding.redColorButton.performClick();
        stroke(board, 10, 120, 90, 120);
        drawn = strokes(board);
        assertEquals(red, drawn.get(2).getColor());
        // The red stroke keeps the large size of 15 chosen before the eraser.
        assertEquals(15f, drawn.get(2).getStrokeWidth(), 0f);
    }

    // ---- helpers ----

    private static void search(ImageSearchActivity a, String query) throws InterruptedException {
        a.binding.edSearch.setText(query);
        tap(a.binding.btnSearch);
        waitIdle(a);
    }

    /** Runs a RippleView's ripple to its end, which is when the app's listener fires. */
    private static void tap(RippleView v) {
        // Starts the ripple at (1, 1); the 200 draws step its animation to the end, where the
        // listener fires, on a 4 × 4 canvas.
        v.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200; i++) v.draw(canvas);
        idle();
    }

    /** Waits until the search's request has answered and its results are on screen. */
    private static void waitIdle(ImageSearchActivity a) throws InterruptedException {
        // Sleeps and idles at least once before checking, then stops when progress hides or after
        // 10 s.
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(30);
            idle();
        } while (a.binding.progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        // One more short wait and idle so results posted after progress hides reach the list.
        Thread.sleep(100);
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(List<ImageSearch> list) {
        List<String> out = new ArrayList<>();
        for (ImageSearch i : list) out.add(i.getImageName());
        return out;
    }

    private static ConnectableDevice connectedTv() {
        // A loopback device on port 0; connect is asynchronous, hence the idle before it is set as
        // the current TV.
        ConnectableDevice tv = new ConnectableDevice("Living Room TV", "127.0.0.1", 0);
        tv.connect();
        idle();
        StreamingManager.getInstance(RuntimeEnvironment.getApplication()).setDevice(tv);
        return tv;
    }

    private static void stroke(View v, float x1, float y1, float x2, float y2) {
        // Down, a move to the midpoint and up, all sharing downTime t and 10 ms apart, make one
        // stroke.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The paints of the strokes the board draws, in order. */
    private static List<Paint> strokes(View board) {
        // A 200 × 200 canvas fits every stroke the test draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        List<Paint> out = new ArrayList<>();
        // The shadow canvas records each path draw's paint in order, one entry per stroke.
        for (int i = 0; i < shadow.getPathPaintHistoryCount(); i++) out.add(shadow.getDrawnPathPaint(i));
        return out;
    }
}
