/*
 * Steps an icon view's current index from 0 up to maxIndex and waits after each step until a
 * notifier posted to the view's handler wakes it. When the loop ends, or even if it fails, it
 * tells the view's finishListener.
 */
package com.callevex.galaxy.card.game.customview;

import android.util.Log;

public class IndexAnimator implements Runnable {
    final IconicsImageView view;
    private int currentIndex;
    private int maxIndex;
    private int halfIndex;
    private int startDelay;
    private Object lock;

    public IndexAnimator(IconicsImageView iconicsImageView, int i) {
        this.view = iconicsImageView;
        this.lock = new Object();
        this.maxIndex = i;
        this.currentIndex = 0;
        this.halfIndex = i / 2;
        this.startDelay = this.halfIndex * 5;
    }

    public void wakeUp() {
        synchronized (this.lock) {
            this.lock.notify();
        }
    }

    // Steps through the indexes, waiting for a delayed notifier between two steps.
    @Override
    public void run() {
        try {
            synchronized (this.lock) {
                while (this.currentIndex <= this.maxIndex) {
                    int i;
                    this.view.setCurrentIndex(this.currentIndex);
                    // With maxIndex 4, halfIndex is 2 and startDelay is 10, so the delays for
                    // indexes 0 to 4 are 10, 2, 0, 5 and 10 ms.
                    if (this.currentIndex < this.halfIndex) {
                        i = this.startDelay - (this.currentIndex * 8);
                    } else {
                        i = (this.currentIndex - this.halfIndex) * 5;
                    }
                    this.view.handler.postDelayed(new IndexNotifier(this), i);
                    this.currentIndex++;
                    // Holding the lock from the post until wait releases it stops the notifier
                    // from firing early. Running this on the handler's own thread would block that
                    // thread, and the notifier would never run.
                    this.lock.wait();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.e("SDFGD", " DF :" + this.view.getCurrentIndex());
            this.view.finishListener.onStep();
        }
    }
}
