/*
 * Builds and posts the game's single notification. On tap it either opens the splash screen or
 * starts an update service with the stored message and URL. The set and clear methods post only
 * when notificationEnabled is true, which starts false and is changed only by
 * NotificationReceiver, so an activity must register the receiver before those methods show
 * anything. showNotification itself posts regardless of that flag.
 */
package com.callevex.galaxy.card.game.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.callevex.galaxy.card.game.activity.SplashActivity;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.notiservice.UpdateService;

import winplay.gamevipdoithuong.thecao.R;

public class NotificationHelper {
    private final Context context;
    private NotificationReceiver receiver;
    private static NotificationHelper instance;
    /**
     * Package-private so that NotificationReceiver can write it.
     */
    boolean notificationEnabled;
    private String url, message;
    private Class<?> targetActivity;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }

        return instance;
    }

    public NotificationHelper() {
        context = MyGame.getContext();

        initReceiver();
    }

    private void initReceiver() {
        try {
            receiver = new NotificationReceiver(this);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The receiver listens for this one action only. Unregistering on an activity that did not
     * register it makes Android throw IllegalArgumentException.
     */
    public void registerReceiver(android.app.Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("example.app.ACTION_NOTIFICATION_LISTENER");

        activity.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(android.app.Activity activity) {
        activity.unregisterReceiver(receiver);
    }

    /**
     * Stores the target first so showNotification sees it; any non-null target selects the
     * update-service intent.
     */
    public void setTargetAndNotify(Class<?> targetActivity) {
        setTargetActivity(targetActivity);

        if(notificationEnabled) {
            showNotification();
        }
    }

    public void clearTargetAndNotify() {
        setTargetActivity(null);

        if(notificationEnabled) {
            showNotification();
        }
    }

    public void showNotification() {
        PendingIntent contentIntent;

        if (getTargetActivity() == null) {
            // With no target, tapping opens SplashActivity, and CLEAR_TOP removes any activities
            // above an existing instance of it.
            Intent notificationIntent = new Intent(context, SplashActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // The service receives id, msg and url extras taken from the fields at post time.
            contentIntent = NotificationHelper.createUpdatePendingIntent(context, 1001, message, url);
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(getMessage());

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder createNoti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_app)
                .setStyle(style)
                .setContentTitle(MyGame.getContext().getString(R.string.app_name))
                .setContentText(getMessage())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification note = createNoti.build();
        note.flags |= Notification.FLAG_AUTO_CANCEL;

        // The fixed id 1001 means each post replaces the previous notification instead of adding
        // another.
        manager.notify(1001, note);
    }

    private static PendingIntent createUpdatePendingIntent(Context context, int id, String msg, String url) {
        Intent updateIntent = new Intent();
        updateIntent.setComponent(new ComponentName(context, UpdateService.class));
        updateIntent.putExtra("id", id);
        updateIntent.putExtra("msg", msg);
        updateIntent.putExtra("url", url);

        // The id doubles as the request code, so with FLAG_UPDATE_CURRENT an existing matching
        // PendingIntent is reused but gets these new extras.
        return PendingIntent.getService(context, id, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }
}
