/*
 * Serializable pair of a setting name and an int type.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SettingObject implements Serializable
{
    public String name;

    public int type;

    private static final long serialVersionUID = -1940039923872227174L;
}
