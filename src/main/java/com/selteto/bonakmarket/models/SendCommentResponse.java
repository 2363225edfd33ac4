/*
 * Response holding an InfoObject together with a ReviewObject under the field review.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class SendCommentResponse implements Serializable
{

    public InfoObject info;

    public ReviewObject review;




    private static final long serialVersionUID = -1940039923872227174L;
}
