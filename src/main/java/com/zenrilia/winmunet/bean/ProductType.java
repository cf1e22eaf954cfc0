/*
 * Product type codes, kept as the strings "1" and "2" rather than ints.
 */
package com.zenrilia.winmunet.bean;

public class ProductType {
    /**
     * 1：数字化
     */
    public static final String PRODUCT_TYPE_SERVICE= "1";
    /**
     * 2：互联网
     */
    public static final String PRODUCT_TYPE_NET = "2";
}
