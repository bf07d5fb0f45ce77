/*
 * Shows the Google Play in-app review prompt in two asynchronous steps: it first requests a
 * ReviewInfo, and only when that succeeds launches the review flow over the given activity.
 * Failures of the request are sent to Sentry.
 */
package com.galtano.bqsdk.googleplay

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import io.sentry.android.core.SentryLogcatAdapter

class InAppReviewHelper(private val context: Context) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    companion object {
        private const val TAG = "InAppReviewHelper"
    }


    fun launchReviewFlow(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                SentryLogcatAdapter.e(
                    TAG,
                    "Error requesting review flow",
                    task.exception
                )
            } else {
                val reviewInfo: ReviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // Completion fires whether or not a review was actually shown or submitted, so it
                // only marks the end of the flow.
                flow.addOnCompleteListener {
                    Log.d(TAG, "Review flow completed")
                }
            }
        }
    }

}
