/*
 * Search parameters: keyword, order and paging as ints, plus inStock, withDiscount and brandIds,
 * which are boxed or list types and so can be null.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchItemRequest implements Serializable
{
    public String keyword;

    public int order;

    public int page;

    public int perPage;

    public Integer inStock;

    public Integer withDiscount;

    public ArrayList<Integer> brandIds;



    private static final long serialVersionUID = -1940039923872227174L;
}
