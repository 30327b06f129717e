/*
 * Wraps an optional PowerManager wake lock that is created only when the app holds the WAKE_LOCK
 * permission. acquire and release return false without acting when there is no lock or it is
 * already in the requested state.
 */
package com.callevex.galaxy.card.game.game;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder {
    private static boolean permissionChecked = false;
    private static boolean permissionGranted = false;
    private volatile PowerManager.WakeLock wakeLock;

    WakeLockHolder(Context context, String name, int type) {
        this.wakeLock = null;
        if (hasWakeLockPermission(context)) {
            this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(type, name);
        }
    }

    public boolean acquire() {
        if (this.wakeLock == null || this.wakeLock.isHeld()) {
            return false;
        }
        this.wakeLock.acquire();
        return true;
    }

    public boolean release() {
        if (this.wakeLock == null || !this.wakeLock.isHeld()) {
            return false;
        }
        this.wakeLock.release();
        return true;
    }

    public static synchronized boolean hasWakeLockPermission(Context context) {
        // The permission is checked once per process, using the first context given, and the
        // cached answer is reused afterwards. A checkPermission result of 0 means granted.
        if (!permissionChecked) {
            permissionChecked = true;
            if (context.getPackageManager().checkPermission("android.permission.WAKE_LOCK", context.getPackageName()) == 0) {
                permissionGranted = true;
            }
        }
        return permissionGranted;
    }
}
