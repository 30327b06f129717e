/*
 * Callback MessageHistory invokes after messages are added or marked read.
 */
package com.callevex.galaxy.card.game.manager;

public interface MessageListener {
    public void onMessagesChanged();
}
