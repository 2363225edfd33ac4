/*
 * Serializable holder of an InfoObject and two primitive flags, favourite and
 * availabilityNotification, both false by default.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class CustomizationsResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public boolean favourite;

    public boolean availabilityNotification;
}
