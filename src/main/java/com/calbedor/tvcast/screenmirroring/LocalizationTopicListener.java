/*
 * Logs the outcome of the "global" messaging topic subscription that RemoteConfigListener requests
 * after a successful fetch, as a topic_localization_register analytics event tagged with topic
 * localization, the device's Android ID and a boolean status.
 */
package com.calbedor.tvcast.screenmirroring;

import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import g5.AnalyticsTracker;

public class LocalizationTopicListener implements OnCompleteListener<Void> {
    public final RemoteConfigListener remoteConfigListener;

    public LocalizationTopicListener(RemoteConfigListener remoteConfigListener) {
        this.remoteConfigListener = remoteConfigListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        boolean registerStatus = task.isSuccessful();
        // Both branches build the same bundle except for status, so success and failure share one
        // event name and are told apart only by that flag.
        if (!registerStatus) {
            Bundle params = new Bundle();
            // The Android ID is read through the owning RemoteConfigListener's application, which
            // is why this listener keeps that reference.
            params.putString("device_id", Settings.Secure.getString(remoteConfigListener.application.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putBoolean("status", false);
            params.putString("topic", "localization");
            AnalyticsTracker.logEvent("topic_localization_register", params);
        } else {
            Bundle params = new Bundle();
            params.putString("device_id", Settings.Secure.getString(remoteConfigListener.application.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putBoolean("status", true);
            params.putString("topic", "localization");
            AnalyticsTracker.logEvent("topic_localization_register", params);
        }
    }
}
