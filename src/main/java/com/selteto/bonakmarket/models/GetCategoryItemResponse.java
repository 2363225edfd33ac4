/*
 * Serializable page of ItemsObject entries with primitive totals and page numbers that default to
 * zero; it carries no InfoObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCategoryItemResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ArrayList<ItemsObject> items;

    public int totalItems;

    public int totalPages;

    public int currentPage;

    public int perPage;
}
