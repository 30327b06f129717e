package com.callevex.galaxy.card.game.listener;

import android.support.v4.app.DialogFragment;

/**
 * Dialog call back class define logic when user interact a dialog
 */

public interface DialogCallback {
    /**
     * Implementations receive the dialog that triggered the action, plus its code and value.
     */
    void onPositiveClick(DialogFragment compatDialogFragment, int code, int value);

    void onNegativeClick(DialogFragment compatDialogFragment, int code, int value);

    /**
     * The alert dialogs' confirm; the value is the dialog's action id.
     */
    void onDialogConfirm(DialogFragment compatDialogFragment, int code, int value);
}
