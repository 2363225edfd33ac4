/*
 * Serializable holder of three strings: a value, its label, and the name of its group.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class GroupItemsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public String value;

    public String label;

    public String groupName;
}
