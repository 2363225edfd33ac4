/*
 * Serializable pair of an InfoObject and an AddressesObject; each field stays null until assigned.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AddAddressResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public AddressesObject address;

}
