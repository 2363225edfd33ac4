/*
 * Serializable holder of an InfoObject, a primitive enterInfo flag that defaults to false, and a
 * list of error strings.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class EligibilityResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public boolean enterInfo;

    public ArrayList<String> errors;
}
