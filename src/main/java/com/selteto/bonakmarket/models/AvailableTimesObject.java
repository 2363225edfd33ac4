/*
 * Serializable time slot with a numeric id, start and end times kept as strings, and a primitive
 * isFull flag that defaults to false.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class AvailableTimesObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String startTime;

    public String endTime;

    public boolean isFull;
}
