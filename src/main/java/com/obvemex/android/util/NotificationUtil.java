/*
 * Posts one app notification whose tap target depends on a type string, and removes it again.
 * showMainNotification chooses a PendingIntent for the main, live or news screen. It then builds a
 * big-text notification with icon, accent lights and the default sound, and posts it under a fixed
 * id, so each new message replaces the previous one. cancelMainNotification removes that same id.
 */
package com.obvemex.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.obvemex.android.R;
import com.obvemex.android.activity.LiveActivity;
import com.obvemex.android.activity.MainActivity;
import com.obvemex.android.activity.NewsActivity;

import java.util.Random;

/**
 * Utility for showing and canceling Notifications.
 */
public class NotificationUtil {

    // Constant
    private static final int MAIN_NOTIFICATION_ID = 1001;

    /**
     * Show notification according to the message and its type.
     * @param context
     * @param msg
     * @param type
     * @param id
     */
    public static void showMainNotification(Context context, String msg, String type, String id) {
        // This default target covers any type not matched below. The random request code keeps
        // each PendingIntent distinct, so this call's extras are not replaced by those of an
        // earlier matching PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(context,
                new Random().nextInt(), new Intent(context, MainActivity.class), 0);

        // A switch on a null string throws NullPointerException, so type must not be null.
        switch (type){
            case "envivo":
                pIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                        new Intent(context, LiveActivity.class), 0);
                break;
            // Both programas and noticias open the news screen with the id parsed as a long. A
            // null or non-numeric id throws NumberFormatException here.
            case "programas":
                pIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                        new Intent(context, NewsActivity.class)
                                .putExtra("id", Long.valueOf(id)), 0);
                break;
            case "noticias":
                pIntent = PendingIntent.getActivity(context, new Random().nextInt(),
                        new Intent(context, NewsActivity.class)
                                .putExtra("id", Long.valueOf(id)), 0);
                break;
        }

        // The lights blink the accent color for 1000 ms on and 1000 ms off. The message appears
        // both as the collapsed text and as the expanded big text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher))
                .setLights(context.getResources().getColor(R.color.colorAccent), 1000, 1000)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        mBuilder.setContentIntent(pIntent);

        Notification mNotification = mBuilder.build();

        mNotification.when = System.currentTimeMillis();
        // Auto-cancel is added to the flags the builder set (the lights), so tapping the
        // notification removes it.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is fixed at 1001, posting again updates the existing notification rather
        // than adding a second one.
        mNotificationManager.notify(MAIN_NOTIFICATION_ID, mNotification);
    }

    /**
     * Remove the notification.
     * @param context
     */
    public static void cancelMainNotification(Context context){
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification posted under the shared id.
        mNotificationManager.cancel(MAIN_NOTIFICATION_ID);
    }
}
