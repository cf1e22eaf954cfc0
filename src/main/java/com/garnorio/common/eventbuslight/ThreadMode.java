package com.garnorio.common.eventbuslight;

public enum ThreadMode {

    POSITION, //发送线程

    MAIN ,//主线程

    ASYNC //子线程
}
