/*
 * Drives the app's splash, paywall, home screen and ad managers under Robolectric, then checks
 * which activities were started, which ads AdsStandIn recorded as shown and what the preferences
 * hold. freshProcess clears the singletons and resets ProcessLifecycleOwner so each test starts
 * like a new process. closeAll walks every controller registered through open back down to
 * destroyed, newest first. Helpers chain screens by taking the intent the previous screen started
 * and building the next activity from it: splash to paywall in paywallFromSplash, then paywall to
 * MainActivity in mainAfterClose. Time moves only through idle, which advances the main looper's
 * clock.
 */
package com.calbedor.tvcast.screenmirroring.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.andexert.library.RippleView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.AppOpenAdManager;
import com.calbedor.tvcast.screenmirroring.admob.GoogleMobileAdsConsentManager;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.admob.RewardedAdManager;
import com.calbedor.tvcast.screenmirroring.help.SharePreferenceManager;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.SplashActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.website.WebsiteActivity;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.ump.ConsentInformation;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J1 start, J31 paywalls and purchases, J32 ad gates, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaywallAndAdGatesTest {
    /**
     * Every controller a test builds through open, in build order; closeAll relies on this list to
     * find screens still alive, so a screen built without open is never torn down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void freshProcess() {
        System.setProperty("api.video.base", "http://127.0.0.1:9/");   // Home's trending strip: no network
        // One JVM holds the app's singletons and ProcessLifecycleOwner for every test: start each
        // test as a new process would (no managers yet, no activity started, process stopped).
        if (AppOpenAdManager.INSTANCE != null) ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppOpenAdManager.INSTANCE);
        // The old app-open manager is removed from the process lifecycle just above, before its
        // reference is dropped. Otherwise it would stay registered as an observer and still react
        // to this test's foreground events next to the new manager.
        AppOpenAdManager.INSTANCE = null;
        InterstitialAdManager.INSTANCE = null;
        RewardedAdManager.INSTANCE = null;
        NativeAdManager.INSTANCE = null;
        GoogleMobileAdsConsentManager.instance = null;
        NewBillingClientLifecycle.INSTANCE = null;
        NewBillingRepository.INSTANCE = null;
        SharePreferenceManager.instance = null;
        // SharePreferenceManager.instance was just nulled, so the app's static shortcut is rebuilt
        // from this test's Application; without this, App.getPrefManager() would keep answering
        // from the previous test's object.
        App.sharePreferenceManager = SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // androidx-startup runs the manifest's ProcessLifecycleInitializer once per JVM, so
        // ProcessLifecycleOwner follows the first test's Application only: attach it to this one.
        Object owner = ProcessLifecycleOwner.get();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives every test a new Application, so its private callback list is read by
        // reflection.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // A registered callback whose class name begins with ProcessLifecycleOwner's name is one
        // of its inner listeners. Attaching only when none is present keeps the owner from being
        // registered twice.
        if (callbacks.stream().noneMatch(c -> c.getClass().getName().startsWith(ProcessLifecycleOwner.class.getName()))) {
            ReflectionHelpers.callInstanceMethod(owner, "attach$lifecycle_process_release",
                    ReflectionHelpers.ClassParameter.from(android.content.Context.class, app));
        }
        // Zero started and resumed activities with both pause and stop already sent is the state
        // of a backgrounded process. The first activity start in this test then dispatches
        // ON_START, which the app-open manager treats as the app coming to the foreground.
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
    }

    @After
    public void closeAll() {
        // A test that made ad loads fail must not leave the failure switch on for the next test.
        System.clearProperty(AdsStandIn.FAIL_PROPERTY);
        // Reversed so screens built later, which cover earlier ones, are paused and stopped before
        // the screens beneath them.
        Collections.reverse(opened);
        for (ActivityController<? extends Activity> c : opened) {
            // The state is read once, and only the steps the activity has not already passed are
            // driven. An activity a test stopped or destroyed itself is not moved through them a
            // second time.
            Lifecycle.State s = ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
            if (s.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (s.isAtLeast(Lifecycle.State.STARTED)) c.stop();
            if (s != Lifecycle.State.DESTROYED) c.destroy();
        }
        // Lets callbacks posted during teardown run before the next test's freshProcess.
        idle(1);
    }

    // ---- jobs ----

    @Test
    public void startNewUserSeesPaywallThenMainAndVipGoesStraightToMain() {
        // Ad counts are checked as differences from a baseline taken before the action, so entries
        // recorded earlier do not affect the result.
        int appOpen = shown("AppOpen");
        ActivityController<BillingStandard1Activity> paywall = paywallFromSplash();
        assertEquals("splash_flow shows the app-open ad first", appOpen + 1, shown("AppOpen"));
        click(paywall.get(), R.id.btnClose);
        // started() drains the started-intent queue, so the list holds only what closing the
        // paywall launched.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), started());

        // The second half repeats the start as a VIP: the splash must go straight to MainActivity
        // and load no ad.
        App.getPrefManager().setVipMember(true);
        int loads = AdsStandIn.getLoadedAds().size();
        open(Robolectric.buildActivity(SplashActivity.class).setup());
        idle(4);
        assertEquals(Collections.singletonList(MainActivity.class.getName()), started());
        assertEquals("no ads for a VIP", loads, AdsStandIn.getLoadedAds().size());
    }

    @Test
    @Config(shadows = ConsentRequired.class)
    public void splashGoesOnWithoutAdsWhenConsentIsNotGiven() {
        open(Robolectric.buildActivity(SplashActivity.class).setup());
        idle(11);
        assertEquals(Collections.singletonList(BillingStandard1Activity.class.getName()), started());
    }

    /** The user has not given the consent that ads need. */
    @Implements(ConsentInformation.class)
    public static class ConsentRequired {
        /**
         * The splash reads REQUIRED here and must still reach the paywall, only without ads.
         */
        @Implementation
        protected int getConsentStatus() {
            return ConsentInformation.ConsentStatus.REQUIRED;
        }
    }

    @Test
    public void paywallListsPlansAndPurchaseAnswersUnpaid() {
        BillingStandard1Activity paywall = paywallFromSplash().get();
        // texts collects only visible TextViews, so a plan label that is hidden would fail the
        // containsAll check.
        List<String> texts = texts(paywall.binding.getRoot());
        assertTrue(texts.toString(), texts.containsAll(List.of("3 days free trial", "Weekly", "Monthly")));
        click(paywall, R.id.btnBuyMonthly);
        click(paywall, R.id.btnTrial3Days);
        // No store here: no plan details arrive, so no purchase flow starts and the user stays free.
        assertNull(paywall.billingViewModel.getSubscriptionProductDetailsLiveData("premium_monthly").getValue());
        assertEquals(Collections.emptyList(), started());
        // The paywall is not finishing and no activity was started, so the buy taps left the user
        // on the paywall.
        assertFalse(paywall.isFinishing());
        assertFalse(App.getPrefManager().isVipMember());
    }

    @Test
    public void purchaseMakesVipAndClosesPaywallToMain() throws Exception {
        BillingStandard1Activity paywall = paywallFromSplash().get();
        // The package name is taken from the running activity so it matches the app, and
        // purchaseState 0 reads as purchased to the billing library.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + paywall.getPackageName()
                + "\",\"productId\":\"premium_monthly\",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "sig");
        // Calling the listener directly plays the part of Play Billing delivering a completed
        // purchase.
        paywall.newBillingClientLifecycle.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
        // Polls at most 100 rounds of 50 ms real sleep plus one second of looper time, which is
        // about 5 s of wall time. The real sleep gives work that runs off the main thread time to
        // finish before the paywall closes.
        for (int i = 0; i < 100 && !paywall.isFinishing(); i++) {
            Thread.sleep(50);
            idle(1);
        }
        assertTrue(App.getPrefManager().isVipMember());
        assertEquals("You are already a VIP member", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), started());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void gatedFeaturePastFreeUsesNeedsRewardedAdThenPaywall() {
        RippleView mirroring = home(main()).findViewById(R.id.btnScreenMirroring);
        int rewarded = shown("Rewarded");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 5; i++) {   // 3 free uses, then 2 rewarded-ad uses
            tap(mirroring);
            expected.add(ScreenMirroringActivity.class.getName());
        }
        assertEquals(expected, started());
        // Only taps four and five needed an ad: with three free uses, exactly two rewarded ads are
        // shown.
        assertEquals(rewarded + 2, shown("Rewarded"));
        assertEquals(2, App.getPrefManager().getCountRewardScreenMirroring());
        // The sixth tap finds both the free and the rewarded allowance spent, so the paywall opens
        // instead.
        tap(mirroring);
        assertEquals(Collections.singletonList(BillingStandard1Activity.class.getName()), started());
    }

    @Test
    public void interstitialBeforeSiteThenNoneWithinInterval() {
        paywallFromSplash();   // the splash loads the interstitial
        View youtube = home(mainAfterClose()).findViewById(R.id.btnYoutube);
        int interstitials = shown("Interstitial");
        youtube.performClick();
        idle(3);
        assertEquals(interstitials + 1, shown("Interstitial"));
        List<String> sites = started();
        assertEquals(Collections.singletonList(WebsiteActivity.class.getName()), sites);
        youtube.performClick();
        idle(3);
        assertEquals("none again within 30 s", interstitials + 1, shown("Interstitial"));
        assertEquals(Collections.singletonList(WebsiteActivity.class.getName()), started());
        // 31 s pass (the manager reads the wall clock)
        InterstitialAdManager.getInstance().lastInterstitialAdTime -= 31_000;
        youtube.performClick();
        idle(3);
        assertEquals(interstitials + 2, shown("Interstitial"));
    }

    @Test
    public void appOpenAdOnReturnUpToDailyCapAndResetNextDay() {
        int appOpen = shown("AppOpen");
        ActivityController<BillingStandard1Activity> paywall = paywallFromSplash();
        for (int i = 1; i <= 5; i++) {
            // After the only visible screen stops, ProcessLifecycleOwner reports ON_STOP after a
            // short delay, which idle(2) covers. The restart is then seen as a return to the
            // foreground.
            paywall.pause().stop();
            idle(2);
            paywall.restart().resume();
            idle(4);
            // max_app_open_ad_per_day = 5 counts loads: the splash's ad and four returns
            assertEquals("return " + i, appOpen + Math.min(i + 1, 5), shown("AppOpen"));
        }
        // Worked example: with the splash's ad counted, return 1 expects appOpen+2 and return 4
        // expects appOpen+5. Return 5 still expects appOpen+5 because min caps it, so the counter
        // stops at 5.
        assertEquals(5, App.getPrefManager().getCountShowOpenAds());

        // A stored date in the past makes the next splash treat today as a new day. The count ends
        // at 1, not 0, because the splash's own app-open ad is counted after the reset.
        App.getPrefManager().setCurrentDate("01/01/2000");
        open(Robolectric.buildActivity(SplashActivity.class).setup());
        idle(1);
        assertEquals("a new day resets the count", 1, App.getPrefManager().getCountShowOpenAds());
    }

    // ---- rules ----

    @Test
    public void failedAdLoadsGiveNoRewardAndSitesOpenWithoutAd() {
        // With this property set, AdsStandIn makes ad loads fail.
        System.setProperty(AdsStandIn.FAIL_PROPERTY, "true");
        // Free uses are already spent, so the next mirroring tap has to go through a rewarded ad.
        App.getPrefManager().setCountFreeScreenMirroring(3);
        View home = home(main());
        // main() skips the splash, so the interstitial load is requested here; it fails because of
        // the property above.
        InterstitialAdManager.getInstance().loadAd(home.getContext());
        int shownBefore = AdsStandIn.getShownAds().size();
        tap(home.findViewById(R.id.btnScreenMirroring));
        // A failed rewarded ad starts nothing and grants no reward use.
        assertEquals(Collections.emptyList(), started());
        assertEquals(0, App.getPrefManager().getCountRewardScreenMirroring());
        home.findViewById(R.id.btnYoutube).performClick();
        idle(1);
        assertEquals(Collections.singletonList(WebsiteActivity.class.getName()), started());
        assertEquals(shownBefore, AdsStandIn.getShownAds().size());
    }

    @Test
    public void vipUserPassesGatesWithoutAdsOrPaywall() {
        App.getPrefManager().setVipMember(true);
        // Both allowances are set at their limits, so only the VIP flag can let the mirroring tap
        // through.
        App.getPrefManager().setCountFreeScreenMirroring(3);
        App.getPrefManager().setCountRewardScreenMirroring(2);
        MainActivity main = main();
        int shownBefore = AdsStandIn.getShownAds().size();
        tap(home(main).findViewById(R.id.btnScreenMirroring));
        assertEquals(List.of(ScreenMirroringActivity.class.getName()), started());
        home(main).findViewById(R.id.btnYoutube).performClick();
        idle(3);
        assertEquals(List.of(WebsiteActivity.class.getName()), started());
        assertEquals(shownBefore, AdsStandIn.getShownAds().size());
        // Switches to the page holding meFragment, whose premium button must be hidden for a VIP.
        main.setPosition(2);
        idle(1);
        assertEquals(View.GONE, main.meFragment.requireView().findViewById(R.id.btnPremium).getVisibility());
    }

    @Test
    public void paywallOpenedInAppClosesBackAndOffersOneTimeProduct() {
        // Opened without the from_splash_screen extra, as when the paywall is reached from inside
        // the app.
        BillingStandard2Activity paywall = open(Robolectric.buildActivity(BillingStandard2Activity.class).setup()).get();
        // Six seconds covers the five seconds before the close button unlocks.
        idle(6);
        assertTrue(texts(paywall.binding.getRoot()).contains("Lifetime"));
        click(paywall, R.id.btnBuyLifetime);
        assertFalse(App.getPrefManager().isVipMember());
        click(paywall, R.id.btnClose);
        assertTrue(paywall.isFinishing());
        // Closing the paywall reached this way only finishes it and starts no MainActivity.
        assertEquals(Collections.emptyList(), started());
    }

    // ---- helpers ----

    private ActivityController<BillingStandard1Activity> paywallFromSplash() {
        ActivityController<SplashActivity> splash = open(Robolectric.buildActivity(SplashActivity.class).setup());
        idle(15);
        // getNextStartedActivity removes the intent from the queue, so later started() calls will
        // not see it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillingStandard1Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash_screen", false));
        splash.pause().stop();   // covered by the paywall
        ActivityController<BillingStandard1Activity> paywall = open(Robolectric.buildActivity(BillingStandard1Activity.class, next).setup());
        idle(6);   // the close button unlocks after 5 s
        return paywall;
    }

    private MainActivity mainAfterClose() {
        // Assumes the newest opened controller is the paywall, as after paywallFromSplash.
        Activity paywall = opened.get(opened.size() - 1).get();
        click(paywall, R.id.btnClose);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, next).setup()).get();
        // MainActivity was just appended, so second from last is the paywall, now covered and
        // stopped.
        opened.get(opened.size() - 2).pause().stop();
        idle(1);
        // Drains intents left from opening MainActivity, so the test's next started() sees only
        // its own actions.
        started();
        return main;
    }

    private MainActivity main() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class).setup()).get();
        idle(1);
        started();
        return main;
    }

    private static View home(MainActivity main) {
        // requireView throws if the home fragment has no view yet.
        return main.homeFragment.requireView();
    }

    private <T extends Activity> ActivityController<T> open(ActivityController<T> c) {
        opened.add(c);
        return c;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(1);
    }

    /** Runs a RippleView's ripple to its end, which is when the app's listener fires. */
    private static void tap(RippleView v) {
        // Starts the ripple at point (1,1). The 200 draws below on a 4x4 bitmap each advance the
        // animation a frame, until its end fires the listener.
        v.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200; i++) v.draw(canvas);
        idle(4);
    }

    private static void idle(int seconds) {
        // Runs every task due within the given span of looper time, including delayed posts such
        // as the paywall's close-button unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        // Drains the queue, so each call returns only intents started since the previous one;
        // intents without a component are skipped.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        }
        return out;
    }

    private static int shown(String format) {
        int n = 0;
        // Entries are matched on the format name plus a colon, so "AppOpen" does not match a
        // longer format name that only begins with it.
        for (String s : AdsStandIn.getShownAds()) if (s.startsWith(format + ":")) n++;
        return n;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible view returns an empty list before its children are visited, so text under a
        // hidden parent is never collected.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
