/*
 * Serializable pair of ImageObject values, one for normal and one for mobile.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ImagesObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public ImageObject normal;

    public ImageObject mobile;
}
