package com.calbedor.tvcast.screenmirroring;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.cloud.CloudCastTest;
import com.calbedor.tvcast.screenmirroring.local.LocalCastTest;
import com.calbedor.tvcast.screenmirroring.mirror.ScreenMirroringTest;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import servers.DriveServer;
import servers.DropboxServer;
import servers.FeedbackServer;
import servers.ImageSearchServer;
import servers.TrendingVideoServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here, the way the launcher does: the App class, then
 * the start screen (ui.SplashActivity unless -Dstart names another activity, with -Daction, -Ddata,
 * -Dtype and -Dstream for an intent), following each screen it opens and printing it with the
 * texts it shows. -Dclicks=id,id,... taps views by id name in turn ("back" presses back); -Dgrant allows
 * the permissions the app asks for; -Dstandins=FOLDER starts the stand-in servers over a folder's files
 * and points the app's settings at them (the media store holds its files too); -Dprefs=file/key=value,... sets string preferences first
 * (a Drive selected-account is also put on the phone);
 * -Dconsent=allow|deny answers the system's screen-capture consent. Texts drawn by Compose are printed
 * too and tapped by their text (-Dclicks=START); services the app starts or stops are, as the system would.
 * Not a test: surefire runs it only when named, e.g. mvn -q test -Dtest=AppRunner -Dclicks=btnClose
 */
