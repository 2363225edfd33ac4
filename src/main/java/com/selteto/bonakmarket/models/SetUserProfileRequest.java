/*
 * Profile update request body holding name, surname, email and identityNumber, all as Strings.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SetUserProfileRequest implements Serializable
{

    public String name;

    public String surname;

    public String email;

    public String identityNumber;




    private static final long serialVersionUID = -1940039923872227174L;
}
