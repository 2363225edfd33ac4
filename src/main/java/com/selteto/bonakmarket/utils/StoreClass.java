/*
 * Persists the TokenResponse and a basket id in the app's default SharedPreferences, under the
 * keys "tokenResponse" and "basketId". The token response is stored as Gson JSON and parsed back
 * on read, while the basket id is kept as a plain string.
 */
package com.selteto.bonakmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selteto.bonakmarket.models.TokenResponse;
import com.google.gson.Gson;

public class StoreClass {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; any
     * exception here is swallowed, so a failed save leaves the previous value.
     */
    public static void setTokenResponse(Context context, TokenResponse tokenResponse){
        try{
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("tokenResponse", new Gson().toJson(tokenResponse));
            editor.apply();
        }catch (Exception ignored){}
    }

    /**
     * Returns null when nothing was saved; a stored value Gson cannot parse throws, since nothing
     * here catches it.
     */
    public static TokenResponse getTokenResponse(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String value = prefs.getString("tokenResponse", "");
        if(value.equalsIgnoreCase("")){
            return null;
        }
        return new Gson().fromJson(value, TokenResponse.class);
    }

    public static void setBasketId(Context context, String id){
        try{
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("basketId", id);
            editor.apply();
        }catch (Exception ignored){}
    }

    /**
     * Returns null until setBasketId has stored a value.
     */
    public static String getBasketId(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("basketId", null);
    }

}
