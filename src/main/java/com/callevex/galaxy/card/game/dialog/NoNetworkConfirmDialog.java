/*
 * Stores its four strings as fragment arguments under BaseAlertDialog's keys, which also supply
 * callback. A button press reports a fixed code to callback and then dismisses the dialog.
 * onCreateView adds only the outside-touch rule before delegating to the base.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Confirmation dialog whose creation arguments fill the title, the message and the two button
 * labels, in that order.
 */
public class NoNetworkConfirmDialog extends BaseAlertDialog {

    /**
     * The parameter names do not follow their use: message fills the title, text1 the message, and
     * text2 and text3 the two button labels.
     */
    public static NoNetworkConfirmDialog newInstance(String message, String text1, String text2, String text3) {
        NoNetworkConfirmDialog dialog = new NoNetworkConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, message);
        args.putString(KEY_MESSAGE, text1);
        args.putString(KEY_BUTTON1, text2);
        args.putString(KEY_BUTTON2, text3);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touches outside the dialog are ignored, so it closes only through one of its buttons.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view id matches no case and leaves the dialog open.
        switch (v.getId()) {
            case R.id.btnOk:
                // The same fixed code is passed twice; the receiver tells the positive answer
                // apart from the negative one by this value.
                callback.onPositiveClick(this, 10110, 10110);
                dismiss();
                break;
            case R.id.btnCancel:
                // This code is different from the OK code, so the receiver can tell the two
                // answers apart.
                callback.onNegativeClick(this, 10210, 10210);
                dismiss();
                break;
        }
    }
}
