/*
 * Keeps one WakeLockHolder per name, created on the first request and returned unchanged on every
 * later one.
 */
package com.callevex.galaxy.card.game.game;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServiceTracker {
    private static Map<String, WakeLockHolder> wakeLocks = new ConcurrentHashMap<>();

    public static synchronized WakeLockHolder forService(Context context, String name) {
        return getWakeLock(context, 1, name);
    }

    public static synchronized WakeLockHolder getWakeLock(Context context, int type, String name) {
        WakeLockHolder holder;
        holder = wakeLocks.get(name);
        // Both methods lock on the class, so two threads cannot create separate holders for one
        // name. A later call with a different type or context still gets the first holder.
        if (holder == null) {
            holder = new WakeLockHolder(context, name, type);
            wakeLocks.put(name, holder);
        }
        return holder;
    }
}
