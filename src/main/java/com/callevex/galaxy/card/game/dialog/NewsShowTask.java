/*
 * Runs on the UI thread: puts the oldest queued news item on the label, removes it from the queue,
 * then shows the banner.
 */
package com.callevex.galaxy.card.game.dialog;

class NewsShowTask implements Runnable {

    final NewsHandler handler;

    NewsShowTask(NewsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.newsText.setText(handler.fragment.newsQueue.get(0));
        handler.fragment.newsQueue.remove(0);

        handler.fragment.showNews();
    }
}
