/*
 * Groups integer codes for trip repetition, seat heating levels, operation types, cycles,
 * charging, on/off, seat functions, cold/hot mode, command lists and scene control into annotation
 * types under a class that cannot be instantiated. With RetentionPolicy.SOURCE, the annotations
 * are dropped at compile time. The int fields are compile-time constants that are copied into
 * calling code, so any code using them must be recompiled after a value changes.
 */
package com.zenrilia.winmunet.externalDefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CmdValue {

    /**
     * The private constructor blocks instances, so the class serves only as a namespace for the
     * nested groups.
     */
    private CmdValue() {

    }


    /**
     * 行程模式循环
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatType {
        /**
         * ONCE is 0 here and the days run from Monday = 1 to Sunday = 7, but CycleType.ONCE is 1.
         * Constants with the same name differ between groups, so a value must come from the group
         * that the receiving field expects.
         */
        int ONCE = 0;

        int MON = 1;
        int TUE = 2;
        int WED = 3;
        int THU = 4;
        int FRI = 5;
        int SAT = 6;
        int SUN = 7;
    }

    /**
     * 座椅加热等级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatHeatLev {
        /**
         * 无动作
         */
        int NODO = 0;

        int LEVEL_1   = 1;
        int LEVEL_2   = 2;
        int LEVEL_3   = 3;
        int LEVEL_4   = 4;
        int LEVEL_5   = 5;
        int LEVEL_6   = 6;
        int LEVEL_7   = 7;
        /**
         * CLOSE is 8, after the seven levels, and NODO is 0 for no action. The full range is
         * therefore 0 to 8.
         */
        int CLOSE     = 8;
    }

    /**
     * 行程管理中控制操作类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
        int ADD = 0;
        int DEL = 1;
        int EDIT = 2;
    }

    /**
     * 周期性类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CycleType {
        int ONCE = 1;
        int EVERYDAY = 2;
    }

    /**
     * 充电类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChargeType {
        int TIME = 1;
        int SOC = 2;
    }

    /**
     * 开/关
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenClose {
        int OPEN = 1;
        int CLOSE = 2;
    }

    /**
     * 座椅控制
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatControl {
        int HEAT = 1;
        int VENTILATE = 2;
    }

    /**
     * 冷暖风热模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColdHot {
        int COLD = 1;
        int HOT = 2;
    }

    /**
     * 命令类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandList {
        int ENGINE = 0;
        int AUTO_AIR = 1;
        int SEAT_VEN_HEAT = 2;
        int STEERING_WHEEL_HEAT = 3;
        int WINDOW_ALL_OPEN = 4;
        int WINSKY_OPEN = 5;
    }

    /**
     * 场景控制分类
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneControlTimerType {
        /**
         * These codes do not match the other groups: DELETE is 1 and ADD is 2 here, while
         * SceneControlOprationType uses ADD 1 and DELETE 4, and OperationType uses ADD 0.
         */
        int DELETE   = 0x01;
        int ADD      = 0x02;
    }

    /**
     * 操作分类
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneControlOprationType {
        int ADD      = 0x01;
        int EDIT     = 0x02;
        int CMD      = 0x03;
        int DELETE   = 0x04;
    }
}
