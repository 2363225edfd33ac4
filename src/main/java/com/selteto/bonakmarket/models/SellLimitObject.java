/*
 * Pairs a numeric type with a limit that is held as a String.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SellLimitObject implements Serializable
{
    public Number type;

    public String limit;

    private static final long serialVersionUID = -1940039923872227174L;
}
