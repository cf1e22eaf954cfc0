/*
 * Int codes for air circulation: 0 keeps the car's setting, 1 selects inner and 2 selects outside.
 */
package com.zenrilia.winmunet.externalDefine;

public class AirConditionLoopPatternCode {
    /**
     * 车辆原有设置
     */
    public static final int ORIGINAL = 0;

    /**
     * 内循环
     */
    public static final int INNER_LOOP = 1;

    /**
     * 外循环
     */
    public static final int OUTSIDE_LOOP = 2;

}
