/*
 * Serializable wrapper pairing an InfoObject with one PreviousItemsObject stored in the order
 * field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class CheckoutDetailResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public PreviousItemsObject order;
}
