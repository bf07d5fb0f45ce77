/*
 * Loads and shows a single full-screen app-open ad when the process comes to the foreground, and
 * records the revenue each shown ad earns. The constructor registers the manager for per-activity
 * callbacks, which keep currentActivity pointing at the visible screen, and for process lifecycle
 * events, whose ON_START runs onStart. onStart looks up a remote show flag by the current
 * activity's class. It calls showAd only when the user is not premium, the flag is "yes", splash
 * is enabled and the shown count is below the limit. After a shown ad is dismissed or fails to
 * show, the cached ad is cleared and loadAd fetches the next one.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;
import com.calbedor.tvcast.screenmirroring.ui.AudioActivity;
import com.calbedor.tvcast.screenmirroring.ui.AudioShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.DeviceActivity;
import com.calbedor.tvcast.screenmirroring.ui.DropBoxActivity;
import com.calbedor.tvcast.screenmirroring.ui.GoogleDriveActivity;
import com.calbedor.tvcast.screenmirroring.ui.ImageSearchActivity;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.PhotoActivity;
import com.calbedor.tvcast.screenmirroring.ui.PhotoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.VideoActivity;
import com.calbedor.tvcast.screenmirroring.ui.VideoShowActivity;
import com.calbedor.tvcast.screenmirroring.ui.WebsiteActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import analytics.AdRevenueRepository;
import analytics.AnalyticsTracker;

import java.util.Date;

public class AppOpenManager implements
        LifecycleObserver, Application.ActivityLifecycleCallbacks {

  /**
   * Interface definition for a callback to be invoked when an app open ad is complete.
   */
  public interface AdDismissListener {
    /**
     * Runs once the ad flow ends: after dismissal, after a failed show, or straight away when no
     * fresh ad was ready.
     */
    void onFinished();
  }

  /**
   * The cached loaded ad. It is null until onAdLoaded stores one, and null again after each
   * dismissal or failed show, which makes isAdAvailable false.
   */
  public AppOpenAd appOpenAd = null;
  /**
   * Static, so it is shared by every instance. It is set true only when an ad reports it is on
   * screen and false when the ad closes or fails to show. While it is true, showAd and
   * showAdWithCallback do nothing and onActivityStarted keeps the old activity.
   */
  public static boolean isShowingAd = false;

  /**
   * Wall-clock milliseconds of the last successful load, read by isLoadedWithin to age the cached
   * ad.
   */
  public long loadTime = 0;

  public final PageMultiDexApplication application;
  /**
   * The activity the ad is shown over. It is set on start (unless an ad is showing) and on every
   * resume, and set to null when any activity is destroyed.
   */
  public Activity currentActivity;

  public AppOpenManager(PageMultiDexApplication myApplication) {
    this.application = myApplication;
    // Both registrations happen in the constructor, so building one manager is enough to wire up
    // activity tracking and the foreground trigger.
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Starts an asynchronous load of a portrait app-open ad unless a fresh one is already cached.
   * Each request and each outcome is logged. The result arrives later in the callback, so the
   * caller cannot show the ad right after this returns.
   */
  public void loadAd() {
    if (isAdAvailable()) {
      return;
    }
    AnalyticsTracker.logAdRequest(PageMultiDexApplication.appOpenAdUnitId, "app_open");
    AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              @Override
              public void onAdLoaded(AppOpenAd ad) {
                AnalyticsTracker.logAdResult(PageMultiDexApplication.appOpenAdUnitId, "app_open", "success", "");
                AppOpenManager.this.appOpenAd = ad;
                // Stamps the load time that isLoadedWithin uses to expire the ad after four hours.
                AppOpenManager.this.loadTime = (new Date()).getTime();
                // Fires when the ad SDK reports revenue for this ad. It logs the value, stores an
                // AdRevenue record and adds the amount to the running total in preferences.
                ad.setOnPaidEventListener(new OnPaidEventListener() {
                  @Override
                  public void onPaidEvent(AdValue adValue) {
                    Bundle params = new Bundle();
                    params.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                    params.putString("currency", adValue.getCurrencyCode());
                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                    params.putString("adunitid", ad.getAdUnitId());
                    params.putString("network", ad.getResponseInfo().getMediationAdapterClassName());

                    AnalyticsTracker.logPaidEvent("big_paid_ad_impression", params);

                    AdRevenue adRevenue = new AdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode(),
                            String.valueOf(adValue.getPrecisionType()), ad.getAdUnitId(), ad.getResponseInfo().getMediationAdapterClassName(),
                            PageMultiDexApplication.installationCode, PageMultiDexApplication.adSource, PageMultiDexApplication.getAppContext().getPackageName());
                    AdRevenueRepository.saveAdRevenue(adRevenue);
                    // Adds raw micros to the stored total; for example, 1500 micros on a stored
                    // 2000.0 gives 3500.0.
                    float value = ((float) adValue.getValueMicros());
                    value = value + PageMultiDexApplication.getPreferences().getTotalRevenue();
                    PageMultiDexApplication.getPreferences().setTotalRevenue(value);
                  }
                });
              }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
              // Handle the error.
              super.onAdFailedToLoad(loadAdError);
              // A failed load only logs the message; the next attempt comes from a later loadAd
              // call, such as one made by showAd.
              AnalyticsTracker.logAdResult(PageMultiDexApplication.appOpenAdUnitId, "app_open", "error", loadAdError.getMessage());
            }
          };
    AdRequest request = createAdRequest();
    AppOpenAd.load(
            application, PageMultiDexApplication.appOpenAdUnitId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  /**
   * A default request with no extras; every load in this class uses it.
   */
  public final AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * True only when an ad is cached and it was loaded less than four hours ago.
   */
  public boolean isAdAvailable() {
    return appOpenAd != null && isLoadedWithin(4);
  }

  /**
   * Shows the cached ad over currentActivity when a fresh one exists; otherwise it starts a load
   * so that a later foreground event can show it. It does nothing while an ad is on screen.
   */
  public void showAd() {
    if (!isShowingAd) {

      if (isAdAvailable()) {

        FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
              @Override
              public void onAdDismissedFullScreenContent() {
                // The ad must be cleared before reloading, because loadAd returns early while
                // isAdAvailable is true and would otherwise skip fetching a replacement.
                AppOpenManager.this.appOpenAd = null;
                setShowingAd(false);
                loadAd();
              }

              @Override
              public void onAdShowedFullScreenContent() {
                setShowingAd(true);
                // Counts each show toward openAdsLimit, which onStart checks; showAdWithCallback
                // does not add to this count.
                PageMultiDexApplication.getPreferences().setAdShownCount(PageMultiDexApplication.getPreferences().getAdShownCount() + 1);
              }

              @Override
              public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.this.appOpenAd = null;
                setShowingAd(false);
                loadAd();
              }
            };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);

      } else {
        loadAd();
      }
    }
  }

  /**
   * Follows the same flow as showAd but reports the end through listener: after dismissal, after a
   * failed show, or at once when no fresh ad is cached. If an ad is already showing, the method
   * returns without calling listener.
   */
  public void showAdWithCallback(final AdDismissListener listener) {
    if (!isShowingAd) {
      if (isAdAvailable()) {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Cleared before loadAd for the same reason as in showAd, so that a replacement is
            // actually fetched.
            AppOpenManager.this.appOpenAd = null;
            setShowingAd(false);
            loadAd();
            listener.onFinished();

          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            AppOpenManager.this.appOpenAd = null;
            setShowingAd(false);
            loadAd();
            listener.onFinished();
          }

          @Override
          public void onAdShowedFullScreenContent() {
            // ad is now visible
            setShowingAd(true);
          }
        };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
      } else {
        loadAd();
        // No ad is ready: a load starts for next time and the caller continues at once.
        listener.onFinished();
      }
    }
  }
  /**
   * Compares elapsed milliseconds with numHours times 3600000. With numHours 4 the limit is
   * 14400000, so an ad loaded 14399999 ms ago still counts and one loaded 14400000 ms ago does
   * not.
   */
  public final boolean isLoadedWithin(long numHours) {
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  /**
   * Assigns the field and returns the assigned value, as the two setters below also do.
   */
  public static AppOpenAd setAppOpenAd(AppOpenManager appOpenManager, AppOpenAd ad) {
    return appOpenManager.appOpenAd = ad;
  }

  /**
   * Writes the static flag shared by all instances and returns the new value.
   */
  public static boolean setShowingAd(boolean b) {
    return isShowingAd = b;
  }

  public static long setLoadTime(AppOpenManager appOpenManager, long i) {
    return appOpenManager.loadTime = i;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    // While an ad is up, an activity that starts does not replace currentActivity, so the screen
    // the ad opened over stays the target.
    if (!isShowingAd) {
      currentActivity = activity;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Resume updates currentActivity even while an ad is showing, so the last resumed activity
    // always wins.
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Set to null when any activity is destroyed, even one that is not current; onStart then finds
    // null and leaves the flag at "no".
    currentActivity = null;
  }

  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityPreStarted(Activity activity) {

  }

  @Override
  public void onActivityPostStarted(Activity activity) {

  }

  @Override
  public void onActivityPreResumed(Activity activity) {

  }

  @Override
  public void onActivityPostResumed(Activity activity) {

  }

  @Override
  public void onActivityPrePaused(Activity activity) {

  }

  @Override
  public void onActivityPostPaused(Activity activity) {

  }

  @Override
  public void onActivityPreStopped(Activity activity) {

  }

  @Override
  public void onActivityPostStopped(Activity activity) {

  }

  @Override
  public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityPreDestroyed(Activity activity) {

  }

  @Override
  public void onActivityPostDestroyed(Activity activity) {

  }

  /**
   * Runs, through the lifecycle adapter, when the process lifecycle reaches ON_START, that is,
   * when the app comes to the foreground.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {

    // Defaults to "no", so when no activity is current, or the activity is not in the list below,
    // no ad is shown.
    String OpenAdsShowFlag = "no";

    if(currentActivity!=null) {

      // Compares exact class names, so a subclass of a listed activity falls through and keeps the
      // default.
      if (currentActivity.getClass().getName().equals(MainActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("home_page");
      } else if(currentActivity.getClass().getName().equals(DeviceActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("connect_device_page");
      } else if(currentActivity.getClass().getName().equals(DropBoxActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("drop_box_page");
      } else if(currentActivity.getClass().getName().equals(GoogleDriveActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("drive_page");
      } else if(currentActivity.getClass().getName().equals(ImageSearchActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("online_image_search_page");
      } else if(currentActivity.getClass().getName().equals(WebsiteActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("browser_page");
      } else if(currentActivity.getClass().getName().equals(ScreenMirroringActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("screen_mirroring_page");
      } else if(currentActivity.getClass().getName().equals(AudioActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("select_audio_page ");
      } else if(currentActivity.getClass().getName().equals(PhotoActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("select_photo_page");
      } else if(currentActivity.getClass().getName().equals(VideoActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("select_video_page");
      } else if(currentActivity.getClass().getName().equals(AudioShowActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("choose_audio_result_page");
      } else if(currentActivity.getClass().getName().equals(PhotoShowActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("choose_photo_result_page");
      } else if(currentActivity.getClass().getName().equals(VideoShowActivity.class.getName())) {
        OpenAdsShowFlag = PageMultiDexApplication.getOpenAdsShowFlag("choose_video_result_page");
      }
    }

      // All four conditions must hold. The count only grows through showAd, so once it reaches
      // openAdsLimit this path shows no more app-open ads.
      if(!PageMultiDexApplication.isPremium() && OpenAdsShowFlag.equals("yes") && PageMultiDexApplication.isSplashEnabled() && PageMultiDexApplication.getPreferences().getAdShownCount() < PageMultiDexApplication.openAdsLimit) {
        showAd();
      }

    }

}
