/*
 * Text values reporting whether a learning step ended in success or failure.
 */
package com.zenrilia.winmunet.externalDefine;

public class LearnStatus {
    public static final String LEARN_SUCCESS = "SUCCESS"; // 学习成功
    public static final String LEARN_FAILURE = "FAILURE"; //学习失败

}
