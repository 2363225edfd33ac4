/*
 * One slider entry: an ImagesObject together with the link string that goes with it.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SlidersObject implements Serializable
{
    public ImagesObject images;

    public String link;

    private static final long serialVersionUID = -1940039923872227174L;
}
