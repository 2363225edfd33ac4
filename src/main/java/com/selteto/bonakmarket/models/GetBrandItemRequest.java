/*
 * Serializable paging and filter holder: the boxed withDiscount and inStock fields may be null,
 * while the primitive order, perPage and page fields default to zero.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBrandItemRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Integer withDiscount;

    public Integer inStock;

    public ArrayList<Integer> brandIds;

    public int order;

    public int perPage;

    public int page;

}
