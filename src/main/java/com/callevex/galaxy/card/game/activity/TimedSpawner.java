package com.callevex.galaxy.card.game.activity;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Background runnable that spawns limit card images that fly to one player's screen position. Each
 * spawn consumes one wake call, counted in pending, and posts a SpawnedViewCreator to the UI
 * thread. ViewReturnAnimator reads the target from location.
 */
public class TimedSpawner implements Runnable {
    /**
     * Screen x and y of the player's view, filled once in the constructor.
     */
    int[] location;
    final SimpleGameActivity activity;
    private Object lock;
    private int index;
    private int limit;
    /**
     * Counts wake calls not yet consumed, so a wake that arrives before run waits is not lost.
     */
    private int pending;
    public TimedSpawner(SimpleGameActivity activity, int playerIndex, int count) {
        this.activity = activity;
        location = new int[2];
        lock = new Object();
        // The player view must already be laid out when the spawner is built; the position is not
        // refreshed later.
        activity.playerViews.get(playerIndex).getLocationOnScreen(location);
        this.limit = count;
        this.index = 0;
    }

    /**
     * Two wakes before run reaches its wait leave pending at 2, so two images are posted with no
     * waiting between them.
     */
    public void wake() {
        synchronized (lock) {
            pending++;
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

        synchronized (lock) {
            while(index < limit) {
                try {
                    // The loop guards against spurious wakeups; only a real pending count lets an
                    // image through.
                    while (pending == 0) {
                        lock.wait();
                    }
                    pending--;
                } catch (InterruptedException e) {
                    // After an interrupt the iteration still posts an image and advances index.
                    e.printStackTrace();
                }
                activity.tienLenParentLayout.post(new SpawnedViewCreator(this, params));
                index++;
            }
        }
    }
}
