/*
 * Profile response bundling an InfoObject, a list of error strings and the UserObject.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileResponse implements Serializable
{

    public InfoObject info;

    public ArrayList<String> errors;

    public UserObject user;




    private static final long serialVersionUID = -1940039923872227174L;
}
