/*
 * Serializable product detail holder with one image string, a description, and string lists for
 * features and further images.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String image;

    public String description;

    public ArrayList<String> features;

    public ArrayList<String> images;
}
