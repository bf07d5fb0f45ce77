/*
 * Checks Google Play for an app update and, when one of the requested type is available, shows a
 * NewUpdateDialog whose callback starts the update through the caller's result launcher. A
 * separate listener API reports download progress and completion. completeUpdate is meant to be
 * called after that listener sees the download finish. The updateListener field is the only state
 * shared between register and unregister calls.
 */
package com.galtano.bqsdk.googleplay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.galtano.bqsdk.dialog.NewUpdateDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import io.sentry.android.core.SentryLogcatAdapter

class InAppUpdateHelper(private val context: Context) {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * Registering again overwrites this field, so only the most recent listener can later be
     * unregistered.
     */
    private var updateListener: InstallStateUpdatedListener? = null

    companion object {
        private const val TAG = "InAppUpdateHelper"
        private const val REQUEST_CODE_UPDATE = 100
    }

    // Check for an update and initiate the update flow
    @SuppressLint("SuspiciousIndentation")
    fun checkForUpdate(
        activity: Activity,
        updateType: Int,
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Both checks are needed: an update must exist and the requested type, such as flexible or
        // immediate, must be permitted for it.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(updateType)
            ) {
                Log.d(TAG, "Update available, starting update flow")


                // The update flow is not started here; it runs only from the lambda handed to the
                // dialog.
                NewUpdateDialog(context = context) {
                    startUpdateFlow(
                        activity,
                        appUpdateInfo,
                        updateType,
                        updateLauncher
                    )
                }.show()


            } else {
                Log.d(TAG, "No update available or update type not allowed")
            }
        }.addOnFailureListener { exception ->
            SentryLogcatAdapter.e(TAG, "Failed to check for update", exception)
        }
    }

    // Start the update flow
    private fun startUpdateFlow(
        activity: Activity,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // The options reuse the same updateType that passed isUpdateTypeAllowed, keeping the check
        // and the launched flow consistent.
        val appUpdateOptions = AppUpdateOptions.newBuilder(updateType).build()

        try {
            // The outcome of the user's choice arrives in the caller-registered updateLauncher
            // callback, not here.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                appUpdateOptions
            )
        } catch (e: IntentSender.SendIntentException) {
            SentryLogcatAdapter.e(TAG, "Failed to start update flow", e)
        }
    }

    // Complete the update if it's downloaded
    fun completeUpdate() {
        // For a flexible update this installs the downloaded package and restarts the app, so it
        // belongs after the DOWNLOADED status.
        appUpdateManager.completeUpdate()
    }

    // Register a listener to monitor the update progress

    fun registerUpdateListener(
        onDownloadProgress: (Int) -> Unit,
        onDownloadComplete: () -> Unit
    ) {
        updateListener = InstallStateUpdatedListener { state: InstallState ->
            when (state.installStatus()) {
                // Byte counts are longs, so 5,000,000 of 20,000,000 bytes gives 500,000,000 /
                // 20,000,000 = 25 without overflow.
                InstallStatus.DOWNLOADING -> {
                    // Multiply before dividing so the percentage is not truncated to 0
                    val progress =
                        if (state.totalBytesToDownload() > 0) (state.bytesDownloaded() * 100 / state.totalBytesToDownload()).toInt() else 0
                    onDownloadProgress(progress)
                }

                // This is the point at which the caller can prompt for or call completeUpdate.
                InstallStatus.DOWNLOADED -> {
                    onDownloadComplete()
                }

                else -> {

                }
            }
        }

        appUpdateManager.registerListener(updateListener as InstallStateUpdatedListener)
    }

    // Unregister the update listener
    fun unregisterUpdateListener() {
        // Calling this without a prior registration does nothing, and clearing the field
        // afterwards makes repeated calls harmless.
        updateListener?.let {
            appUpdateManager.unregisterListener(it)
        }
        updateListener = null
    }
}
