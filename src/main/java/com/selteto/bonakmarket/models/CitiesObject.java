/*
 * Serializable province-level entry that keeps shipment cost as a string but the free-shipment
 * minimum as a Number, plus a nested list of CityObject id-name pairs.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CitiesObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public String name;

    public String shipmentCost;

    public Number freeShipmentMinimum;

    public String parentId;

    public ArrayList<CityObject> cities;
}
