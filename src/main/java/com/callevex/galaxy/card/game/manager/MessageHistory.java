/*
 * Singleton store of history messages for the session. Incoming batches are merged without
 * repeating ids. Reading by sender marks those messages read, and views are sorted by date with
 * read status as a tie-breaker. Every change made through addMessages or getMessagesFrom is
 * reported to the single registered MessageListener.
 */
package com.callevex.galaxy.card.game.manager;

import android.util.Log;

import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MessageHistory {
    private static MessageHistory instance;
    /**
     * SimpleDateFormat keeps internal state, and this instance is shared with DateComparator.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");
    Comparator<HistoryMsg> dateComparator = new DateComparator(this);
    private ArrayList<HistoryMsg> messages = new ArrayList<>();
    private Comparator<HistoryMsg> readComparator = new ReadStatusComparator(this);
    private MessageListener listener;

    public static synchronized MessageHistory getInstance() {
        if (instance == null) {
            instance = new MessageHistory();
        }
        return instance;
    }

    /**
     * Skips any incoming message whose id matches one already stored, checking each against the
     * whole list. Duplicates within the same batch are also dropped, because earlier ones are
     * added before later ones are checked.
     */
    public synchronized void addMessages(ArrayList<HistoryMsg> messages) {
        Log.e("MSG ", "MSG +" + messages.size());
        for (HistoryMsg message : messages) {
            boolean add = true;
            for (HistoryMsg currentMsg : this.messages) {
                if (currentMsg.getId() == message.getId()) {
                    add = false;
                    break;
                }
            }
            if (add) this.messages.add(message);
        }

        // The listener is called without a null check, so setListener must run before this method
        // or getMessagesFrom is used.
        listener.onMessagesChanged();
    }

    public ArrayList<HistoryMsg> getMessagesFrom(String sender) {
        ArrayList<HistoryMsg> smss = new ArrayList<>();
        for (HistoryMsg message : messages) {
            if (sender.equals(message.getSender())) {
                // Reading marks every matched message as read, which lowers getUnreadCount
                // afterwards.
                message.setRead(1);
                smss.add(message);
            }
        }
        listener.onMessagesChanged();
        return smss;
    }

    /**
     * Collections.sort is stable, so the second sort by date keeps the read-status order among
     * messages with equal dates. Unread (0) messages come before read ones. The live list is
     * sorted in place and returned.
     */
    public ArrayList<HistoryMsg> getSortedMessages() {
        Collections.sort(messages, readComparator);
        Collections.sort(messages, dateComparator);
        return messages;
    }

    public int getUnreadCount() {
        int count = 0;
        for (HistoryMsg message : messages) {
            if (message.getRead() == 0) count++;
        }
        return count;
    }

    public void setListener(MessageListener listener) {
        this.listener = null;
        this.listener = listener;
    }

    public void clearMessages() {
        messages.clear();
    }
}
