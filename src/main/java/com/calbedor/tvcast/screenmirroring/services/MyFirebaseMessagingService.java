/*
 * Turns incoming Firebase Cloud Messaging notification payloads into local system notifications.
 * onMessageReceived reads the title and body, fills in default text when either is missing, and
 * passes both to sendNotification. sendNotification makes sure a default-importance channel
 * exists, then posts one auto-cancelling notification that plays the default notification sound.
 */
package com.calbedor.tvcast.screenmirroring.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            // A missing title or body is replaced so the notification never shows empty text. A
            // message with no notification payload produces no notification at all.
            String notificationTitle = remoteMessage.getNotification().getTitle();
            if (notificationTitle == null) {
                notificationTitle = "Notification";
            }
            String notificationBody = remoteMessage.getNotification().getBody();
            if (notificationBody == null) {
                notificationBody = "A new message";
            }

            sendNotification(notificationTitle, notificationBody);
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only logs that the event happened; this class neither stores nor sends the token value.
        Log.d("MyFirebaseMsgService", "onNewToken");
    }

    public final void sendNotification(String title, String messageBody) {

        // The channel id is the string "1234" and the notify id is the int 1234; these are
        // separate values that happen to match.
        String notificationID = "1234";
        String channelName = "Information";
        String channelDescription = "Update new information";

        NotificationChannel channel = new NotificationChannel(notificationID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDescription);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(uri);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists keeps the user's settings for it, so
        // repeating this call for each message only refreshes the channel's name and description.
        notificationManager.createNotificationChannel(channel);

        // Every call posts with the same id, so each new message replaces the previous
        // notification instead of adding another one.
        notificationManager.notify(1234, builder.build());

    }
}
