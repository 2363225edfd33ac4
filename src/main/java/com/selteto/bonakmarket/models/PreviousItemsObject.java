/*
 * Serializable order record: identifier, status and payment strings, numeric price totals and
 * discounts, a createdAt string, primitive paid and cancelable flags that default to false,
 * shipment details, and a list of PreviousOrderItemsObject lines.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviousItemsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String orderIdentifier;

    public String orderStatus;

    public String paymentMethod;

    public String paymentStatus;

    public Number itemsTotalPrice;

    public Number totalDiscounts;

    public Number totalUserDiscounts;

    public Number orderPayableAmount;

    public Number shipmentCost;

    public String createdAt;

    public boolean isPaid;

    public boolean cancelable;

    public Number itemsTotalOriginalPrice;

    public PreviousShipmentDetailObject shipmentDetails;

    public ArrayList<PreviousOrderItemsObject> products;
}
