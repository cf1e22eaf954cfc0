/*
 * String feedback-type codes that tell the feedback source apart by short text value.
 */
package com.zenrilia.winmunet.externalDefine;

public class FeedBackType {
    public static final String FEEDBACK_CAR = "T01";//车辆反馈
    public static final String FEEDBACK_APP = "T02";//手机app反馈
}
