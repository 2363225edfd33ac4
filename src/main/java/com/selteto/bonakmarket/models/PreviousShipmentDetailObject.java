/*
 * Serializable shipment record with receiver name and number, an address, a jalaliDeliveryDate
 * string, a time range string, and a CityObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class PreviousShipmentDetailObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String receiverName;

    public String contactNumber;

    public String address;

    public String jalaliDeliveryDate;

    public String timeRange;

    public CityObject city;
}
