/*
 * Shows a titled message with up to two buttons in a borderless, transparent dialog, and reports
 * an OK press to the hosting activity. Arguments are read once in onCreate into fields, then
 * applied to the inflated views in onViewCreated, so subclasses only need to fill the argument
 * bundle under the KEY_ constants. The activity is held as a DialogCallback from onAttach; if it
 * does not implement that interface the dialog still shows and closes, but confirming reports
 * nothing.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.listener.DialogCallback;

import winplay.gamevipdoithuong.thecao.R;

public abstract class BaseAlertDialog extends DialogFragment implements View.OnClickListener {
    protected static String KEY_TITLE = "title";
    protected static String KEY_MESSAGE = "message";
    protected static String KEY_BUTTON1 = "button1";
    protected static String KEY_BUTTON2 = "button2";
    protected static String KEY_ACTION_ID = "action_id";
    protected static String KEY_ACTION_MONEY = "action_id_money";

    private String title;
    private String message;
    private String button1Text;
    private String button2Text;
    /**
     * actionId falls back to -1 and actionMoney to 0 when the bundle lacks them; both go to the
     * callback on confirm.
     */
    protected int actionId;
    protected int actionMoney;

    private TextView titleView;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;

    protected DialogCallback callback;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a DialogCallback throws ClassCastException here; it is caught,
            // which leaves callback null.
            callback = (DialogCallback) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            message = getArguments().getString(KEY_MESSAGE);
            button1Text = getArguments().getString(KEY_BUTTON1);
            button2Text = getArguments().getString(KEY_BUTTON2);
            actionId = getArguments().getInt(KEY_ACTION_ID, -1);
            actionMoney = getArguments().getInt(KEY_ACTION_MONEY, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.fragment_base_alert_dialog, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) getView().findViewById(R.id.view3);
        messageView = (TextView) getView().findViewById(R.id.tvAlertContent);
        okButton = (TextView) getView().findViewById(R.id.btnOk);
        cancelButton = (TextView) getView().findViewById(R.id.btnCancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A null first label hides OK entirely, while a null second label leaves whatever text the
        // layout gives Cancel.
        if (button1Text == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setText(button1Text);
        }
        if (button2Text != null) {
            cancelButton.setText(button2Text);
        }
        // A null or empty title keeps the layout's default title text.
        if (title != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // confirm runs before dismiss, so the callback receives this dialog while it is
                // still showing.
                confirm();
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * Subclasses can override this to change what OK does; with no callback it does nothing.
     */
    protected void confirm() {
        if (callback != null) {
            callback.onDialogConfirm(this, actionMoney, actionId);
        }
    }
}
