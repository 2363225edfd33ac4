/*
 * Serializable pair of plain result and error strings; it carries no InfoObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class GeneralResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String result;

    public String error;
}
