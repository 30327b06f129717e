/*
 * Concrete BaseAlertDialog built from a title, a message and two button labels; no action id or
 * money is stored, so confirm reports -1 and 0.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;

public class SimpleAlertDialog extends BaseAlertDialog {

    public static SimpleAlertDialog newInstance(String title, String message, String button1, String button2) {
        SimpleAlertDialog fragment = new SimpleAlertDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_BUTTON1, button1);
        args.putString(KEY_BUTTON2, button2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only delegates to the base, which calls the callback when one is attached.
     */
    @Override
    protected void confirm() {
        super.confirm();
    }
}
