/*
 * Collects app and device identifiers and saves them through SharePreferenceManager. storeAppInfo
 * starts two independent asynchronous flows. One fetches the Firebase installation ID and stores
 * it on completion without reporting back. The other fetches the Firebase Messaging token, then on
 * an IO coroutine reads the advertising ID and limit-ad-tracking flag and stores them with the
 * package name and version before notifying OnInitListener. The screen-size helpers convert pixel
 * dimensions to dp and take no part in that flow.
 */
package com.galtano.bqsdk.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import com.galtano.bqsdk.interfaces.OnInitListener
import com.galtano.bqsdk.share.SharePreferenceManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppInfoUtil {
    private const val TAG = "AppInfoUtil"

    /**
     * Any failure, including Google Play services being unavailable, yields (null, false). The
     * lookup blocks, so storeAppInfo calls it from a coroutine on Dispatchers.IO.
     */
    suspend fun getGoogleAdsId(context: Context): Pair<String?, Boolean> {
        var adId: String? = null
        var isLimitAdTrackingEnabled: Boolean = false
        try {
            val adIdInfo: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(context)

            adId = adIdInfo.id
            isLimitAdTrackingEnabled = adIdInfo.isLimitAdTrackingEnabled

        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Error retrieving Google Ads ID", e)
        }
        return Pair(adId, isLimitAdTrackingEnabled)
    }

    private fun storeFid(
        context: Context,
        fid: String
    ) {
        Log.d("AppInfoUtil", "Context: $context")
        Log.d("AppInfoUtil", "Firebase Id: $fid")

        // The installation ID is stored via setFid, apart from the messaging token, which goes to
        // setFirebaseId.
        SharePreferenceManager.getInstance(context).setFid(fid)
    }

    suspend fun storeFirebaseId(
        context: Context
    ) {
        // Returns as soon as the listener is registered, because nothing here suspends. A failed
        // task is ignored, so no ID is stored and no caller is told.
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val firebaseId = task.result
                    storeFid(context, firebaseId)
                }
            }
    }

    fun storeInSharedPreferences(
        context: Context,
        packageName: String,
        versionName: String,
        firebaseToken: String?,
        googleAdsId: String?,
        isLimitedAdsTracking: Boolean
    ) {
        Log.d("AppInfoUtil", "Context: $context")
        Log.d("AppInfoUtil", "Package Name: $packageName")
        Log.d("AppInfoUtil", "Version Name: $versionName")
        // The push token is a credential, so only its presence is logged
        Log.d("AppInfoUtil", "Firebase Token: ${if (firebaseToken != null) "<redacted>" else "null"}")
        Log.d("AppInfoUtil", "Google Ads ID: $googleAdsId")
        Log.d("AppInfoUtil", "Is Limit Ad Tracking Enabled: $isLimitedAdsTracking")

        SharePreferenceManager.getInstance(context).setAppVersion(versionName)
        SharePreferenceManager.getInstance(context).setAppPackage(packageName)
        SharePreferenceManager.getInstance(context).setFirebaseId(firebaseToken)
        SharePreferenceManager.getInstance(context).setGoogleAdsId(googleAdsId)
        SharePreferenceManager.getInstance(context).setIsLimitedAdsTracking(isLimitedAdsTracking)
    }

    fun getScreenHeightInDp(context: Context): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        // Pixels are divided by density and truncated: 2340 px at density 2.75 gives 850.9,
        // returned as 850.
        return (displayMetrics.heightPixels / density).toInt()
    }

    // Utility function to get screen width in DP
    fun getScreenWidthInDp(context: Context): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        return (displayMetrics.widthPixels / density).toInt()
    }

    fun storeAppInfo(
        context: Context,
        onInitListener: OnInitListener
    ) {
        // This try sees only failures of the launch call itself. The installation-ID fetch
        // completes later, and its outcome never reaches onInitListener.
        try {
            GlobalScope.launch(Dispatchers.IO) {
                storeFirebaseId(context)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Error getting package info", e)
            onInitListener.onInitAppAttrError("Failed to get Firebase token.")
        }

        try {
            val packageName = context.packageName
            // Throws NameNotFoundException if the package lookup fails, and the outer catch
            // reports that through onInitAppAttrError.
            val version = context.packageManager.getPackageInfo(packageName, 0)
            // Task completion listeners registered without an executor run on the main thread, so
            // token failures are reported there. Success and storage failures are reported from
            // the IO coroutine, so listener code cannot assume a single thread.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { firebaseTokenTask ->
                    if (firebaseTokenTask.isSuccessful) {
                        val firebaseToken = firebaseTokenTask.result
                        // Moved to IO because getGoogleAdsId blocks while it reads the advertising
                        // ID.
                        GlobalScope.launch(Dispatchers.IO) {
                            val adIdPair = getGoogleAdsId(context)
                            val googleAdsId = adIdPair.first
                            val isLimitedAdsTracking = adIdPair.second
                            try {
                                // versionName!! throws when the package has no version name. That
                                // exception lands in the catch below and is reported as an error.
                                storeInSharedPreferences(
                                    context, packageName!!, version.versionName!!, firebaseToken, googleAdsId, isLimitedAdsTracking
                                )
                                onInitListener.onInitAppAttrSuccess()
                            } catch (e: Exception) {
                                SentryLogcatAdapter.e(TAG, "Error getting package info", e)
                                onInitListener.onInitAppAttrError("Failed to get package info.")
                            }
                        }
                    } else {
                        SentryLogcatAdapter.e(TAG, "Failed to get Firebase token.")
                        onInitListener.onInitAppAttrError("Failed to get Firebase token.")
                    }
                }
        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Error getting package info", e)
            onInitListener.onInitAppAttrError("Failed to get Firebase token.")
        }
    }
}
