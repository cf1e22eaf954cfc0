/*
 * Int codes for airflow direction, 1 through 5. They cover face, face plus foot, foot, foot plus
 * defrost, and defrost alone, and none uses 0.
 */
package com.zenrilia.winmunet.externalDefine;

public class AirConditionPatternCode {

    /**
     * 面
     */
    public static final int PATTERN_FACE = 1;

    /**
     * 面+脚
     */
    public static final int PATTERN_FACE_FOOT = 2;

    /**
     * 脚
     */
    public static final int PATTERN_FOOT = 3;

    /**
     * 脚+除霜
     */
    public static final int PATTERN_FOOT_FROST = 4;

    /**
     * 除霜
     */
    public static final int PATTERN_FROST = 5;

}
