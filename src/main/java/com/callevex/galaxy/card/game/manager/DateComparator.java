/*
 * Orders HistoryMsg entries newest first by parsing their date strings with the shared format in
 * MessageHistory.
 */
package com.callevex.galaxy.card.game.manager;

import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator<HistoryMsg> {
    final MessageHistory history;

    DateComparator(final MessageHistory messageHistory) {
        this.history = messageHistory;
    }

    @Override
    public int compare(HistoryMsg smsHistory, HistoryMsg smsHistory2) {
        return compareByDate(smsHistory, smsHistory2);
    }

    public int compareByDate(HistoryMsg smsHistory, HistoryMsg smsHistory2) {
        int ret = 0;
        try {
            Date dateWrap = this.history.dateFormat.parse(smsHistory.getDate());
            Date date = this.history.dateFormat.parse(smsHistory2.getDate());
            // The operands are reversed, comparing the second date to the first, so later dates
            // sort earlier.
            ret = date.compareTo(dateWrap);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
