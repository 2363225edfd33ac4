/*
 * Serializable product summary with id, title, slug and unit, a single image string plus an images
 * list, primitive stock and sellable flags that default to false, and a ProductPriceObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String title;

    public String slug;

    public String unit;

    public String image;

    public boolean inStock;

    public boolean isSellable;

    public ArrayList<String> images;

    public ProductPriceObject productPrice;
}
