/*
 * Serializable holder of a token type, an access token string and a numeric expiry value, all
 * public and mutable.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AuthObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String tokenType;

    public String accessToken;

    public Number expiresIn;
}
