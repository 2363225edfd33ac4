/*
 * Serializable pair of a numeric id and a title string, both public.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class GeneralTwoObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number id;

    public String title;
}
