/*
 * Static helpers used by screens around server calls and their display. A GeneralResponse is read
 * by parsing its error JSON with Gson and summarising it through ErrorUtil. Results are shown in
 * right-to-left snackbars that share one cached font, and connectivity is checked with or without
 * a toast. Busy buttons are toggled, amounts and emails are formatted or checked, and views slide
 * in. Non-web links from a WebView are routed to other apps.
 */
package com.selteto.bonakmarket.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.models.ErrorResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utility {

    /**
     * Cached across calls, so the font file is read from assets once, on the first snackbar whose
     * message view is found. If loading throws, it stays null and is tried again next time.
     */
    private static Typeface snackBarTypeface;

    /**
     * "true" when the server answered with a body, the server's message when it answered with an
     * error that carries one, and "" when nothing usable came back (the caller shows the generic
     * error).
     */
    public static String isResultAvailable(GeneralResponse generalResponse, Context context) {
        // The result is checked before the error, so a response that carries both counts as
        // success.
        if (generalResponse == null)
            return "";
        if (generalResponse.result != null)
            return "true";
        if (generalResponse.error == null)
            return "";
        try {
            // The error field holds raw JSON text. Malformed or mismatched text throws and ends in
            // the catch, giving the caller the generic error.
            ErrorResponse errorResponse = new Gson().fromJson(generalResponse.error, ErrorResponse.class);
            if (errorResponse == null)
                return "";
            String message = ErrorUtil.getErrorString(errorResponse.errors, errorResponse.info);
            // A body with neither usable errors nor info text also maps to "" rather than null, so
            // callers only ever compare non-null strings.
            return message == null ? "" : message;
        } catch (Exception e) {
            // Logging is skipped in production builds and when there is no context to look up the
            // tag string.
            if (!MainActivity.isProduction && context != null)
                Log.e(context.getString(R.string.tag_error), "error body is not an ErrorResponse: " + e);
            return "";
        }
    }

    /**
     * The text is set before any styling, so the snackbar that is returned always carries the
     * message.
     */
    public static Snackbar customizeSnackBar(Snackbar snackbar, Context context, String text) {
        snackbar.setText(text);
        try {
            View snackView = snackbar.getView();
            snackView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            TextView textView = null;
            // The message view is reached through the snackbar's first child. If that child is not
            // a SnackbarContentLayout, textView stays null and the styling is skipped.
            if (snackView instanceof ViewGroup && ((ViewGroup) snackView).getChildCount() > 0
                    && ((ViewGroup) snackView).getChildAt(0) instanceof SnackbarContentLayout)
                textView = ((SnackbarContentLayout) ((ViewGroup) snackView).getChildAt(0)).getMessageView();
            if (textView != null) {
                // Up to five lines, so multi-line messages, such as ErrorUtil's newline-joined
                // errors, can show several entries.
                textView.setMaxLines(5);
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                if (snackBarTypeface == null)
                    snackBarTypeface = Typeface.createFromAsset(context.getAssets(), "IRANSansXFaNum-Regular.ttf");
                textView.setTypeface(snackBarTypeface);
            }
        } catch (Exception ignored) {
            // The text is set already; only the styling is lost.
        }
        return snackbar;
    }

    /**
     * Shows error_internet as a toast when there is no connection.
     */
    public static boolean isNetworkConnectionAvailable(Context context) {
        boolean connected = isNetworkConnectionAvailableWithoutError(context);
        if (!connected && context != null) {
            // The application context outlives the caller, so a toast posted to the main thread
            // later still has a valid context.
            final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Runnable toast = () -> Toast.makeText(appContext, appContext.getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
            // A toast needs a thread with a Looper. On the main thread it is shown at once; from
            // any other thread it is posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper())
                toast.run();
            else
                new Handler(Looper.getMainLooper()).post(toast);
        }
        return connected;
    }

    /**
     * A null context, a missing service, an exception and the lack of an active network all count
     * as no connection.
     */
    public static boolean isNetworkConnectionAvailableWithoutError(Context context) {
        if (context == null)
            return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;
            // getActiveNetworkInfo is null when no default network exists, and the null check
            // handles that case.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * While show is true the spinner is visible and the button is blank and disabled; otherwise the
     * spinner is hidden and the button shows text again.
     */
    public static void setProgressVisible(boolean show, ProgressBar progressBar, Button button, Activity activity, String text) {
        if (show) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            if (button != null) {
                // Blanking and disabling the button stops repeated presses while a request runs.
                // The hide branch restores whatever text the caller passes, so callers must supply
                // the label again.
                button.setText("");
                button.setEnabled(false);
            }
            // The keyboard is closed with the focused view's window token. With nothing focused
            // there is no token, and this step is skipped.
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } else {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (button != null) {
                button.setText(text);
                button.setEnabled(true);
            }
        }
    }

    /**
     * "1250000" becomes "1,250,000". Anything that is not a number comes back unchanged.
     */
    public static String createAmountFormat(String amount) {
        if (amount == null)
            return "";
        try {
            // Rounds half up to whole units before grouping, so " 1249.5 " becomes 1250 and is
            // printed as "1,250".
            BigDecimal value = new BigDecimal(amount.trim()).setScale(0, RoundingMode.HALF_UP);
            // Locale.US symbols fix the grouping mark to a comma and the digits to ASCII, whatever
            // the device locale.
            DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(value);
        } catch (Exception e) {
            // Input that BigDecimal rejects, such as "12a" or a blank string, comes back exactly
            // as given, without trimming.
            return amount;
        }
    }

    public static boolean isValidEmailId(String email) {
        // Spaces around the address are ignored for the check only; the caller still holds the
        // untrimmed text.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Slides target in from gravity inside sceneRoot and makes it visible.
     */
    public static void startAnimation(View target, ViewGroup sceneRoot, int targetId, int gravity) {
        if (target == null)
            return;
        // With no scene root the view only becomes visible, without a slide.
        if (sceneRoot != null) {
            Transition transition = new Slide(gravity);
            transition.setDuration(400);
            // Only the view with targetId is animated; other changes inside sceneRoot in the same
            // frame happen without this transition.
            transition.addTarget(targetId);
            // The transition has to begin before the visibility change below, so that the change
            // is captured and animated.
            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        }
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Web pages open inside the WebView; other schemes (tel:, mailto: ...) go to the app
     * that handles them.
     */
    public static class CustomWebViewClient extends WebViewClient {

        public CustomWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https pages itself; a null URL is
            // also left to the WebView.
            if (url == null || url.startsWith("http://") || url.startsWith("https://"))
                return false;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            // True is returned even when no app handles the scheme, so the WebView never tries to
            // load a tel: or mailto: link itself.
            return true;
        }
    }
}
