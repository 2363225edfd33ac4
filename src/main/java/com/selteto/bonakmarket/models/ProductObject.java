/*
 * Serializable core product record with a numeric id, upc, title, slug, unit and packaging
 * strings, and primitive stock and sellable flags that default to false.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ProductObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String upc;

    public String title;

    public String slug;

    public String unit;

    public boolean inStock;

    public boolean isSellable;

    public String packaging;
}
