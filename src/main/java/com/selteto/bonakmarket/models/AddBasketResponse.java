/*
 * Serializable holder combining an InfoObject, basket and user ids as strings, and a CostsObject
 * of totals.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AddBasketResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public String basketId;

    public String userId;

    public CostsObject costs;
}
