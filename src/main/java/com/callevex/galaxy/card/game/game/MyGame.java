/*
 * Sets up process-wide state at app start. It installs multidex, stores itself and its base
 * context for the static getters, passes the game.server system property to GameConfig, configures
 * the shared ImageLoader and registers a connectivity receiver.
 */
package com.callevex.galaxy.card.game.game;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.receiver.NetworkStateReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyGame extends Application {
    private static Context context = null;
    private static MyGame instance = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return null until onCreate has run.
        context = getBaseContext();
        instance = this;
        // System.getProperty returns null when game.server is unset, and that null is passed on as
        // is.
        GameConfig.pointAt(System.getProperty("game.server"));
        // Configure and initialise the shared loader instance
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new LruMemoryCache(2097152)).memoryCacheSize(2097152).diskCacheSize(52428800).build();
        // The memory cache is capped at 2 MiB (2097152 bytes) and the disk cache at 50 MiB
        // (52428800 bytes). LIFO order loads the most recently requested images first.
        ImageLoader.getInstance().init(config);
        // Connectivity changes reach only a receiver registered while the program runs.
        registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static final Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static MyGame getInstance() {
        return instance;
    }
}
