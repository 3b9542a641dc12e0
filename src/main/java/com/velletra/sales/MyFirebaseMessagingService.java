/*
 * Receives Firebase Cloud Messaging messages and turns a data payload's text value into a local
 * notification that opens HomeActivity. When no foreground process lists this package, it also
 * raises a notification count kept in SessionManager and passes the count to BadgeHelper for the
 * launcher badge. Messages that carry only a notification payload are just logged here.
 */
package com.velletra.sales;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.res.BadgeHelper;
import app.session.SessionManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Starts as true and becomes false only when a process with foreground importance lists this
     * app's package name. The badge count therefore rises only while the app is not in the
     * foreground.
     */
    private boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Only messages with a data payload produce a notification. If the text key is missing,
        // Map.get returns null, which becomes the notification text.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            showNotification(remoteMessage.getData().get("text"));
        }
        //Check if message contains a notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String message) {
        if (isAppInBackground(getApplicationContext())) {
            // Read, add one, write back. For example, a stored 3 becomes 4, which is saved and
            // sent as the badge count.
            int count = SessionManager.getInstance().getNotificationCount(getApplicationContext());
            count += 1;
            SessionManager.getInstance().setNotificationCount(getApplicationContext(), count);
            BadgeHelper.setBadgeCount(getApplicationContext(), count);
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity forward by removing the activities above it.
        // FLAG_ONE_SHOT lets the PendingIntent fire once, and newer Android versions require a
        // PendingIntent to declare FLAG_IMMUTABLE or FLAG_MUTABLE.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Android 8 and later show a notification only on a channel that exists.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "messages", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Messages").build());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "messages")
                .setSmallIcon(R.drawable.ic_g_vin)
                .setContentTitle("Example Store")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 0, each new notification replaces one that is still shown instead of
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
