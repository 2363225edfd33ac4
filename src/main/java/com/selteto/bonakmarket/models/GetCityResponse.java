/*
 * Serializable wrapper of an InfoObject and a list of CitiesObject entries held in the provinces
 * field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCityResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<CitiesObject> provinces;
}
