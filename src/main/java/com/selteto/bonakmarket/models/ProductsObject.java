/*
 * Serializable holder of four ItemsObject lists under upper-case names; HomeResponse reaches them
 * through its products field, and any unset list is null.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ArrayList<ItemsObject> NEWEST;

    public ArrayList<ItemsObject> OFFERED;

    public ArrayList<ItemsObject> MOST_DISCOUNT;

    public ArrayList<ItemsObject> MOST_SELLING;
}
