/*
 * Serializable address record; unlike AddAddressRequest it holds province and city as CityObject
 * id-name pairs and keeps coordinates as strings rather than Double.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AddressesObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public CityObject province;

    public CityObject city;

    public String address;

    public String latitude;

    public String longitude;

    public String receiverName;

    public String contactNumber;

}
