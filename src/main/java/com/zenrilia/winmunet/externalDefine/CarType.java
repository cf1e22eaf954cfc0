/*
 * Holds string codes for vehicle brands and vehicle series as constants on two nested annotation
 * types.
 */
package com.zenrilia.winmunet.externalDefine;

public class CarType {

    public @interface BrandCodeType {
        String TYPE_CHERY = "CHERY";
        String TYPE_JETOUR = "JETOUR";
        String TYPE_KARRY = "KARRY";
    }

    public @interface SeriesCode {
        String CHERY_ICAR = "ICAR";
        String CHERY_S51EV = "S51EV";
    }
}
