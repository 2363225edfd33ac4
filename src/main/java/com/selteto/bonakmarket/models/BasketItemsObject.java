/*
 * Serializable basket line joining a ProductObject, its details, price and SellLimitObject with a
 * quantity; productId is held separately from product.id.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class BasketItemsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ProductObject product;

    public ProductDetailsObject productDetails;

    public ProductPriceObject productPrice;

    public SellLimitObject sellLimit;

    public Number quantity;

    public Number productId;

}
