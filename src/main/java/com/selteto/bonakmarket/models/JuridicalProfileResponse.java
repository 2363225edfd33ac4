/*
 * Serializable wrapper pairing an InfoObject with one JuridicalObject stored in the
 * juridicalPerson field.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class JuridicalProfileResponse implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public InfoObject info;

    public JuridicalObject juridicalPerson;
}
