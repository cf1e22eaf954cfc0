/*
 * Brand name codes declared as interface fields, which Java makes public static final.
 */
package com.zenrilia.winmunet.externalDefine;

public interface BrandCodeType {
    String TYPE_CHERY = "CHERY";
    String TYPE_JETOUR = "JETOUR";
    String TYPE_KARRY = "KARRY";
}
