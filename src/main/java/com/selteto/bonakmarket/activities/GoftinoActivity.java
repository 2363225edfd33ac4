/*
 * Hosts a support chat page in a WebView that is built in code and set as the whole content.
 * Pause, resume, back and destroy are passed on to the WebView, and its state is saved so a
 * recreated screen can restore it.
 */
package com.selteto.bonakmarket.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.utils.Utility;

/**
 * Support chat (Goftino) in a full-screen WebView built in code; this screen has no layout.
 */
public class GoftinoActivity extends AppCompatActivity {

    /**
     * Loaded on a fresh start, or when no saved state can be restored.
     */
    private static final String CHAT_URL = "https://www.goftino.com/c/YOUR_CHAT_ID";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);

        // JavaScript and DOM storage are enabled for the chat page; wide viewport with overview
        // mode fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new Utility.CustomWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // restoreState returns null when the bundle holds no usable state; loading the URL in that
        // case avoids a blank screen.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
            webView.loadUrl(CHAT_URL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the activity's bundle so the branch in onCreate can restore the page and
        // its history.
        webView.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super, mirroring onResume, which resumes it after super.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back walks the chat's own history first.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy releases the WebView, and the field is nulled, so no later callback can use
            // it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
