/*
 * Defines the message-type strings for the authentication phase and the later application phase as
 * static constants. The two password-related types are private, so only the public strings can be
 * used outside this class.
 */
package com.zenrilia.winmunet.externalDefine;

/**
 * All values are Strings, which is the type of the msgType parameter of IJTRemoteManager.sendMsg.
 * MQMsgCallback, by contrast, receives its msgType as an int.
 */
public class MsgType {

    /**鉴权阶段使用**/
    //注册    消息阶段使用
    public static final String MSG_TYPE_REGISTER           = "REGISTER";
    //激活应用    消息阶段使用
    public static final String MSG_TYPE_ACTIVEAPP          = "ACTIVEAPP";
    //更改手机号    消息阶段使用
    public static final String MSG_TYPE_CHGPHONE           = "CHGPHONE";
    //更改紧急联系人手机号    消息阶段使用
    public static final String MSG_TYPE_CHANGEEMERPHONE    = "CHANGEEMERPHONE";
    //报文登录    消息阶段使用
    public static final String MSG_TYPE_MESSAGELOGIN       = "MESSAGELOGIN";



    /**非鉴权应用阶段、后置阶段**/
    //设置PIN码    消息阶段使用
    public static final String MSG_TYPE_SETPCODE           = "SETPCODE";
    //修改密码   添加子用户、修改子用户  消息阶段使用
    private static final String MSG_TYPE_CHGPASSWORD       = "CHGPASSWORD";
    //忘记密码    消息阶段使用
    private static final String MSG_TYPE_FORGETPASSWORD    = "FORGETPASSWORD";


    //其他类型
    public static final String MSG_TYPE_COMMON             = "COMMON";
    //实名认证阶段使用
    public static final String MSG_TYPE_AUTHREALPHONE      = "AUTHREALPHONE";




}
