/*
 * Serializable pair of a numeric id and quantity, used as the element type of
 * CheckoutRequest.products.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class CheckOutProductObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public Number quantity;
}
