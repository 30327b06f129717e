package com.callevex.galaxy.card.game.listener;

import android.support.v4.app.an;

/**
 * Dialog call back class define logic when user interact a dialog
 */

public interface DialogCallback {
    /**
     * Implementations receive the dialog that triggered the action, plus its code and value.
     */
    void onFirstAction(an compatDialogFragment, int code, int value);

    void onSecondAction(an compatDialogFragment, int code, int value);
}
