package com.zenrilia.winmunet.manager;

/**
 * 支付工具类
 */
public class PayManager {

    //支付宝支付标识
    public static final int SDK_PAY_FLAG_ALI = 1 ;

    //微信支付标识
    public static final int SDK_PAY_FLAG_WEIXIN = 2 ;

}
