/*
 * Serializable wrapper of an InfoObject, a promotions list, a brand list, a single
 * PromotionsObject for homeSlider, and a ProductsObject that groups the product lists.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeResponse implements Serializable
{
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<PromotionsObject> promotions;

    public ArrayList<BrandObject> brands;

    public PromotionsObject homeSlider;

    public ProductsObject products;

}
