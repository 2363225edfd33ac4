/*
 * Serializable pair of image path and url strings, both public and mutable.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ImageObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String path;

    public String url;
}
