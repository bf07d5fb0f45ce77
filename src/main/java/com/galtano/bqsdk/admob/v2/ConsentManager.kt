/*
 * Wraps the User Messaging Platform consent state for one context. gatherConsent refreshes the
 * consent information and then loads and shows the form if one is required. It reports the outcome
 * as a single boolean, and every error path reports false. canRequestAds and
 * isPrivacyOptionsRequired read the stored state and make no request.
 */
package com.galtano.bqsdk.admob.v2

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        private const val TAG = "BQConsentManager"
    }

    fun canRequestAds(): Boolean {
        // Reflects the most recent stored consent state, which can come from an earlier session if
        // gatherConsent has not finished yet.
        return consentInformation.canRequestAds()
    }

    fun gatherConsent(
        activity: Activity?,
        onConsentGathered: (Boolean) -> Unit
    ) {
        // With no activity, no update request is made and the caller gets false at once.
        if (activity == null) {
            Log.e(TAG, "Activity is null, cannot gather consent.")
            onConsentGathered.invoke(false)
            return
        }
        // Debug settings are built but not passed to the request
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .build()

        // Built with default parameters only, so no debug settings or age tag reach the request.
        val params = ConsentRequestParameters.Builder()
            .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Passes true when the form flow ends without error, including when no form was
                // required. On a form error onConsentGathered receives false.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError: FormError? ->
                    if (formError != null) {
                        Log.e(TAG, "Consent form error: ${formError.message}")
                        onConsentGathered.invoke(false)
                    } else {
                        Log.d(TAG, "Consent form loaded and shown successfully")
                        onConsentGathered.invoke(true)
                    }
                }
            },
            { requestConsentError ->
                requestConsentError?.let {
                    Log.e(
                        TAG,
                        "Consent request error: ${it.message} ${requestConsentError.errorCode}"
                    )
                }
                // Invoked even when the error object is null, so the caller always gets exactly
                // one result from this path.
                onConsentGathered.invoke(false)
            }
        )
    }

    fun isPrivacyOptionsRequired(): Boolean {
        // False for both NOT_REQUIRED and UNKNOWN, so it can read false before any consent update
        // completes.
        return consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }
}
