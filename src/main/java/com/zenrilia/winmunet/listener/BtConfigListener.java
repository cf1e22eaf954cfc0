package com.zenrilia.winmunet.listener;

/**
 * 蓝牙配网回调
 */
public interface BtConfigListener {

    /**
     * 对结果进行回调，code指定当前执行的流程
     * @param code 回调标志位 当做switch操作
     * @param msg  回传数据 根据具体的回调数据解析
     */
    public void config(String code, String msg);

    /**
     * 对结果进行回调，code指定当前执行的流程
     * 如果收到信息回传配网发送流程标志为失败则会调用此方法
     * @param code 配网流程标志
     * @param msg  回传错误数据
     */
    public void configKey(String code, String msg);

}
