/*
 * Serializable pair of id and name strings, shaped the same as CityObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ProvinceObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public String name;
}
