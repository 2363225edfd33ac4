/*
 * Serializable wrapper that holds nothing but one InfoObject in its info field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class GeneralInfoResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;
}
