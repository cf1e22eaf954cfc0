/*
 * Stand-in for the Chinaums UnifyPay result listener (billing, not served): told the outcome of a
 * pay request once the pay flow is over.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
