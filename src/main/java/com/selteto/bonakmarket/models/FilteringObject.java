/*
 * Serializable filter settings: two primitive flags for discounted and available items, both
 * defaulting to false, and a list of BrandObject entries.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FilteringObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public boolean discountedItems;

    public boolean availableItems;

    public ArrayList<BrandObject> brands;
}
