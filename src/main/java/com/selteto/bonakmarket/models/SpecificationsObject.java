/*
 * Named group of specification rows: groupName labels a list of GroupItemsObject entries.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecificationsObject implements Serializable
{

    public String groupName;


    public ArrayList<GroupItemsObject> groupItems;




    private static final long serialVersionUID = -1940039923872227174L;
}
