/*
 * Serializable pair of id and name strings, reused for both provinces and cities elsewhere in
 * these models.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class CityObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public String name;
}
