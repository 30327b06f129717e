/*
 * Runnable that shows MessageHistory's unread count on the activity's unread badge and makes the
 * badge visible.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.callevex.galaxy.card.game.manager.MessageHistory;

/**
 * Shows the number of unread messages on the friend chat icon
 */
class UnreadCountUpdater implements Runnable {
    final SimpleGameActivity activity;

    UnreadCountUpdater(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        int unread = MessageHistory.getInstance().getUnreadCount();
        // A count of zero leaves the badge as it is; nothing here hides it. A null badge view is
        // skipped.
        if (unread > 0 && activity.unreadCountView != null) {
            activity.unreadCountView.setText(String.valueOf(unread));
            activity.unreadCountView.setVisibility(View.VISIBLE);
        }
    }
}
