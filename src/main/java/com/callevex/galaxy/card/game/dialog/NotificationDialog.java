/*
 * Shows a title, a message, an optional event link and up to two buttons in a borderless
 * transparent dialog, and tells the host activity when OK is pressed. newInstance packs the texts
 * into the argument bundle, onCreate copies them into fields, and onViewCreated applies them to
 * the inflated views. The host is held as a DialogCallback from onAttach; when it is not one, OK
 * only closes the dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.listener.DialogCallback;

import winplay.gamevipdoithuong.thecao.R;

public class NotificationDialog extends DialogFragment implements View.OnClickListener {
    protected static String KEY_TITLE = "title";
    protected static String KEY_MESSAGE = "message";
    protected static String KEY_URL_LINK = "url_link";
    protected static String KEY_BUTTON1 = "button1";
    protected static String KEY_BUTTON2 = "button2";
    protected static String KEY_ACTION_ID = "action_id";

    private String title;
    private String message;
    private String urlLink;
    private String button1Text;
    private String button2Text;
    /**
     * newInstance never stores an action id, so dialogs built through it carry -1.
     */
    protected int actionId;

    private TextView titleView;
    private TextView messageView;
    private TextView linkView;
    private TextView okButton;
    private TextView cancelButton;

    protected DialogCallback callback;

    public NotificationDialog() {
    }

    public static NotificationDialog newInstance(String title, String message, String urlLink, String button1, String button2) {
        NotificationDialog fragment = new NotificationDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_URL_LINK, urlLink);
        args.putString(KEY_BUTTON1, button1);
        args.putString(KEY_BUTTON2, button2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException from a host that is not a callback is caught and leaves
            // callback null.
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
            // Bundle.getString with a default also returns that default when null was stored, so
            // urlLink is never null after this and newInstance may pass null.
            urlLink = getArguments().getString(KEY_URL_LINK, "");
            button1Text = getArguments().getString(KEY_BUTTON1);
            button2Text = getArguments().getString(KEY_BUTTON2);
            actionId = getArguments().getInt(KEY_ACTION_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature must be requested before the content exists, hence before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.fragment_notification_dialog, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) getView().findViewById(R.id.view3);
        messageView = (TextView) getView().findViewById(R.id.tvAlertContent);
        linkView = (TextView) getView().findViewById(R.id.tvUrl);
        okButton = (TextView) getView().findViewById(R.id.btnOk);
        cancelButton = (TextView) getView().findViewById(R.id.btnCancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A null first label hides OK; a null second label keeps the layout's Cancel text.
        if (button1Text == null) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setText(button1Text);
        }
        if (button2Text != null) {
            cancelButton.setText(button2Text);
        }
        if (title != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        messageView.setText(message);
        // An empty URL hides the link view, though its text is still built on the next line.
        linkView.setVisibility(TextUtils.isEmpty(urlLink) ? View.GONE : View.VISIBLE);
        // The URL is concatenated straight into an anchor tag, and LinkMovementMethod makes that
        // anchor tappable.
        linkView.setText(Html.fromHtml("<a href=\"" + urlLink + "\">Link Sự Kiện.Nhiều phần quà đang chờ bạn </a> "));
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                confirm();
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    protected void confirm() {
        if (callback != null) {
            // actionId is passed in both argument positions of the callback.
            callback.onDialogConfirm(this, actionId, actionId);
        }
    }
}
