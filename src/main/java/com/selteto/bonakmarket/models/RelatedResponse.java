/*
 * Serializable page of ItemsObject entries; unlike in GetCategoryItemResponse, its totals and page
 * numbers are boxed Number values, so they can be null.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RelatedResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ArrayList<ItemsObject> items;

    public Number totalItems;

    public Number totalPages;

    public Number currentPage;

    public Number perPage;
}
