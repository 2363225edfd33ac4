/*
 * Serializable set of cart totals, shipment figures and payment options. Payment methods appear
 * twice: as a PaymentMethodsObject with one field per method and as a list of PaymentMethodObject,
 * while defaultMethod is a plain string.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CostsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number totalCartAmount;

    public PaymentMethodsObject paymentMethods;

    public String defaultMethod;

    public Number shipmentCost;

    public Number totalDiscount;

    public Number totalUserDiscount;

    public Number totalOrderAmount;

    public String city;

    public ArrayList<PaymentMethodObject> paymentMethodList;

    public Number freeShipmentMinimum;

    public Number freeShipmentProgress;

    public Number totalCartAmountWithoutDiscount;

    public Number appliedShipmentCost;

    public String freeShipmentDescription;
}
