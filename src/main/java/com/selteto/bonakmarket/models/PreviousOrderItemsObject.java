/*
 * Serializable order line with a numeric quantity and totalPrice, a productPrice kept as a string,
 * a title, and a PreviousOrderItemObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class PreviousOrderItemsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number quantity;

    public Number totalPrice;

    public String productPrice;

    public String productTitle;

    public PreviousOrderItemObject product;
}
