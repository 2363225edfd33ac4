/*
 * Serializable holder with the same filters and paging as GetBrandItemRequest plus a categoryId
 * string; the boxed Integer filters may be null, while the primitive ints default to zero.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCategoryItemRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String categoryId;

    public int order;

    public Integer withDiscount;

    public Integer inStock;

    public ArrayList<Integer> brandIds;

    public int perPage;

    public int page;

}
