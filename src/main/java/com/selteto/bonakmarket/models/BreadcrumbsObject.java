/*
 * Serializable pair of a category id string and display text, both public.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class BreadcrumbsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String catId;

    public String text;
}
