/*
 * Shows the policy page from the app configuration in a WebView with a transparent background,
 * JavaScript on and the page scaled to fit. The URL is read from ConfigManager when the view is
 * created, so the configuration must be loaded before this fragment is shown.
 */
package com.callevex.galaxy.card.game.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.manager.ConfigManager;

import winplay.gamevipdoithuong.thecao.R;

public class TermsFragment extends BaseServiceFragment {

    private WebView webView;

    public static TermsFragment newInstance() {
        TermsFragment fragment = new TermsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_term, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view id wvRule, the same as GameRuleFragment, but looked up inside this
        // fragment's fragment_term layout.
        webView = (WebView) getView().findViewById(R.id.wvRule);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0x0);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("javascript:document.body.style.color=\"white\";");
        // getConfig and getUpdate must both return non-null, or this line throws
        // NullPointerException.
        webView.loadUrl(ConfigManager.getInstance().getConfig().getUpdate().getPolicyUrl());
    }
}
