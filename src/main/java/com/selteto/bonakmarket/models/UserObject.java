/*
 * User profile data: name parts and full name, phone, email, identity number, a numeric identity
 * type, and whether juridical info exists.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class UserObject implements Serializable
{
    public String name;

    public String surname;

    public String fullName;

    public String phoneNumber;

    public String email;

    public String identityNumber;

    public Number userIdentityType;

    public boolean hasJuridicalInfo;


    private static final long serialVersionUID = -1940039923872227174L;
}
