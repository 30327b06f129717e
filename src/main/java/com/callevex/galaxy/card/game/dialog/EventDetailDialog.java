/*
 * Shows an event's title as text and its body as HTML in a WebView. newInstance passes both
 * through the arguments bundle and onCreate reads them back; onViewCreated then configures the
 * WebView, enlarges its text and loads the HTML. Closing removes the fragment tagged
 * "event_detail", so the dialog must have been shown with that tag for the close button to remove
 * it.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.galaxy.card.game.customview.TextView;

import winplay.gamevipdoithuong.thecao.R;

public class EventDetailDialog extends DialogFragment implements View.OnClickListener {

    protected static String titleKey = "title";
    protected static String messageKey = "message";

    private String title;
    private String message;

    private TextView titleText;
    private TextView contentText;
    private TextView closeButton;
    private WebView newsView;

    public static EventDetailDialog newInstance(String title, String message) {
        EventDetailDialog dialog = new EventDetailDialog();
        Bundle args = new Bundle();
        args.putString(titleKey, title);
        args.putString(messageKey, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.title = getArguments().getString(titleKey);
            this.message = getArguments().getString(messageKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_detail_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view also gets this listener, but onClick handles only the close button, so
        // tapping the root does nothing.
        getView().findViewById(R.id.rtRoot).setOnClickListener(this);
        titleText = (TextView) getView().findViewById(R.id.view3);
        contentText = (TextView) getView().findViewById(R.id.tvAlertContent);
        closeButton = (TextView) getView().findViewById(R.id.btnCancel);
        newsView = (WebView) getView().findViewById(R.id.wvNews);
        newsView.setWebViewClient(new WebViewClient());
        newsView.getSettings().setJavaScriptEnabled(true);
        newsView.getSettings().setLoadWithOverviewMode(true);
        // Overview mode together with a wide viewport scales page content to fit the view's width.
        newsView.getSettings().setUseWideViewPort(true);
        newsView.loadUrl("javascript:document.body.style.color=\"white\";");
        WebSettings settings = newsView.getSettings();
        if (Build.VERSION.SDK_INT >= 14) {
            // On API 14 and later the current zoom is scaled by 1.6, so 100 percent becomes 160;
            // older versions fall back to the LARGER text size.
            settings.setTextZoom((int) (settings.getTextZoom() * 1.6));
        } else {
            settings.setTextSize(WebSettings.TextSize.LARGER);
        }

        closeButton.setOnClickListener(this);

        // The title view keeps its layout text when the title is null or empty.
        if (this.title != null) {
            if (!TextUtils.isEmpty(this.title)) {
                titleText.setText(this.title);
            }
        }

        newsView.setVisibility(View.VISIBLE);
        // The message is rendered as UTF-8 HTML with no base URL.
        newsView.loadDataWithBaseURL(null, this.message, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Removal goes through a new transaction rather than dismiss(); if no added
                // fragment has that tag, an empty transaction is committed and the dialog stays
                // open.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("event_detail");
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (prev != null && prev.isAdded()) {
                    ft.remove(prev);
                }
                ft.commit();
                break;
        }
    }
}
