/*
 * Callback that receives the table name, level and pot chosen in CreateDeskDialog.
 */
package com.callevex.galaxy.card.game.dialog;

public interface CreateDeskListener {
    void onCreateDesk(String name, int level, long pot);
}
