/*
 * Result of a token request: info, auth data, the user, and whether the user justRegistered;
 * StoreClass saves it as JSON.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class TokenResponse implements Serializable
{

    public InfoObject info;

    public AuthObject auth;

    public UserObject user;

    public boolean justRegistered;




    private static final long serialVersionUID = -1940039923872227174L;
}
