/*
 * Shows a progress dialog while a page loads and, after each page finishes, runs a script that
 * hides the element with id header-home. Only the two-argument constructor enables JavaScript and
 * keeps a dialog; the one-argument one leaves the dialog null, so no dialog is shown.
 */
package com.callevex.galaxy.card.game.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    private ProgressDialog progressDialog;
    private WebView webView;
    public MyWebViewClient(WebView webView, ProgressDialog progressDialog) {
        super();
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the javascript: URL in onPageFinished to run.
        webSettings.setJavaScriptEnabled(true);

        this.webView = webView;
        this.progressDialog = progressDialog;

    }
    public MyWebViewClient(WebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(progressDialog != null) {
            // Sets the dialog message and shows it for every page start.
            progressDialog.setMessage("Đang xử...");
            progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressDialog != null)
            progressDialog.dismiss();
        try {
            Thread.sleep(10);
        } catch(Exception ex){
        }
        // hide the page header
        webView.loadUrl("javascript:(function() { document.getElementById('header-home').style.display=\"none\";})()");
    }
}
