/*
 * Stand-in for the Chinaums UnifyPay request (billing, not served): the pay channel and the order
 * data the merchant's server made for it.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
