package com.callevex.galaxy.card.game.activity.home;

import android.view.View;

import com.callevex.galaxy.card.game.manager.MessageHistory;

class BadgeCountUpdater implements Runnable {
    final AllActionActivity activity;

    BadgeCountUpdater(AllActionActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the badge only when there are unread messages. A count of zero does not hide a badge
     * that is already visible.
     */
    public void run() {
        int count = MessageHistory.getInstance().getUnreadCount();
        if (count > 0)
        {
            activity.unreadCountView.setText(String.valueOf(count));
            activity.unreadCountView.setVisibility(View.VISIBLE);
        }
    }
}
