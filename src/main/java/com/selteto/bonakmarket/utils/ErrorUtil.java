/*
 * Turns a server error payload into one display string, preferring the non-blank entries of the
 * error list over the info message.
 */
package com.selteto.bonakmarket.utils;

import com.selteto.bonakmarket.models.InfoObject;

import java.util.ArrayList;

public class ErrorUtil {

    /**
     * The server's errors joined one per line, else info.message; null when neither holds any
     * text.
     */
    public static String getErrorString(ArrayList<String> errors, InfoObject info) {
        if (errors != null) {
            StringBuilder builder = new StringBuilder();
            for (String error : errors) {
                if (error == null || error.trim().isEmpty())
                    continue;
                // The newline goes only between kept entries, so [" a ", "", "b"] gives "a\nb"
                // with no leading or trailing break.
                if (builder.length() > 0)
                    builder.append("\n");
                builder.append(error.trim());
            }
            // A list of only null or blank entries leaves the builder empty, so the info message
            // is tried next.
            if (builder.length() > 0)
                return builder.toString();
        }
        if (info != null && info.message != null && !info.message.trim().isEmpty())
            return info.message.trim();
        return null;
    }
}
