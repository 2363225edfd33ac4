/*
 * Serializable holder of an InfoObject, a redirect URL string and an order identifier string.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class CheckoutResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public String redirectUrl;

    public String orderIdentifier;
}
