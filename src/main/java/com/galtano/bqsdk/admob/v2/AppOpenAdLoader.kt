/*
 * Loads, caches and shows one app open ad, and follows the app's activities through application
 * lifecycle callbacks. loadAd reuses a cached ad that is under four hours old; otherwise it
 * requests a new one, stores it with its load time and attaches a revenue-logging paid listener.
 * If nothing is cached, showAd starts a load when the network check passes and returns without
 * showing. Otherwise it installs a full-screen callback and shows the ad. Dismissal or a failed
 * show clears the cache, and dismissal also starts a new load with the same callback.
 */
package com.galtano.bqsdk.admob.v2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.galtano.bqsdk.membership.MemberShipResponse
import com.galtano.bqsdk.utils.LogUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenAdLoader(private val application: Application) :
    LifecycleEventObserver {

    companion object {
        private const val TAG = "BQAdsManager:AppOpenAdLoader"
    }

    /**
     * Null until a load succeeds, and set back to null by a dismissal or a failed show, so
     * isAdAvailable then reports false.
     */
    var appOpenAd: AppOpenAd? = null

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 before any load, but
     * isAdAvailable also needs appOpenAd to be non-null.
     */
    private var loadTime: Long = 0
    /**
     * Becomes true only in onAdShowedFullScreenContent, so a second showAd call made before that
     * callback arrives is not blocked.
     */
    private var isShowingAd = false
    /**
     * Any activity's create, start or resume sets it, and any pause, stop or destroy clears it,
     * with no check that the event belongs to the stored activity.
     */
    private var currentActivity: Activity? = null
    /**
     * Read once, when the loader is built; the dev debug branch in loadAd reassigns it, and later
     * revenue and failure logs report the reassigned value.
     */
    var key = MemberShipResponse.getInstance().getSplashFollow().getOpenAdsUnitId()
    val adCheckUp = AdCheckUp(BSDKInitialize.application)

    init {


        // Registered once per loader instance; each new instance adds another listener to the
        // application.
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityPaused(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityStopped(activity: Activity) {
                currentActivity = null
            }

        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * For an ad loaded at 10:00 with numHours 4, the limit is 14,400,000 ms; at 13:59 the
     * difference is 14,340,000, so this returns true; at 14:00 it returns false.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * A cache hit calls onAdLoaded at once with no network request; otherwise every call builds a
     * new load callback that captures this adCallback.
     */
    fun loadAd(adCallback: AdCallback) {
        if (isAdAvailable()) {
            adCallback.onAdLoaded()
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "App open ad loaded.")
                appOpenAd = ad
                loadTime = Date().time
                // valueMicros is the revenue times one million, so 1500 means 0.0015 of the ad's
                // currency.
                appOpenAd?.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
                    Log.d(TAG, "onPaidEvent: " + adValue.valueMicros)
                    // These read appOpenAd when the event fires, not the ad captured at load time.
                    val adNetwork = appOpenAd?.responseInfo?.mediationAdapterClassName
                    // Mediation A/B test name and variant from the response extras
                    val mediationAdapterClassName =
                        appOpenAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_name")
                    val mediationAdapterTestVariant =
                        appOpenAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_variant")
                    LogUtils.logVariablesInline(
                        TAG,
                        "key" to key,
                        "screenName" to AdsManager.getInstance().screenActive,
                        "adRev" to adValue.valueMicros,
                        "adType" to "app_open_ad",
                        "adNetwork" to adNetwork,
                        "mediationAbTestName" to mediationAdapterClassName,
                        "mediationABTestVariant" to mediationAdapterTestVariant
                    )

                    FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
                        "app_open_ad",
                        adValue.valueMicros,
                        key,
                        adNetwork,
                        AdsManager.getInstance().screenActive,
                        mediationAdapterClassName,
                        mediationAdapterTestVariant
                    )
                }
                // Counted on each successful network load; cache hits in loadAd do not increment
                // it.
                BSDKInstance.getInstance().prefManager.countShowOpenAds =
                    BSDKInstance.getInstance().prefManager.countShowOpenAds + 1
                adCallback.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "App open ad failed to load: ${loadAdError.message}")
                FirebaseUtils.getInstance().logAdLoads(
                    key,
                    "open_ads",
                    "fail_to_load",
                    loadAdError.message,
                    loadAdError.code.toString(),
                    AdsManager.getInstance().screenActive
                )
                // Only the message is forwarded; the error code goes to the Firebase log alone.
                adCallback.onAdFailedToLoad(loadAdError.message)
            }
        }
        val request: AdRequest = AdRequest.Builder().build()

        // Dev debug builds use the sample app open ad unit
        if (BSDKInitialize.buildType == "debug" && BSDKInitialize.flavor == "dev") {
            key = "ca-app-pub-3940256099942544/9257395921"
        }
        Log.d("BQAdsManager", "Load open ads key $key")
        // loadCallback was assigned just above, so the non-null assertion holds here.
        AppOpenAd.load(application, key, request, loadCallback!!)
    }

    fun showAd(activity: Activity, adCallback: AdCallback) {
        if (!isAdAvailable()) {
            Log.d(TAG, "App open ad is not ready yet.")
            // With no cached ad, nothing is shown on this call; the caller only gets onAdLoaded or
            // onAdFailedToLoad and must call showAd again.
            if (adCheckUp.isNetworkAvailable()){
                loadAd(adCallback)
            }else{
                adCallback.onAdFailedToLoad("On network not connect")
            }
            return
        }
        if (isShowingAd) {
            Log.d(TAG, "App open ad is already showing.")
            return
        }
        // Replaced on every show, so only the latest adCallback receives the events.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "App open ad dismissed.")
                appOpenAd = null
                isShowingAd = false
                adCallback.onAdDismissedFullScreenContent()
                // The reload reuses the same adCallback, so that caller gets onAdLoaded again once
                // the next ad arrives.
                loadAd(adCallback)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "App open ad failed to show: ${adError.message}")
                // Unlike dismissal, a failed show does not start a new load.
                appOpenAd = null
                isShowingAd = false
                adCallback.onAdFailedToShowFullScreenContent(adError.message)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "App open ad showed.")
                isShowingAd = true
                adCallback.onAdShowedFullScreenContent()
            }
        }
        appOpenAd?.show(activity)
    }
}
