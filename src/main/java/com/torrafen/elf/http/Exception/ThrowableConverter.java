/*
 * Classifies a Throwable by runtime type into an ApiException: Gson, org.json and android.net
 * parse errors give code 1001, connect failures, unknown hosts and socket timeouts give 1002, and
 * anything else gives 1000.
 */
package com.torrafen.elf.http.Exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ThrowableConverter {

    public static ApiException toApiException(Throwable e) {
        if (e instanceof com.google.gson.JsonParseException) {
            // The message goes into the display-message slot, so a SocketTimeoutException becomes
            // code 1002 with its text as displayMessage and a null getMessage().
            return new ApiException("1001", e.getMessage());
        } else if (e instanceof JSONException) {
            return new ApiException("1001", e.getMessage());
        } else if (e instanceof ParseException) {
            return new ApiException("1001", e.getMessage());
        } else if (e instanceof java.net.ConnectException) {
            return new ApiException("1002", e.getMessage());
        } else if (e instanceof java.net.UnknownHostException
                || e instanceof SocketTimeoutException) {
            return new ApiException("1002", e.getMessage());
        }
        return new ApiException("1000", e.getMessage());
    }
}
