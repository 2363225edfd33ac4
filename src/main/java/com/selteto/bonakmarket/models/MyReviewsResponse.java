/*
 * Serializable wrapper of an InfoObject and a list of ReviewObject entries held in the reviews
 * field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReviewsResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<ReviewObject> reviews;
}
