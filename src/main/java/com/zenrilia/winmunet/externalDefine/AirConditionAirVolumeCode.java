/*
 * Eight consecutive int air-volume codes, 0 through 7. The doc comments mark 0 as the minimum and
 * 7 as the maximum.
 */
package com.zenrilia.winmunet.externalDefine;

public class AirConditionAirVolumeCode {
    /**
     * 最小
     */
    public static final int VOLUME_0 = 0;

    public static final int VOLUME_1 = 1;

    public static final int VOLUME_2 = 2;

    public static final int VOLUME_3 = 3;

    public static final int VOLUME_4 = 4;

    public static final int VOLUME_5 = 5;

    public static final int VOLUME_6 = 6;

    /**
     * 最大
     */
    public static final int VOLUME_7 = 7;

}
