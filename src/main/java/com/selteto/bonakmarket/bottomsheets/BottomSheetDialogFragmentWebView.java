/*
 * Shows a web page inside a bottom sheet that opens fully expanded and closes from its close
 * button. initView inflates the layout and sets the sheet to expand when shown. It then passes the
 * full-screen container to initWebView, which configures the WebView and loads a fixed start URL.
 * The inner chrome client moves full-screen content, such as video, into that container and back,
 * switching the activity's requested orientation between full sensor and portrait. onPause and
 * onResume forward to the WebView and rely on onCreateView having already assigned webView.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class BottomSheetDialogFragmentWebView extends BottomSheetDialogFragment {

    /**
     * Holds the state of one full-screen session. mCustomView is non-null exactly while a view
     * accepted by onShowCustomView sits in customViewContainer, and customViewCallback is what
     * tells the WebView when that view leaves.
     */
    class myWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback customViewCallback;
        private View mVideoProgressView;
        private FrameLayout customViewContainer;

        public myWebChromeClient(FrameLayout customViewContainer) {
            try {
                this.customViewContainer = customViewContainer;
            } catch (Exception e) {
            }
        }

        /**
         * Ignores requestedOrientation and delegates to the two-argument overload, so both entry
         * points share the same one-session-at-a-time logic.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            try {
                onShowCustomView(view, callback);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            try {
                // A second request while a view is already showing is refused by reporting the new
                // callback as hidden at once, leaving the current view in place.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Unlocks rotation so full-screen content can turn landscape; onHideCustomView
                // sets portrait again.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                // Apply the custom view
                mCustomView = view;
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
                // Kept so onHideCustomView can tell the WebView the view has been removed.
                customViewCallback = callback;
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {

        }

        @Override
        public View getVideoLoadingProgressView() {
            try {
                if (mVideoProgressView == null) {
                    LayoutInflater.from(getActivity());
                }
            } catch (Exception ignored) {
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            try {
                // Acts only while a view is showing, so a repeated hide after mCustomView is
                // cleared does nothing.
                if (mCustomView != null) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    customViewContainer.setVisibility(View.GONE);
                    // Hide the custom view.
                    mCustomView.setVisibility(View.GONE);
                    // Remove the custom view from its container.
                    customViewContainer.removeView(mCustomView);
                    // Notify the WebView first, then clear mCustomView so the next
                    // onShowCustomView is accepted instead of refused.
                    customViewCallback.onCustomViewHidden();
                    mCustomView = null;
                }
            } catch (Exception ignored) {
            }
        }

    }

    private WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        // At show time the dialog's design_bottom_sheet view exists, and forcing STATE_EXPANDED
        // makes the sheet open at full height rather than its collapsed peek height.
        Objects.requireNonNull(getDialog()).setOnShowListener(di ->
                BottomSheetBehavior.from(((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED)
        );
        View mRootView = inflater.inflate(R.layout.bottom_sheet_fragment_webview, container, false);
        webView = mRootView.findViewById(R.id.webview);
        FrameLayout customViewContainer = mRootView.findViewById(R.id.customViewContainer);
        ImageButton btnClose = mRootView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> dismiss());
        // Runs after webView is assigned, because initWebView configures that field.
        initWebView(customViewContainer);
        return mRootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(FrameLayout customViewContainer) {
        // Overview mode with a wide viewport scales the page to the screen width; built-in zoom
        // enables pinch zoom while the on-screen zoom buttons stay hidden.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new Utility.CustomWebViewClient());
        // The chrome client gets the container from this layout so full-screen views appear inside
        // the sheet.
        webView.setWebChromeClient(new myWebChromeClient(customViewContainer));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        // All settings are applied before loadUrl, so the first page loads with JavaScript, DOM
        // storage and the zoom setup already in effect.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        // load init url
        webView.loadUrl("https://www.goftino.com/c/YOUR_CHAT_ID");
    }

}
