/*
 * Serializable holder of one address's fields: province and city ids as strings, address text,
 * receiver name and number, and boxed coordinates that may stay null.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AddAddressRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String provinceId;

    public String cityId;

    public String address;

    public String receiverName;

    public String contactNumber;

    public Double latitude;

    public Double longitude;

}
