/*
 * Serializable review entry like ReviewObject but without the product and approval fields, and
 * with createdAt held as a String.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ReviewsObject implements Serializable
{
    public String id;

    public String author;

    public String comment;

    public Number score;

    public Number likes;

    public Number dislikes;

    public String createdAt;

    public String date;



    private static final long serialVersionUID = -1940039923872227174L;
}
