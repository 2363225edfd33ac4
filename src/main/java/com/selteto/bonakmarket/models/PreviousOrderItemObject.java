/*
 * Serializable product reference inside an order line, holding a numeric id, title, slug, and a
 * ProductDetailsObject for its details.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class PreviousOrderItemObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String title;

    public String slug;

    public ProductDetailsObject details;
}
