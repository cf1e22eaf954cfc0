/*
 * Int codes for the air-conditioner function: 0 keeps the car's setting, and 1 to 3 choose
 * cooling, heating or defrost.
 */
package com.zenrilia.winmunet.externalDefine;

public class AirConditionAnynet {

    /**
     * 车辆原有设置
     */
    public static final int ORIGINAL = 0;

    /**
     * 制冷
     */
    public static final int COLD = 1;

    /**
     * 制热
     */
    public static final int HOT = 2;

    /**
     * 除霜
     */
    public static final int DEFROST = 3;

}
