package com.callevex.galaxy.card.game.activity.home;

import android.view.View;

import com.callevex.galaxy.card.game.manager.MessageHistory;

class BadgeCountUpdater implements Runnable {
    final AllActionActivity activity;

    BadgeCountUpdater(AllActionActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the badge only when there are unread messages, with their count.
     */
    public void run() {
        int count = MessageHistory.getInstance().getUnreadCount();
        activity.unreadCountView.setText(String.valueOf(count));
        activity.unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
