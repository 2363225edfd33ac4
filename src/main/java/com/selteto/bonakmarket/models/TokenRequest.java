/*
 * Token request payload combining the requestId, token, fbToken, phoneNumber and basketId strings.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class TokenRequest implements Serializable
{

    public String requestId;

    public String token;

    public String fbToken;

    public String phoneNumber;

    public String basketId;



    private static final long serialVersionUID = -1940039923872227174L;
}
