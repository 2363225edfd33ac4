/*
 * Response holding an InfoObject and a CostsObject under the field cost.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ShipmentCostResponse implements Serializable
{

    public InfoObject info;

    public CostsObject cost;




    private static final long serialVersionUID = -1940039923872227174L;
}
