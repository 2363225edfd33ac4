/*
 * Serializable promotion with a string id and a list of SlidersObject entries in slides.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String id;

    public ArrayList<SlidersObject> slides;
}
