/*
 * Background runnable that creates up to limit card ImageViews one at a time. Each view goes to
 * the UI thread through SpawnedViewAdder, and the loop then blocks until wake is called.
 * FlyAnimationListener calls wake when this spawner's turn comes round, so each spawn waits on an
 * animation step.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.game.MyGame;

/**
 * Spawns image views one at a time and animates them on the UI thread
 */
public class ImageSpawner implements Runnable {
    final SimpleGameActivity activity;
    /**
     * Monitor shared by run and wake. run releases it while waiting, which is what lets wake
     * enter.
     */
    private Object lock;
    private int index;
    private int limit;
    public ImageSpawner(SimpleGameActivity activity, int count) {
        this.activity = activity;
        lock = new Object();
        limit = count;
        index = 0;
    }

    /**
     * Releases the wait in run once. Unlike TimedSpawner there is no pending counter, and a notify
     * that arrives while run is not waiting is not remembered.
     */
    public void wake() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;

        // All views share one params object, with WRAP_CONTENT size and centred gravity.
        synchronized (lock) {
            while(index < limit) {
                // A final copy is needed because index changes before the posted runnable reads
                // it.
                final int i = index;
                final ImageView image = new ImageView(MyGame.getContext());
                image.setImageBitmap(activity.defaultCardBitmap);
                image.setLayoutParams(params);
                activity.runOnUiThread(new SpawnedViewAdder(this, image, i));
                index++;
                try {
                    // Running this loop on the UI thread would block that thread here, and the
                    // animations that call wake could then never start.
                    lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
