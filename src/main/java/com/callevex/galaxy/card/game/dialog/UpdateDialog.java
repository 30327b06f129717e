/*
 * Alert dialog announcing an update, carrying a link in the arguments under "link_update". OK
 * opens the link with an ACTION_VIEW intent and then finishes the host activity; Cancel runs the
 * base confirm and dismisses. Touches outside the dialog do not cancel it.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import winplay.gamevipdoithuong.thecao.R;

public class UpdateDialog extends BaseAlertDialog {
    private String linkUpdate;

    /**
     * actionId and the button labels go under BaseAlertDialog's shared keys, as in the other alert
     * dialogs.
     */
    public static UpdateDialog newInstance(String title, String message, String firstButtonText,
                                           String secondButtonText, int actionId, String linkUpdate){
        UpdateDialog dialog = new UpdateDialog();
        Bundle arg = new Bundle();
        arg.putString(KEY_TITLE, title);
        arg.putString(KEY_MESSAGE, message);
        arg.putString(KEY_BUTTON1, firstButtonText);
        arg.putString(KEY_BUTTON2, secondButtonText);
        arg.putInt(KEY_ACTION_ID, actionId);
        arg.putString("link_update", linkUpdate);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            this.linkUpdate = getArguments().getString("link_update");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // The activity is finished whether or not the link opens; a link that fails to
                // parse or has no handler skips dismiss() and only finishes the activity.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(linkUpdate));
                    startActivity(i);
                    dismiss();
                    getActivity().finish();
                } catch (Exception e) {
                    getActivity().finish();
                }
                break;
            case R.id.btnCancel:
                // Cancel, not OK, is the button that calls confirm(), which defers to
                // BaseAlertDialog.
                confirm();
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void confirm() {
        super.confirm();
    }
}
