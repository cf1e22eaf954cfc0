/*
 * Collects the string keys that name remote-control functions as constants on the nested KeyCode
 * annotation type, while ExtKeyCode declares none. Fields of an annotation type are implicitly
 * public static final, so these work as plain String constants reached as CmdCode.KeyCode.NAME.
 */
package com.zenrilia.winmunet.externalDefine;

public class CmdCode {

    /**
     * Each value spells its own field name exactly, in the same mixed case, so string comparisons
     * against these keys are case-sensitive. For example, "AirPurifier" and "AIRPURIFIER" are
     * different keys.
     */
    public @interface KeyCode {
        /**
         * 布防/撤防 [true(布防)/false(撤防)]
         */
        String Fortification = "Fortification";

        /**
         * 车门的锁车/开锁 [true(锁车)/false(开锁)]
         */
        String DoorLock = "DoorLock";

        /**
         * 天窗控制[false(关窗)/true(开窗)]
         */
        String WinSkylight = "WinSkylight";

        /**
         * 灯光[true(开灯)/false(关灯)]
         */
        String Light = "Light";

        /**
         * 灯光秀[true上一个，false下一个]
         */
        String LightShow = "LightShow";

        /**远程启动[true(开启)/false(关闭)]
         *
         */
        String StartVehicle = "StartVehicle";

        /**
         * 寻车[true(开启)/false(关闭)]
         */
        String FindCar = "FindCar";

        /**空调【true(开启)/false(关闭)】
         *
         */
        String AirConditioner = "AirConditioner";

        String POWER_PHEV = "POWER_PHEV";

        String AutoAirConditioner = "AutoAirConditioner";

        String SEAT_VEN = "SEAT_VEN";

        String SEAT_HEATING = "SEAT_HEATING";

        String CAMERA_VSIR = "CAMERA_VSIR";

        String DEFROSTING = "DEFROSTING";

        String POWER_ON_OFF = "POWER_ON_OFF";

        String AIR_CONDITION_CTRL_MODE = "AIR_CONDITION_CTRL_MODE";

        String AIR_CONDITION_LEVEL = "AIR_CONDITION_LEVEL";

        /**
         * This key and the camelCase ones below have lower-case-first values, unlike the
         * upper-case keys around them, so a key typed from the other style will not match.
         */
        String airConditionerClean = "airConditionerClean";

        String CHARGE_NOW = "CHARGE_NOW";

        String CANCEL_CHARGE = "CANCEL_CHARGE";

        /**
         * This is the one constant whose value differs from its field name: CHARGETYPE holds
         * "CHARGE_TYPE", with an underscore.
         */
        String CHARGETYPE = "CHARGE_TYPE";

        String AUTOAIR_TIMELY = "AUTOAIR_TIMELY";

        String MANUALAIR_TIMELY = "MANUALAIR_TIMELY";

        String WINDOW_ALL = "WINDOW_ALL";

        String TRUNK_DOOR = "TRUNK_DOOR";

        String STEERING_WHEEL_HEATING = "STEERING_WHEEL_HEATING";

        String STERILIZE = "STERILIZE";

        String AirPurifier = "AirPurifier";

        String GREENCABIN_AUTO = "GREENCABIN_AUTO";

        String GREENCABIN_MANUAL = "GREENCABIN_MANUAL";

        String EXAM_CHECKUP = "EXAM_CHECKUP";

        String SECNE_CTRL = "SECNE_CTRL";

        /**
         * 快速升温[true(开启)/false(关闭)]
         */
        String quickWarmUp = "quickWarmUp";

        /**
         * 快速降温[true(开启)/false(关闭)]
         */
        String quickCoolDown = "quickCoolDown";

        String powerSupply = "powerSupply";

        String receiveVisitors = "receiveVisitors";

        String keepWarm = "keepWarm";

        String quickGoHome = "quickGoHome";

        String batteryEqualization = "batteryEqualization";

        String highTempKillGerms = "highTempKillGerms";
    }


    /**
     * 外部指令码 定义
     */
    public @interface ExtKeyCode {
    }
}
