/*
 * Serializable wrapper of an InfoObject and a list of BrandObject entries; both stay null until
 * assigned.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandsResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<BrandObject> brands;
}
