/*
 * Serializable wrapper of an InfoObject and a list of CategoriesObject nodes, each able to nest
 * further ones through its sub list.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoriesResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<CategoriesObject> categories;
}
