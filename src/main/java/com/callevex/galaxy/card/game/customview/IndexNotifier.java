/*
 * Posted with a delay by IndexAnimator; running it wakes that animator's waiting loop.
 */
package com.callevex.galaxy.card.game.customview;

class IndexNotifier implements Runnable {
    final IndexAnimator owner;

    IndexNotifier(IndexAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.wakeUp();
    }
}
