/*
 * Logs the outcome of the "sales" messaging topic subscription, which RemoteConfigListener
 * requests after a successful fetch, as a topic_sales_register analytics event carrying the
 * device's Android ID, the topic name and a boolean status.
 */
package com.calbedor.tvcast.screenmirroring;

import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import g5.AnalyticsTracker;

public class SalesTopicListener implements OnCompleteListener<Void> {
    public final RemoteConfigListener remoteConfigListener;

    public SalesTopicListener(RemoteConfigListener remoteConfigListener) {
        this.remoteConfigListener = remoteConfigListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        boolean registerStatus = task.isSuccessful();
        // Both branches build identical bundles except for status, so success and failure share
        // one event name and differ only in that flag.
        if (!registerStatus) {
            Bundle params = new Bundle();
            // The Android ID is read through the RemoteConfigListener's application, the reason
            // this listener keeps that reference.
            params.putString("device_id", Settings.Secure.getString(remoteConfigListener.application.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putBoolean("status", false);
            params.putString("topic", "sales");
            AnalyticsTracker.logEvent("topic_sales_register", params);
        } else {
            Bundle params = new Bundle();
            params.putString("device_id", Settings.Secure.getString(remoteConfigListener.application.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putBoolean("status", true);
            params.putString("topic", "sales");
            AnalyticsTracker.logEvent("topic_sales_register", params);
        }
    }
}
