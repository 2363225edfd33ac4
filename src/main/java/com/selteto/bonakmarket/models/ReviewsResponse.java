/*
 * One page of ReviewsObject items with paging counts (total items, current page, total pages, per
 * page) and an averageRate.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewsResponse implements Serializable
{
    public ArrayList<ReviewsObject> items;

    public Number totalItems;

    public Number currentPage;

    public Number totalPages;

    public Number perPage;

    public Number averageRate;



    private static final long serialVersionUID = -1940039923872227174L;
}
