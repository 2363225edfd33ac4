/*
 * Serializable holder of four PaymentMethodObject fields with upper-case names; each stays null
 * unless assigned, and CostsObject keeps a list of the same type beside it.
 */
package com.selteto.bonakmarket.models;

import java.io.Serializable;

public class PaymentMethodsObject implements Serializable {
    private static final long serialVersionUID = -1940039923872227174L;

    public PaymentMethodObject DELIVER_TIME;

    public PaymentMethodObject BAROOK_POS;

    public PaymentMethodObject BAROOK_CPG;

    public PaymentMethodObject IPG;
}
