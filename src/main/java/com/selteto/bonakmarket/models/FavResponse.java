/*
 * Serializable wrapper of an InfoObject and a list of ItemsObject entries stored in the favourites
 * field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FavResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<ItemsObject> favourites;
}
