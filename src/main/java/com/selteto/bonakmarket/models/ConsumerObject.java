/*
 * Serializable holder of a single Number field named unit.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ConsumerObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number unit;
}
