/*
 * Timer task that hides the news fragment. showNews schedules it 2000 ms after showing, and it
 * runs on the Timer's thread.
 */
package com.callevex.galaxy.card.game.dialog;

import java.util.TimerTask;

class NewsHideTask extends TimerTask {

    final NewsInGameplayFragment fragment;

    NewsHideTask(NewsInGameplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideNews();
    }
}
