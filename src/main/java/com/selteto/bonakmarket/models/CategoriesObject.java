/*
 * Serializable category node that nests further CategoriesObject nodes through sub, so it forms a
 * tree; subIds holds strings beside that nested list.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoriesObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public String name;

    public String slug;

    public Integer order;

    public Integer productGroupId;

    /**
     * Declared as Object, so it accepts a value of any type, or null.
     */
    public Object parentId;

    public ImageObject image;

    public ArrayList<String> subIds;

    public ArrayList<CategoriesObject> sub;
}
