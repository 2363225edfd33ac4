/*
 * Serializable data holder for one review, with its product, author, comment, score, like and
 * dislike counts, approval flag and timestamps.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class ReviewObject implements Serializable
{
    public String id;

    public ItemsObject product;

    public String author;

    public String comment;

    public Number score;

    public Number likes;

    public Number dislikes;

    public boolean approved;

    public Number createdAt;

    public Number updatedAt;

    public String date;




    private static final long serialVersionUID = -1940039923872227174L;
}
