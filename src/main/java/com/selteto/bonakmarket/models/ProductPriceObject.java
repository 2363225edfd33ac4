/*
 * Serializable price figures, all held as Number so that any numeric subclass fits, plus a
 * ConsumerObject; each field is null until assigned.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ProductPriceObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number discount;

    public Number discountPercentage;

    public Number price;

    public Number unitPrice;

    public Number originalPrice;

    public Number itemsInOneBox;

    public ConsumerObject consumer;

    public Number profit;
}
