/*
 * Alert dialog that packs a title, a message, two button labels and an action id into the
 * arguments under BaseAlertDialog's keys; confirming defers entirely to the base class.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;

public class ConfirmDialog extends BaseAlertDialog {

    public static ConfirmDialog newInstance(String title, String message, String firstButtonText, String secondButtonText, int actionId){
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle arg = new Bundle();
        arg.putString(KEY_TITLE, title);
        arg.putString(KEY_MESSAGE, message);
        arg.putString(KEY_BUTTON1, firstButtonText);
        arg.putString(KEY_BUTTON2, secondButtonText);
        arg.putInt(KEY_ACTION_ID, actionId);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    protected void confirm() {
        super.confirm();
    }
}
