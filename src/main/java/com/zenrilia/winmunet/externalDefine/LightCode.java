/*
 * Light command codes held as the strings "1" and "2", not as ints.
 */
package com.zenrilia.winmunet.externalDefine;

public class LightCode {
    /**
     * 防盗，关闭近光灯
     */
    public static final String CLOSE_HEAD_LIGHT = "1";

    /**
     * 寻车，打开近光灯
     */
    public static final String OPEN_DIPPED_LIGHT = "2";

}
