/*
 * Builds a feedback record from form fields and submits it through networkDataSource, and
 * separately uploads a single image picked by URI using the held ContentResolver. Both methods
 * launch in viewModelScope, so the work is cancelled when the ViewModel is cleared and neither
 * blocks the caller. Submission results are only logged, while the upload reports back through the
 * caller's success and error callbacks.
 */
package com.galtano.bqsdk.feedback

import android.content.ContentResolver
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtano.bqsdk.network.NetworkDataSetting
import com.galtano.bqsdk.network.response.FeedbackResponse

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedbackViewModel(
    internal val networkDataSource: NetworkDataSetting,
    private val contentResolver: ContentResolver
) : ViewModel() {
    private val _feedback = MutableStateFlow<FeedbackResponse?>(null)
    val feedback: StateFlow<FeedbackResponse?> = _feedback

    fun setFeedback(
        feedbackFullName: String,
        feedbackEmail: String,
        feedbackType: String,
        feedbackDescription: String,
        feedbackImageUrl: List<String>,
        appId: String,
        appVersion: String,
        appName: String,
        deviceId: String
    ) {
        viewModelScope.launch {
            try {

                // The image list is flattened into one comma-joined field, so ["a.png","b.png"]
                // becomes "a.png,b.png" and an empty list becomes an empty string.
                val feedbackItem = FeedbackResponse(
                    appId = appId,
                    createdAt = "",
                    appVersion = appVersion,
                    appName = appName,
                    deviceId = deviceId,
                    feedbackFullName = feedbackFullName,
                    feedbackEmail = feedbackEmail,
                    feedbackType = feedbackType,
                    feedbackDescription = feedbackDescription,
                    feedbackImageUrl = feedbackImageUrl.joinToString(","),
                    feedbackId = ""
                )
                // A false return only produces a debug log, and thrown exceptions go to Sentry, so
                // the caller learns nothing about the outcome.
                val response = networkDataSource.submitFeedback(feedbackItem = feedbackItem)
                if (response) {
                    Log.d("FeedbackViewModel", "Feedback submitted successfully: $feedbackItem")
                } else {
                    Log.d("FeedbackViewModel", "Failed to submit feedback: $feedbackItem")
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.e(
                    "FeedbackViewModel",
                    "Error submitting feedback: ${e.message}",
                    e
                )
            }
        }
    }


    fun uploadFeedbackImage(
        uri: Uri,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The callbacks run inside this coroutine, on viewModelScope's main dispatcher by default,
        // so they can touch UI state directly.
        viewModelScope.launch {
            try {
                val response = networkDataSource.upload(uri, contentResolver)
                Log.d("FeedbackViewModel", "Upload image URL: $response")
                // Whatever upload returns is turned into a string before being handed to
                // onSuccess.
                onSuccess(response.toString())
            } catch (e: Exception) {
                SentryLogcatAdapter.e(
                    "FeedbackViewModel",
                    "Exception during image upload: ${e.message}",
                    e
                )
                // onError runs after the Sentry report, so the exception is both logged and passed
                // back to the caller.
                onError(e)
            }
        }
    }

}
