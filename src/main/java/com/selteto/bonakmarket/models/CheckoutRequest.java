/*
 * Serializable holder of a numeric legalInvoice and time-slot id, address and payment method
 * strings, a date string, and a list of CheckOutProductObject id-quantity pairs.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckoutRequest implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public Number legalInvoice;

    public Number selectedTimeId;

    public String addressId;

    public String paymentMethod;

    public String selectedDate;

    public ArrayList<CheckOutProductObject> products;

}
