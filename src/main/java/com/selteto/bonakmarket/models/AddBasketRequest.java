/*
 * Serializable holder of a product id, quantity and basket id; the Number fields accept any
 * numeric subclass.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AddBasketRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number productId;

    public Number quantity;

    public String basketId;
}
