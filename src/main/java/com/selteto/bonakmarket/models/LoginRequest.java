/*
 * Serializable holder of a single phone number string.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String phoneNumber;
}
