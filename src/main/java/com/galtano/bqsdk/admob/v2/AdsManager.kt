package com.galtano.bqsdk.admob.v2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.admob.NativeAdManager
import com.galtano.bqsdk.constants.BConstants
import com.galtano.bqsdk.firebase.DataEvents
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.galtano.bqsdk.membership.MemberShipResponse
import com.galtano.bqsdk.share.SharePreferenceManager
import com.galtano.bqsdk.utils.LogUtils

import com.google.android.gms.ads.MobileAds

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main manager class for handling ad integration and lifecycle events.
 *
 * It registers itself as a process lifecycle observer and tracks the current activity
 * through activity lifecycle callbacks, so app open ads can be shown when the app returns
 * to the foreground.
 *
 * This implementation uses a singleton pattern to ensure consistent handling of ad lifecycle events.
 */
class AdsManager private constructor(): LifecycleEventObserver {

    /**
     * Ad manager implementation as a singleton.
     */
    companion object {
        @Volatile
        private var INSTANCE: AdsManager? = null

        fun getInstance(): AdsManager {
            // Double-checked locking: the volatile read avoids the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdsManager().also { INSTANCE = it }
            }
        }

        private const val TAG = "BQAdsManager"
    }

    /** Manages different types of ads (interstitial, rewarded, app open) */

    private val appOpenAdLoader: AppOpenAdLoader
    private val interstitialAdLoader: InterstitialAdLoader
    private val rewardAdLoader: RewardedAdLoader

    /** Network checks and consent handling */
    val adCheckUp: AdCheckUp
    val consentManager: ConsentManager

    private var currentActivity: Activity? = null
    private var resumedActivities = 0
    private var isForeground = false

    // Callback for when MobileAds SDK is initialized
    private var onAdsSdkInitializedCallback: (() -> Unit)? = null

    private var isMobileAdsInitialized = false
    private var isConsentGathered = false
    private var beforeActivity: String? = ""
    private var classNames = mutableListOf<String>()
    private var displayScreen = hashMapOf<String, String>()
    val fullNativeShow: Int
        get() = BSDKInstance.getInstance().getPrefManager().fullNativeShow

    init {

        adCheckUp = AdCheckUp(
            BSDKInitialize.application
        )
        appOpenAdLoader = AppOpenAdLoader(
            BSDKInitialize.application
        )
        interstitialAdLoader = InterstitialAdLoader(
            BSDKInitialize.application
        )
        rewardAdLoader = RewardedAdLoader(
            BSDKInitialize.application
        )
        consentManager = ConsentManager(BSDKInitialize.application)
    }

    private var isInternAdsPreload = false
    private var isOpenAdsPreload = false

    val internAdsPreload: Boolean
        get() = isInternAdsPreload

    val openAdsPreload: Boolean
        get() = isOpenAdsPreload

    val isInternLoad: Boolean
        get() = interstitialAdLoader.getInternAds() != null

    /**
     * True only when a rewarded ad is held and no load is in progress.
     */
    val isRewardLoad: Boolean
        get() = rewardAdLoader.getRewardAds() != null && !rewardAdLoader.getIsLoading()


    private var internShow: Boolean = false
    private var isShouldOpenAdsShow: Boolean = true

    /**
     * Must stay below the loaders and the fields internShow and isShouldOpenAdsShow. addObserver
     * brings this observer up to the process's current state at once, so an ON_START can reach
     * onStateChanged while the constructor is still running. The process lifecycle registry also
     * requires the main thread, so the first getInstance call must come from there.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Log.d(TAG, "Application init")
        BSDKInitialize.application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivities--
                if (resumedActivities == 0) {
                    isForeground = false
                }
                // currentActivity is cleared on pause and stop, so between a pause and the next
                // create or start it is null and isClassShowOpenAds returns false.
                currentActivity = null
            }

            override fun onActivityResumed(activity: Activity) {
                // Remember the previous screen, skipping the ad activity itself
                if (currentActivity != null) {
                    // Records the simple name currentActivity holds at this moment, except
                    // "AdActivity" (case-sensitive), so while an ad activity is in front the last
                    // other screen name is kept.
                    if (!currentActivity?.javaClass?.simpleName.equals("AdActivity", false)) {
                        beforeActivity = currentActivity?.javaClass?.simpleName
                    }
                }
                // Counts resumed activities. isForeground turns true only on the 0 to 1 step and
                // false again when pauses bring the count back to 0.
                if (resumedActivities == 0) {
                    isForeground = true
                }
                resumedActivities++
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

    /**
     * Checks if an interstitial ad can be shown.
     *
     * @return Boolean from the interstitial ad loader
     */
    fun canShowInterstitialAd(): Boolean {

        return interstitialAdLoader.canShowInterstitialAd()

    }


    fun setFullNativeShow() {
        // Adds one to the stored counter, e.g. 2 becomes 3. fullNativeShow reads the stored value
        // again on every access.
        BSDKInstance.getInstance().getPrefManager().fullNativeShow = BSDKInstance.getInstance().getPrefManager().fullNativeShow + 1
    }

    /**
     * Sets the callback to be executed when the MobileAds SDK is initialized
     * @param callback The callback to execute
     */
    fun setOnAdsSdkInitializedCallback(callback: () -> Unit) {
        onAdsSdkInitializedCallback = callback
    }

    /**
     * Gather user consent for personalized ads if needed and notify when initialized.
     * Should be called before initializing mobile ads or loading ads.
     *
     * @param activity The activity context for showing consent dialog if needed
     */
    fun gatherConsent(activity: Activity) {
        // Mark that we've tried to gather consent
        if (isConsentGathered) return
        
        // Set before the consent result arrives, so any further call is ignored even if the first
        // request is still pending or never completes.
        isConsentGathered = true

        // Gather consent through the ConsentManager
        consentManager.gatherConsent(activity) { canRequestAds ->
            // Now that consent is gathered, initialize the mobile ads SDK
            initializeMobileAdsSdk(BSDKInitialize.application, canRequestAds)

            // If consent wasn't granted, we still need to mark ads as preloaded
            // so the app can continue to function
            if (!canRequestAds) {
                // These flags mean the preload attempt has finished, not that an ad is ready.
                // Setting them here lets code waiting on them move on when ads cannot be
                // requested.
                isInternAdsPreload = true
                isOpenAdsPreload = true
            }
        }
    }

    /**
     * Initializes the MobileAds SDK.
     * Called after consent has been gathered.
     *
     * @param application The application context
     */
    private fun initializeMobileAdsSdk(application: Application, canRequestAds: Boolean) {
        // Don't initialize if already initialized
        if (isMobileAdsInitialized) return

        // Initialize the Mobile Ads SDK
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(application) { status ->
                // Add logging to debug initialization status
                val statusMap = status.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    val adapterStatus = statusMap[adapterClass]
                    // Keys are taken from the same map, so each lookup finds a status.
                    Log.d(TAG, "Adapter name: $adapterClass, Description: ${adapterStatus!!.description}")
                }
            }
        }

        // Set right after launching the IO coroutine, without waiting for MobileAds.initialize to
        // finish, so the callback and preloading below start while SDK initialization may still be
        // running.
        isMobileAdsInitialized = true



        // Notify anyone waiting for SDK initialization
        onAdsSdkInitializedCallback?.invoke()

        // Start preloading ads if consent can be requested
        if (canRequestAds) {
            preloadAds()
            // The full native counter is reset to 0 each time ads are initialized with consent.
            SharePreferenceManager.getInstance(BSDKInitialize.context).setFullNativeShow(0)
        }
    }

    fun getScreenActive(): String {
        if (!beforeActivity.equals("", false)) {
           // Keys in displayScreen are activity simple names, and a missing key falls back to the
           // raw simple name. The initial empty value gives "".
           return displayScreen[beforeActivity] ?: beforeActivity.toString()
        }

        return ""
    }

    fun setShouldShowOpenAds(isShow: Boolean){
        isShouldOpenAdsShow = isShow
    }


    /**
     * Displays an interstitial ad with a custom callback.
     *
     * @param activity The calling activity context
     * @param adCallback Custom callback for the interstitial ad lifecycle
     */

    fun showInterstitialAd(
        activity: Activity,
        adCallback: FullScreenContentListener,
        isCancheckTime: Boolean
    ) {
        // Dismissal, load failure and show failure all end in onNavigateToNextScreen, so the
        // caller moves on in each outcome. Loaded, shown and reward events are not forwarded.
        interstitialAdLoader.showAd(
            activity,
            object :
                AdCallback {
                override fun onUserEarnedReward() {

                }

                override fun onAdLoaded() {
                }

                override fun onAdDismissedFullScreenContent() {
                    adCallback.onNavigateToNextScreen()

                }

                override fun onAdFailedToLoad(error: String) {
                    adCallback.onNavigateToNextScreen()
                }

                override fun onAdFailedToShowFullScreenContent(error: String) {
                    // Navigate to next screen if ad fails to present
                    adCallback.onNavigateToNextScreen()
                }

                override fun onAdShowedFullScreenContent() {
                }

            }
        )
    }

    /**
     * Displays an interstitial ad with a custom callback.
     *
     * @param activity The calling activity context
     * @param adCallback Custom callback for the interstitial ad lifecycle
     */
    fun showInterstitialAd(activity: Activity, adCallback: AdCallback) {
        interstitialAdLoader.showAd(activity, adCallback)
    }

    /**
     * Checks if consent can be requested for ad loading.
     *
     * @return Boolean indicating if ads can be requested based on privacy settings
     */
    private fun canRequestAds(): Boolean {
        return consentManager.canRequestAds()
    }


    /**
     * Checks if the app is currently in the foreground.
     *
     * This method uses the process lifecycle state; the activity is not inspected.
     *
     * @param activity The activity to check foreground state for
     * @return true if app is in foreground, false otherwise
     */
    private fun isForeground(activity: Activity): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Returns the current lifecycle state of the app.
     *
     * This implementation uses ProcessLifecycleOwner to determine if the app is in the foreground.
     *
     * @return true if app is in foreground (STARTED or RESUMED state)
     */
    fun isAppInForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    }

    /**
     * Preloads ads that might be needed later, optimizing ad display time.
     */
    private fun preloadAds() {
        Log.d(TAG, "Preload ads")
        // VIP members skip all preloading, and both preload flags keep their current values.
        if (SharePreferenceManager.getInstance(BSDKInitialize.context).isVipMember()) return
        val splashFollow = MemberShipResponse.getInstance().getSplashFollow()

        // Onboarding and language native ads are preloaded only on the first app run, each only
        // when enabled in the splash config and a native config entry exists.
        if (SharePreferenceManager.getInstance(BSDKInitialize.context).isFirstRunApp()) {
            // Preload onboarding full native ads if configured
            if (splashFollow.isShowOnboarding()) {
                val nativeAdsResponse = MemberShipResponse.getInstance().getNativeAdsResponse(
                    BConstants.NATIVE_CONFIG,
                    "onboarding"
                )
                if (nativeAdsResponse != null) {
                    Log.d(TAG, "Preload Native ads onboarding")
                    NativeAdManager.getInstance().loadAd(
                        BSDKInitialize.context,
                        nativeAdsResponse.adUnitId
                    )
                }
            }

            // Preload language full native ads if configured
            if (splashFollow.isShowLanguage()) {
                val nativeAdsResponse = MemberShipResponse.getInstance().getNativeAdsResponse(
                    BConstants.NATIVE_CONFIG,
                    "language"
                )
                if (nativeAdsResponse != null) {
                    Log.d(TAG, "Preload Native ads onboarding")
                    NativeAdManager.getInstance().loadAd(
                        BSDKInitialize.context,
                        nativeAdsResponse.adUnitId
                    )
                }
            }
        }

        // A full native case of 0 disables this preload. Any other value loads the full native ad
        // unit on every run, not only the first.
        if (splashFollow.getFullNativeCase() != 0) {
            Log.d(TAG, "Load full native key onboarding")
            NativeAdManager.getInstance().loadAd(
                BSDKInitialize.context, splashFollow.getFullNativeAdsId()
            )
        }

        // Preload App Open Ads
        if (!appOpenAdLoader.isAdAvailable()) {
            // Cleared before loading and set true in both onAdLoaded and onAdFailedToLoad, so it
            // marks the end of the attempt. When an app open ad is already available the flag is
            // left as it is.
            isOpenAdsPreload = false
            loadAppOpenAd(object :
                AdCallback {
                override fun onAdLoaded() {
                    isOpenAdsPreload = true
                    Log.d(TAG, "App open ad preloaded successfully")
                }

                override fun onAdDismissedFullScreenContent() {

                }

                override fun onAdFailedToLoad(error: String) {
                    isOpenAdsPreload = true
                    SentryLogcatAdapter.e(TAG, "App open ad preload failed: $error")
                }

                override fun onAdShowedFullScreenContent() {

                }

                override fun onAdFailedToShowFullScreenContent(error: String) {

                }

                override fun onUserEarnedReward() {
                    TODO("Not yet implemented")
                }

            })
        }
        // Preload Intern Ads
        if (!interstitialAdLoader.isInterstitialAdAvailable()) {
            // Same rule as the app open flag: reset here, then true once the load either succeeds
            // or fails.
            isInternAdsPreload = false
            loadInternAds(object :
                AdCallback {
                override fun onAdLoaded() {
                    Log.d(TAG, "Intern Ads Loads ad preloaded successfully")
                    isInternAdsPreload = true
                }

                override fun onAdDismissedFullScreenContent() {
                }

                override fun onAdFailedToLoad(error: String) {
                    isInternAdsPreload = true
                    SentryLogcatAdapter.e(TAG, "Intern Ads Loads ad preload failed: $error")
                }

                override fun onAdShowedFullScreenContent() {
                }

                override fun onAdFailedToShowFullScreenContent(error: String) {
                }

                override fun onUserEarnedReward() {
                }
            })
        }
    }


    /**
     * Main lifecycle event handler for the manager.
     * On ON_START it shows an app open ad when the user is not VIP, no interstitial is showing,
     * the current activity is neither a full native nor a splash screen, showing is enabled
     * and the current activity is not excluded.
     *
     * @param source The LifecycleOwner that triggered the event
     * @param event The lifecycle event that occurred
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_START ->{
                var isFullShow = interstitialAdLoader.isInternShow()
                val currentActivityName = currentActivity?.javaClass?.name
                // Elvis binds tighter than "<", so this reads (index ?: 0) < 0. It is true only
                // when an activity is known and its qualified name has no case-sensitive
                // "FullNative". With no current activity the fallback 0 makes it false, and no app
                // open ad is shown.
                val isNext = currentActivityName?.indexOf("FullNative", 0, false)?:0 < 0
                LogUtils.logVariablesInline(TAG,
                    "isFullShow" to (isFullShow),
                    "isVip" to BSDKInstance.getInstance().getPrefManager().isVipMember(),
                    "isClass" to isClassShowOpenAds())
                if (BSDKInstance.getInstance().getPrefManager().isVipMember() || isFullShow || !isNext || !isShouldOpenAdsShow || !isClassShowOpenAds()) {

                } else {
                    currentActivity?.let { activity ->
                        val currentActivityName = activity.javaClass.name

                        // indexOf returns -1 when "Splash" is absent, and the ad is shown then. A
                        // qualified name such as "com.app.SplashActivity" gives an index above 0
                        // and is skipped.
                        if (currentActivityName.indexOf("Splash", 0, false) <= 0) {

                            showAppOpenAd(activity, object :
                                AdCallback {
                                override fun onAdLoaded() {
                                    Log.d(TAG, "App open ad loaded")
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    Log.d(TAG, "App open ad dismissed")
                                }

                                override fun onAdFailedToLoad(error: String) {
                                    SentryLogcatAdapter.e("BQAdsManager", "App open ad failed to load: $error")
                                }

                                override fun onAdShowedFullScreenContent() {
                                    Log.d(TAG, "App open ad showed")
                                }

                                override fun onAdFailedToShowFullScreenContent(error: String) {
                                    SentryLogcatAdapter.e("BQAdsManager", "App open ad failed to show: $error")

                                    FirebaseUtils.getInstance().logAdLoads(
                                        MemberShipResponse.getInstance().getSplashFollow()
                                            .getOpenAdsUnitId(),
                                        "open_ads",
                                        "fail_to_load",
                                        error,
                                        "0",
                                        getScreenActive()
                                    )
                                }

                                override fun onUserEarnedReward() {
                                    SentryLogcatAdapter.e("BQAdsManager", "App Open ..")
                                }
                            })
                        }
                    }

                }
                // Suppression set by setShouldShowOpenAds(false) lasts for a single ON_START,
                // because the flag is switched back on after every start event.
                if(!isShouldOpenAdsShow){
                    isShouldOpenAdsShow = true
                }
            }
            else -> {
            }
        }
    }


    /**
     * Matches the fully qualified class name by exact equality, whereas displayScreen is keyed by
     * simple name. No current activity gives false, and an empty exclusion list allows every
     * activity.
     */
    fun isClassShowOpenAds(): Boolean {
        currentActivity?:return false
        if(classNames.isEmpty()) return true
        return !classNames.any {
            it == currentActivity?.javaClass?.name
        }
    }

    fun setClass(className: MutableList<String>) {
        // Stores the caller's list itself, so later changes the caller makes to it change which
        // activities are excluded.
        this.classNames = className
    }

    fun setDisplayScreen(displayScreen: HashMap<String, String>) {
        this.displayScreen = displayScreen
    }

    /**
     * Loads App Open Ads using the provided callback.
     * If no network connectivity is detected, it calls adCallback with an error message.
     * If consent for ads is not granted, also notifies the callback.
     */
    fun loadAppOpenAd(adCallback: AdCallback) {
        // Both a network connection and consent are required. Otherwise the callback fails
        // synchronously and no load is attempted.
        if (adCheckUp.isNetworkAvailable() && canRequestAds()) {
            appOpenAdLoader.loadAd(adCallback)
        } else {
            adCallback.onAdFailedToLoad("No network available or consent not granted")
        }
    }

    fun loadFullNative() {
        val splashFollow = MemberShipResponse.getInstance().getSplashFollow()
        if (splashFollow.getFullNativeCase() != 0) {
            Log.d(TAG, "Load full native key onboarding")
            NativeAdManager.getInstance()
                .loadAd(BSDKInitialize.context, splashFollow.getFullNativeAdsId())
        }
    }

    fun loadInternAds(adCallback: AdCallback) {
        // Same gate as loadAppOpenAd: no network or no consent fails the callback at once.
        if (adCheckUp.isNetworkAvailable() && canRequestAds()) {
            interstitialAdLoader.loadAd(adCallback)
        } else {
            Log.d(TAG, "Load Intern Ads Error")
            adCallback.onAdFailedToLoad("No network available or consent not granted")
        }
    }

    fun loadRewardAd(adCallback: AdCallback) {
        if (adCheckUp.isNetworkAvailable() && canRequestAds()) {
            rewardAdLoader.loadAd(adCallback)
        } else {
            adCallback.onAdFailedToLoad("No network available or consent not granted")
        }
    }

    fun setTimeShowFullAds(timeShowFullAds: Long) {
        interstitialAdLoader.setTimeShowFullAds(timeShowFullAds)
    }

    fun showAppOpenAd(activity: Activity, adCallback: AdCallback) {
        Log.d(TAG, "Open Ads status activity" + isForeground(activity))
        // Only show the ad while the app is in the foreground
        if (isForeground(activity)) {
            // Foreground is checked when posting, and the loader call itself runs 300 ms later on
            // the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                appOpenAdLoader.showAd(activity, adCallback)
            }, 300)
        } else {

            // Notify callback if app is in background
            adCallback.onAdFailedToShowFullScreenContent("open ads show in background")
        }
    }

    fun showRewardAds(activity: Activity, adCallback: FullScreenContentListener) {
        // Load failure maps to onFailedToLoad but show failure maps to onNavigateToNextScreen.
        // Impression and earned reward are only logged to analytics and not forwarded.
        rewardAdLoader.showAd(activity, object :
            AdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdDismissedFullScreenContent() {
                adCallback.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToLoad(error: String) {
                adCallback.onFailedToLoad()
            }

            override fun onAdShowedFullScreenContent() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    DataEvents.rewardScreen,
                    DataEvents.rewardType,
                    DataEvents.rewardButton,
                    DataEvents.RewardType.Impression.label
                )
            }

            override fun onAdFailedToShowFullScreenContent(error: String) {
                adCallback.onNavigateToNextScreen()
            }

            override fun onUserEarnedReward() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    DataEvents.rewardScreen,
                    DataEvents.rewardType,
                    DataEvents.rewardButton,
                    DataEvents.RewardType.Completed.label
                )
            }
        })
    }

}
