/*
 * Orders HistoryMsg entries by ascending read value, so 0 (unread) comes before 1 (read).
 */
package com.callevex.galaxy.card.game.manager;

import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.util.Comparator;

class ReadStatusComparator implements Comparator<HistoryMsg> {
    final MessageHistory history;

    ReadStatusComparator(MessageHistory history) {
        this.history = history;
    }

    @Override
    public int compare(HistoryMsg smsHistory, HistoryMsg smsHistory2) {
        return compareByRead(smsHistory, smsHistory2);
    }

    public int compareByRead(HistoryMsg smsHistory, HistoryMsg smsHistory2) {
        // For example, values of 0 and 1 compare as -1, which places the unread message first.
        return Integer.valueOf(smsHistory.getRead()).compareTo(smsHistory2.getRead());
    }
}
