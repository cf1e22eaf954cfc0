package com.zenrilia.winmunet.listener;

/**
 * 自定义PinCode的回调方法
 */
public interface OnPinCodeListener {

    /**
     * 添加设备流程，返回设备信息
     */
    public void onBindProcess(String code,int connectResponseResult,String msg);

    /**
     * 设备连接回调
     */
    public void onConnectProcess(String code,int connectResponseResult,String msg);


}
