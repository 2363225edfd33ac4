/*
 * Serializable profile record in which the city appears both as a cityId string and as a
 * CityObject, the province only as a CityObject, and isApproved is a Number.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class JuridicalObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number isApproved;

    public String name;

    public String nationalId;

    public String registrationId;

    public String economicalId;

    public CityObject province;

    public String cityId;

    public CityObject city;

    public String phoneNumber;
}
