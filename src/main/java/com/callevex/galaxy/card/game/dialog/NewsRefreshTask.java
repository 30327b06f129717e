/*
 * Periodic check for NewsInGameplayFragment that sends message 1145 when news is queued and then
 * always reschedules itself through scheduleRefresh.
 */
package com.callevex.galaxy.card.game.dialog;

class NewsRefreshTask implements Runnable {

    final NewsInGameplayFragment fragment;

    NewsRefreshTask(NewsInGameplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.newsQueue.isEmpty()) {
            fragment.handler.obtainMessage(1145, 0, 0).sendToTarget();
        }

        fragment.scheduleRefresh();
    }
}
