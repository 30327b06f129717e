package com.callevex.galaxy.card.game.game;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.c.a.a.a.b.c;
import com.c.a.b.g_2;
import com.c.a.b.h;
import com.c.a.b.j;

public class MyGame extends Application {
    private static Context context = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run in attachBaseContext, before any class from a secondary dex file is
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, so getContext() returns null before then.
        context = getBaseContext();
        // Configure and initialise the shared loader instance
        h config = new j(getApplicationContext()).a(3).a().a(new c()).a(com.c.a.b.a.h.LIFO).a(new com.c.a.a.b.a.b_2(2097152)).b(2097152).c(52428800).b();
        g_2.a().a(config);
    }

    public static final Context getContext() {
        return context;
    }
}
