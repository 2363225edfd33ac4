/*
 * Comment submission payload for a product: productId, the comment text, and both a score and a
 * rate.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SendCommentRequest implements Serializable
{


    public Number productId;

    public String comment;

    public Number score;

    public Number rate;



    private static final long serialVersionUID = -1940039923872227174L;
}
