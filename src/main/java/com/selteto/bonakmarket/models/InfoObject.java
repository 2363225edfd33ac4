/*
 * Serializable status number and message string, embedded in many of the response wrappers here.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class InfoObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number status;

    public String message;
}
