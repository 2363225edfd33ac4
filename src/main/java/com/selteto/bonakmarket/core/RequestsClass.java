/*
 * Sends one HTTPS request to the app's server and packs the reply text into a GeneralResponse.
 * sendRequest builds the address from a server-url string resource chosen by
 * MainActivity.isProduction, sets the JSON content type, agent, app version and optional stored
 * token headers, writes the body for POST only, then reads either the success or the error stream
 * by status code. Nothing is thrown to the caller: every failure is logged outside production and
 * the caller gets back the response object with neither field filled in by this method.
 */
package com.selteto.bonakmarket.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/** use this class for send requests to server
 *
 */


public class RequestsClass {
    /**
     * @param requestMethod
     * POST or GET
     *
     * @param url
     * url of api, appended to the server url
     *
     * @param context
     *
     * @param inputBody
     * if 'GET' method input body null set
     *
     * @param noAuth
     * if is true dont send authentication
     *
     *@return
     *server answer
     *
     *
     * read result from: 'result' variable
     * read error msg from: 'error' variable
     */


    public static GeneralResponse sendRequest(final String requestMethod, final String url, Context context, final String inputBody, final Boolean noAuth) {
        // Only one of result or error is set, chosen by the status code; if any step throws, both
        // keep whatever GeneralResponse starts with.
        GeneralResponse generalResponse=new GeneralResponse();
        boolean isServerError = false;
        HttpsURLConnection httpsConn = null;


        try {

            URL urlObject;
            if (MainActivity.isProduction) /*for production*/ {
                urlObject = new URL(context.getString(R.string.server_url) + url);
            } else /* for debug mode */ {
                urlObject = new URL(context.getString(R.string.server_url_debug_mode) + url);
            }

            // A base address that does not use https would make this cast throw, which ends in the
            // outer catch.
            httpsConn = (HttpsURLConnection) urlObject.openConnection();
            httpsConn.setRequestMethod(requestMethod);
            // Both limits are 20000 ms, i.e. 20 seconds; hitting either throws into the outer
            // catch.
            httpsConn.setConnectTimeout(20000);
            httpsConn.setReadTimeout(20000);
            httpsConn.setRequestProperty("Content-type", "application/json");
            httpsConn.setRequestProperty("Agent", "ANDROID");

            //--------set version to header-------//
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                String version = info.versionName;
                httpsConn.setRequestProperty("Version", version);
            } catch (PackageManager.NameNotFoundException e) {
                httpsConn.setRequestProperty("Version", "1.0");
                // The rethrow is caught by the outer catch, so the request is never sent when the
                // package info cannot be read.
                throw new RuntimeException(e);
            }

            //---------set authorization to header----------//
            if (!noAuth) {
                TokenResponse tokenResponse = StoreClass.getTokenResponse(context);
                if (tokenResponse != null) {
                    // The header value is the token type, a space, then the token, e.g. "Bearer
                    // abc"; with no stored token the request goes out without it.
                    httpsConn.setRequestProperty("Authorization", tokenResponse.auth.tokenType + " " + tokenResponse.auth.accessToken);

                }
            }


            OutputStreamWriter outputStreamWriter;
            // Only POST (any letter case) writes a body; for GET or any other method inputBody is
            // ignored.
            if (requestMethod.equalsIgnoreCase("POST")) {

                if (!MainActivity.isProduction)
                    Log.e(context.getString(R.string.tag_input), "************************** URL ************************** \n" +  urlObject + " \nINPUT:\n" + inputBody);

                // Output must be enabled before getOutputStream is called.
                httpsConn.setDoOutput(true);
                outputStreamWriter = new OutputStreamWriter(httpsConn.getOutputStream());

                if(inputBody != null){
                    outputStreamWriter.write(inputBody);
                }
                // Flushing pushes the buffered characters into the connection before the response
                // code is requested.
                outputStreamWriter.flush();
            }


            InputStream inputStream;
            BufferedReader bufferedReader;

            // Asking for the code sends the request and waits for the server's status line.
            int responseCode = httpsConn.getResponseCode();

            //------default result------//
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            //------check for error from server------//
            if (responseCode == HttpsURLConnection.HTTP_OK || responseCode == HttpsURLConnection.HTTP_CREATED) {
                inputStream = httpsConn.getInputStream();
            } else {
                inputStream = httpsConn.getErrorStream();
                isServerError = true;
            }

            //--------read data from server--------//
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // Each line gets a "\n" appended, so a non-empty body always ends with a newline
            // whatever endings the server used.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }


            if (!MainActivity.isProduction)
                Log.e(context.getString(R.string.tag_output), "************************** OUTPUT ************************** \n" + "method : " + url + "\n" + stringBuilder.toString());


            if (isServerError) {
                generalResponse.error = stringBuilder.toString();

            } else {
                generalResponse.result = stringBuilder.toString();

            }

            // A failure to close is only logged and does not change the field already filled.
            try {
                bufferedReader.close();

            } catch (Exception closeException) {
                if (!MainActivity.isProduction)
                    Log.e(context.getString(R.string.tag_error), "************************** EXCEPTION ************************** \n" + closeException);
            }

        } catch (Exception e) {
            // The exception is swallowed, so callers detect failure only by both fields being
            // unset.
            if (!MainActivity.isProduction)
                Log.e(context.getString(R.string.tag_error), "************************** EXCEPTION ************************** \n" + e);

        } finally {
            // Releases the connection and its stream on every path, also when reading failed.
            if (httpsConn != null)
                httpsConn.disconnect();
        }
        return generalResponse;
    }

}
