/*
 * Request body with a juridical person's name, national, economical and registration ids, province
 * and city ids, and phone number, all Strings.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SetJuridicalPersonRequest implements Serializable
{
    public String name;

    public String nationalId;

    public String economicalId;

    public String registrationId;

    public String provinceId;

    public String cityId;

    public String phoneNumber;



    private static final long serialVersionUID = -1940039923872227174L;
}
