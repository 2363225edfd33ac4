/*
 * Serializable payment option with description, id and title strings and a primitive enabled flag
 * that defaults to false.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class PaymentMethodObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String description;

    public String id;

    public boolean enabled;

    public String title;
}
