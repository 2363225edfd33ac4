/*
 * Serializable holder of a list of error strings and an InfoObject; both stay null until assigned.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ErrorResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ArrayList<String> errors;

    public InfoObject info;
}
