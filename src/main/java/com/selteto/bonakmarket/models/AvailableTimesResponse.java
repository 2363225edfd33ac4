/*
 * Serializable wrapper pairing an InfoObject with a list of TimesObject entries held in the times
 * field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailableTimesResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public ArrayList<TimesObject> times;
}
