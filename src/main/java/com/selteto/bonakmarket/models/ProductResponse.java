/*
 * Serializable full product view that combines an InfoObject, a ProductObject, its details, a
 * brand, breadcrumb and specification lists, a SellLimitObject and a ProductPriceObject;
 * availableQuantities is kept as a single string.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public String availableQuantities;

    public ProductObject product;

    public ProductDetailsObject productDetails;

    public BrandObject brand;

    public ArrayList<BreadcrumbsObject> breadcrumbs;

    public ArrayList<SpecificationsObject> specifications;

    public SellLimitObject sellLimit;

    public ProductPriceObject productPrice;
}
