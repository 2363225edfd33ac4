/*
 * Serializable holder of a request id string, an InfoObject, and a time value kept as a string.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String requestId;

    public InfoObject info;

    public String time;
}