@RunWith(RobolectricTestRunner.class)
// A phone's screen: lists keep room below a native ad. Play services' Drive token and the phone's accounts as CloudCastTest has them.
@Config(qualifiers = "w411dp-h891dp", shadows = {CloudCastTest.ShadowCredential.class, CloudCastTest.ShadowDeviceAccounts.class})
public class AppRunner {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        // The host's media player prepares any file or URL, as a phone's does, as one minute long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        if (System.getProperty("standins") != null) startStandIns(Paths.get(System.getProperty("standins")));
        String start = System.getProperty("start", "ui.SplashActivity");
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        String data = System.getProperty("data");
        String type = System.getProperty("type");
        if (data != null || type != null) intent.setDataAndType(data == null ? null : Uri.parse(data), type);
        if (System.getProperty("stream") != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(System.getProperty("stream")));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        intent.setClassName(packageName, start.startsWith(packageName) ? start : packageName + "." + start);
        // The system creates the app's content providers before it starts a screen.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        for (String pref : System.getProperty("prefs", "").split(",")) {
            // -Dprefs=file/key=value,...: what an earlier session left in the app's preferences.
            if (pref.isEmpty()) continue;
            String[] parts = pref.split("[/=]", 3);
            RuntimeEnvironment.getApplication().getSharedPreferences(parts[0], 0).edit().putString(parts[1], parts[2]).commit();
            // The Google account a Drive sign-in chose is on the phone.
            if (parts[1].equals("selected-account")) shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(parts[2], "com.google"));
        }
        if (System.getProperty("grant") != null) {
            // -Dgrant: the user allows every permission the app asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        open(intent);
        String clicks = System.getProperty("clicks", "");
        for (String id : clicks.split(",")) {
            if (id.isEmpty() || screens.isEmpty()) continue;
            Activity activity = screens.peek().get();
            if (id.equals("back")) {
                System.out.println("-- back");
                // As the system's back key does: a screen's own onBackPressed, else its dispatcher.
                activity.onBackPressed();
            } else {
                View view = find(id, activity);
                Runnable composeClick = view == null ? composeClick(activity.getWindow().getDecorView(), id) : null;
                System.out.println("-- click " + id + (view == null && composeClick == null ? " (not on screen)"
                        : view != null && !view.isEnabled() ? " (disabled)" : ""));
                if (view != null && view.isEnabled()) tap(view);
                if (composeClick != null) composeClick.run();
            }
            settle();
        }
        if (System.getProperty("connectsdk.devices") != null) {
            for (ConnectableDevice tv : DiscoveryManager.getInstance().getAllDevices()) {
                System.out.println("== TV " + tv.getFriendlyName() + " got: " + tv.getCommands());
            }
        }
    }

    /** -Dstandins=FOLDER: the stand-in servers over that folder's files, and the app's settings pointed at them. */
    private static void startStandIns(Path folder) throws Exception {
        setDefault("api.feedback.base", new FeedbackServer(0).start().getBaseUrl());
        setDefault("api.video.base", ((TrendingVideoServer) new TrendingVideoServer(0, folder).start()).getApiBaseUrl());
        setDefault("api.imagesearch.url", ((ImageSearchServer) new ImageSearchServer(0, folder).start()).getSearchUrl());
        DriveServer drive = (DriveServer) new DriveServer(0, folder).start();
        setDefault("drive.root.url", drive.getBaseUrl());
        setDefault("drive.download.url", drive.getDownloadUrlPrefix());
        setDefault("dropbox.host", ((DropboxServer) new DropboxServer(0, folder).start()).getHost());
        // The phone's media store holds the folder's files (the host has none).
        LocalCastTest.MediaStoreStandIn.FILES.addAll(List.of(folder.toFile().listFiles(File::isFile)));
        Robolectric.setupContentProvider(LocalCastTest.MediaStoreStandIn.class, "media");
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    /** A RippleView reports its tap when its ripple has been drawn to the end, which no host does here. */
    private static void tap(View view) throws Exception {
        view.performClick();
        if (view instanceof RippleView) {
            Field listener = RippleView.class.getDeclaredField("onCompletionListener");
            listener.setAccessible(true);
            if (listener.get(view) != null) {
                ((RippleView.OnRippleCompleteListener) listener.get(view)).onComplete((RippleView) view);
            }
        }
    }

    private View find(String idName, Activity activity) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Runs the main looper for 15 s of app time (and the app's threads for 1.5 s), then follows a screen the app started or closed. */
    private void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A screen that finished is closed, as the system does; the one below comes back unless another opens.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            System.out.println("   closed " + screens.peek().get().getClass().getSimpleName());
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty() && next == null) screens.peek().restart().resume();
        }
        runServices();
        if (!screens.isEmpty() || next == null) print();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(packageName)) {
            open(next);
        } else if (next != null) {
            System.out.println("   (intent to another app: " + next + ")");
            answerConsent(next);
        }
    }

    /** -Dconsent: the user's answer to the screen-capture consent the app asked for. */
    private void answerConsent(Intent asked) throws Exception {
        String consent = System.getProperty("consent");
        Activity activity = screens.isEmpty() ? null : screens.peek().get();
        ShadowActivity.IntentForResult forResult = activity == null ? null : shadowOf(activity).getNextStartedActivityForResult();
        if (consent == null || forResult == null || !forResult.intent.filterEquals(asked)) return;
        System.out.println("-- consent " + consent);
        boolean allow = consent.equals("allow");
        shadowOf(activity).receiveResult(forResult.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                allow ? new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new ScreenMirroringTest.FakeProjection()) : null);
        settle();
    }

    /** Starts and stops the app's services as the system does when the app asks. */
    private void runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("   service started: " + started.getComponent().getShortClassName());
            services.add(Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1));
        }
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
            System.out.println("   service stopped: " + stopped.getComponent().getShortClassName());
            for (ServiceController<? extends Service> service : new ArrayList<>(services)) {
                if (service.get().getClass().getName().equals(stopped.getComponent().getClassName())) {
                    service.destroy();
                    services.remove(service);
                }
            }
        }
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== app closed");
            return;
        }
        Activity activity = screens.peek().get();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("   toast: " + toast);
        lastToast = toast;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof RootForTest) {
            for (SemanticsNode node : composeNodes(view)) out.addAll(composeTexts(node));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<SemanticsNode> composeNodes(View view) {
        return SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true);
    }

    private static List<String> composeTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            node.getConfig().get(SemanticsProperties.INSTANCE.getText()).forEach(t -> out.add(t.getText()));
        }
        return out;
    }

    /** The click of the Compose node showing this text, or null. */
    public static Runnable composeClick(View view, String text) {
        if (view instanceof RootForTest) {
            for (SemanticsNode node : composeNodes(view)) {
                if (composeTexts(node).contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    AccessibilityAction<?> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    return () -> ((kotlin.jvm.functions.Function0<?>) action.getAction()).invoke();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Runnable click = composeClick(((ViewGroup) view).getChildAt(i), text);
            if (click != null) return click;
        }
        return null;
    }
}
