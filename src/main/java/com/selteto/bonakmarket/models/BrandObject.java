/*
 * Serializable brand entry with a numeric id, a name and an image string, all public and null by
 * default.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class BrandObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String name;

    public String image;
}
