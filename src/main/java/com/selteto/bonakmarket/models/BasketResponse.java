/*
 * Serializable wrapper of an InfoObject, a list of BasketItemsObject lines and one CostsObject
 * stored alongside them.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BasketResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<BasketItemsObject> items;

    public CostsObject costs;
}
