/*
 * Serializable section holder with one PromotionsObject, a list of ItemsObject, a title, and a
 * primitive int type that defaults to zero.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public PromotionsObject promotionsObject;

    public ArrayList<ItemsObject> itemsObjects;

    public String title;

    public int type;
}
