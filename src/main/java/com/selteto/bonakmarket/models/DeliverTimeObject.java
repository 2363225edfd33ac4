/*
 * Serializable pair of a description string and a primitive enabled flag that defaults to false.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class DeliverTimeObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String description;

    public boolean enabled;
}
