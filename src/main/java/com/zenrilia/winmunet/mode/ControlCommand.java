/*
 * Builds vehicle control commands as JSON objects holding a code, a value and, for most commands,
 * an extCmd array of nested code/value pairs. getCtrlCmd returns a flat Gson string, while
 * getCtrlCmdJson builds one code/value object and is the piece every generator uses for its extCmd
 * entries. getCtrlResultCmdJson wraps a code, a value and such an array into the outer command.
 * The generators turn beans and flags into these pairs, leaving out entries whose temperature is
 * out of range, whose task id is not positive or whose string is empty. All methods are static and
 * stateless, and a caught JSONException is only printed, so a partly filled object can come back.
 */
package com.zenrilia.winmunet.mode;

import com.zenrilia.winmunet.bean.AirConditionerBean;
import com.zenrilia.winmunet.bean.CmdAutoAirTimelyBean;
import com.zenrilia.winmunet.bean.CmdChargeBean;
import com.zenrilia.winmunet.bean.CmdManualAirTimelyBean;
import com.zenrilia.winmunet.bean.CmdSecneCtrlBean;
import com.zenrilia.winmunet.bean.WindowCtrBean;
import com.zenrilia.winmunet.externalDefine.CmdValue;
import com.zenrilia.winmunet.externalDefine.LightCode;
import com.zenrilia.winmunet.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 控制车辆指令生成类
 */
public class ControlCommand {
    /**
     * 控制车辆指令生成器
     * @param code 控制车辆指令码
     * @param value 控制车辆指令值
     * @return
     */
    public static String getCtrlCmd(String code, int value) {
        Map<String, Object> keyCmd = new HashMap<>();
        // Concatenating with "" turns a null code into the text "null" rather than dropping the
        // key.
        keyCmd.put("code", code + "");
        // Only values of 0 or more are added, so any negative value such as -1 yields a command
        // carrying just the code.
        if (value > -1) {
            keyCmd.put("value", value);
        }
        return GsonUtils.GsonString(keyCmd);
    }

    /**
     * 控制车辆指令生成器Json格式
     * @param code 控制车辆指令码
     * @param value 控制车辆指令值
     * @return
     */
    public static JSONObject getCtrlCmdJson(String code, Object value) {
        JSONObject keyCmd = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null value gives an object
            // holding only code.
            keyCmd.put("code", code);
            keyCmd.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyCmd;
    }

    /**
     * The value keeps its Java type, so a String gives a JSON string and an Integer a JSON number;
     * generators below pass either "" or a number.
     */
    public static JSONObject getCtrlResultCmdJson(String code, Object value, JSONArray extCmdJSONArray) {
        JSONObject resultCmd = new JSONObject();
        try {
            resultCmd.put("code", code);
            resultCmd.put("value", value);
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成全自动空调参数拓展控制指令
     * @param airConditionerOn 空调开关状态
     * @param mainAcTemperature 主驾室空调温度
     * @param viceAcTemperature 副驾室空调温度
     * @return
     */
    public static JSONObject getCtrlAutoAirConditionCmdExt(boolean airConditionerOn, String mainAcTemperature, String viceAcTemperature) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        try {
            resultCmd.put("code", "AutoAirConditioner");
            // The on/off state is sent as the string "1" or "0", not as a boolean or number.
            if (airConditionerOn) {
                resultCmd.put("value", "1");
            } else {
                resultCmd.put("value", "0");
            }
            // Each temperature is sent only when non-empty, and without any range check, unlike
            // the two-argument overload; with both empty, extCmd is an empty array.
            if (null != mainAcTemperature && mainAcTemperature.length() > 0) {
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("mainAcTemperature", mainAcTemperature));
            }
            if (null != viceAcTemperature && viceAcTemperature.length() > 0) {
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("viceAcTemperature", viceAcTemperature));
            }
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成全自动空调温度拓展控制指令
     * @param airConditionerOn 空调开关状态
     * @param temperature 空调温度
     * @return
     */
    public static JSONObject getCtrlAutoAirConditionCmdExt(boolean airConditionerOn, String temperature) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        try {
            resultCmd.put("code", "AutoAirConditioner");
            if (airConditionerOn) {
                resultCmd.put("value", "1");
                // A non-numeric string leaves tempDouble at 0, which fails the range check below,
                // so no temperature entries are sent.
                double tempDouble = 0;
                try {
                    tempDouble = Double.parseDouble(temperature);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The range is inclusive, so "26" adds main and vice entries carrying the original
                // string, while "36" or "abc" sends AutoAirConditioner on with an empty extCmd.
                // When the switch is off, temperature is never parsed.
                if (tempDouble >= 15 && tempDouble <= 35) {
                    extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("mainAcTemperature", temperature));
                    extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("viceAcTemperature", temperature));
                }
            } else {
                resultCmd.put("value", "0");
            }
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成空调参数拓展控制指令
     * @param airConditionerOn 空调开关状态
     * @param airConditionerBean 空调参数集合
     * @return
     */
    public static JSONObject getCtrlCmdExt(boolean airConditionerOn, AirConditionerBean airConditionerBean) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        // The off branch puts the code and value "0", so that result has no extCmd key, unlike the
        // on branch.
        if (!airConditionerOn) {
            try {
                resultCmd.put("code", "AirConditioner");
                resultCmd.put("value", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // airConditionerBean is dereferenced here, so it must not be null when
                // airConditionerOn is true; the four settings are always sent in this order.
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("airConditionAirVolume", airConditionerBean.getmAirVolumeValue()));
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("airConditionPattern", airConditionerBean.getmPatternValue()));
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("airConditionLoopPattern", airConditionerBean.getmLoopPatternValue()));
                extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("airConditionAnynet", airConditionerBean.getmAnynetValue()));
                // The temperature entry is added only within 15 to 35 inclusive; otherwise the
                // command still goes out with the other four settings.
                if (airConditionerBean.getAirConditionTempt() >= 15 && airConditionerBean.getAirConditionTempt() <= 35) {
                    extCmdJSONArray.put(ControlCommand.getCtrlCmdJson("airConditionTempt", airConditionerBean.getAirConditionTempt()));
                }
                resultCmd.put("code", "AirConditioner");
                resultCmd.put("value", "1");
                resultCmd.put("extCmd", extCmdJSONArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultCmd;
    }

    /**
     * 生成天窗拓展控制指令
     * @param skyLightValue 天窗状态值
     * @return
     */
    public static JSONObject getSkyWindowCtrlCmdExt(String skyLightValue) {
        JSONObject resultCmd = new JSONObject();
        try {
            resultCmd.put("code", "SkyWindow");
            resultCmd.put("value", skyLightValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成车窗和车内天窗拓展控制指令
     * @param windowCtrBean 车窗和车内天窗控制集合
     * @return
     */
    public static JSONObject getWindowCtrlCmdExt(WindowCtrBean windowCtrBean) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        try {
            // windowCtrBean must not be null. All four windows are always sent, and skylight is
            // sent only when its getter returns non-null; the outer value is "" because the state
            // lives in extCmd.
            extCmdJSONArray.put(getCtrlCmdJson("leftFrontWindow", windowCtrBean.getLeftFrontWindowValue()));
            extCmdJSONArray.put(getCtrlCmdJson("rightFrontWindow", windowCtrBean.getRightFrontWindowValue()));
            extCmdJSONArray.put(getCtrlCmdJson("leftBackWindow", windowCtrBean.getLeftBackWindowValue()));
            extCmdJSONArray.put(getCtrlCmdJson("rightBackWindow", windowCtrBean.getRightBackWindowValue()));
            if (null != windowCtrBean.getSkylight()) {
                extCmdJSONArray.put(getCtrlCmdJson("skylight", windowCtrBean.getSkylight()));
            }
            resultCmd.put("code", "WinSkylight");
            resultCmd.put("value", "");
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成车灯拓展控制指令
     * @param openOrCloseDippedHlight 车灯状态
     * @return
     */
    public static JSONObject getLightCtrlCmdExt(boolean openOrCloseDippedHlight) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        try {
            extCmdJSONArray.put(getCtrlCmdJson("DippedHlight",
                    openOrCloseDippedHlight ? LightCode.OPEN_DIPPED_LIGHT : LightCode.CLOSE_HEAD_LIGHT));
            resultCmd.put("code", "Light");
            resultCmd.put("value", "");
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成手动空调定时控制指令
     * @param manualAirTimelyBean 手动空调定时控制集合
     * @return
     */
    public static JSONObject getManualAirTimelyExt(CmdManualAirTimelyBean manualAirTimelyBean) {
        JSONObject resultCmd = new JSONObject();
        JSONArray extCmdJSONArray = new JSONArray();
        try {
            if (manualAirTimelyBean != null) {
                // A task id of zero or less is left out.
                if (manualAirTimelyBean.getTaskIdAir() > 0){
                    extCmdJSONArray.put(getCtrlCmdJson("TASK_ID_AIR", manualAirTimelyBean.getTaskIdAir()));
                }
                // Only operation types 0 and 2 carry the schedule fields, and TEMPERATURE_LEVEL
                // takes its value from getWindLevel. Any other type sends the task id and its
                // OPERATION_TYPE alone, and a null bean gives an empty extCmd.
                if (manualAirTimelyBean.getOperationType() == CmdValue.OperationType.ADD || manualAirTimelyBean.getOperationType() == CmdValue.OperationType.EDIT) {
                    extCmdJSONArray.put(getCtrlCmdJson("OPERATION_TYPE", manualAirTimelyBean.getOperationType()));
                    extCmdJSONArray.put(getCtrlCmdJson("TEMPERATURE_LEVEL", manualAirTimelyBean.getWindLevel()));
                    extCmdJSONArray.put(getCtrlCmdJson("HOUR_TIME", manualAirTimelyBean.getHourTime()));
                    extCmdJSONArray.put(getCtrlCmdJson("MINUTE_TIME", manualAirTimelyBean.getMinuteTime()));
                    extCmdJSONArray.put(getCtrlCmdJson("REPEAT_TYPE", manualAirTimelyBean.getRepeatType()));
                } else {
                    extCmdJSONArray.put(getCtrlCmdJson("OPERATION_TYPE", manualAirTimelyBean.getOperationType()));
                }
            }
            resultCmd.put("code", "MANUALAIR_TIMELY");
            resultCmd.put("value", "");
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成全自动空调定时控制指令
     * @param autoAirTimelyBean 全自动空调定时控制集合
     * @return
     */
    public static JSONObject getAutoAirTimelyExt(CmdAutoAirTimelyBean autoAirTimelyBean) {
        JSONArray extCmdJSONArray = new JSONArray();
        if (null != autoAirTimelyBean) {
            // Unlike the manual version, OPERATION_TYPE is always sent first for any non-null
            // bean; the schedule fields still follow only for types 0 and 2.
            extCmdJSONArray.put(getCtrlCmdJson("OPERATION_TYPE", autoAirTimelyBean.getOperationType()));
            if (autoAirTimelyBean.getTaskIdAir() > 0){
                extCmdJSONArray.put(getCtrlCmdJson("TASK_ID_AIR", autoAirTimelyBean.getTaskIdAir()));
            }
            if (autoAirTimelyBean.getOperationType() == CmdValue.OperationType.ADD || autoAirTimelyBean.getOperationType() == CmdValue.OperationType.EDIT) {
                extCmdJSONArray.put(getCtrlCmdJson("TEMPERATURE_LEVEL", autoAirTimelyBean.getTemperatureLevel()));
                extCmdJSONArray.put(getCtrlCmdJson("HOUR_TIME", autoAirTimelyBean.getHourTime()));
                extCmdJSONArray.put(getCtrlCmdJson("MINUTE_TIME", autoAirTimelyBean.getMinuteTime()));
                extCmdJSONArray.put(getCtrlCmdJson("REPEAT_TYPE", autoAirTimelyBean.getRepeatType()));
            }
        }
        // The outer value is the string "", and a null bean yields AUTOAIR_TIMELY with an empty
        // extCmd.
        return getCtrlResultCmdJson("AUTOAIR_TIMELY", "", extCmdJSONArray);
    }

    /**
     * 生成绿色座舱手动模式拓展控制指令
     * @param level 进入模式的等级
     * @param isOpen 是否进入模式 1是 2否
     * @return
     */
    public static JSONObject getGreenCabinManualCmdExt(int level, boolean isOpen) {
        JSONArray extCmdJSONArray = new JSONArray();
        // For example, (3, true) gives [WIND_LEVEL 3, AC_ONOFF_TYPE 1], while (3, false) gives
        // only [AC_ONOFF_TYPE 2]; level is ignored when the flag is false.
        if (isOpen) {
            extCmdJSONArray.put(getCtrlCmdJson("WIND_LEVEL", level));
        }
        extCmdJSONArray.put(getCtrlCmdJson("AC_ONOFF_TYPE", isOpen ? CmdValue.OpenClose.OPEN : CmdValue.OpenClose.CLOSE));
        return getCtrlResultCmdJson("GREENCABIN_MANUAL", "", extCmdJSONArray);
    }

    /**
     * 生成绿色座舱智能模式拓展控制指令
     * @param isOpen 是否进入模式 1是 2否
     * @return
     */
    public static JSONObject getGreenCabinAutoCmdExt(boolean isOpen) {
        JSONArray extCmdJSONArray = new JSONArray();
        // true maps to 1 and false to 2, as numbers.
        extCmdJSONArray.put(getCtrlCmdJson("AC_ONOFF_TYPE", isOpen ? CmdValue.OpenClose.OPEN : CmdValue.OpenClose.CLOSE));
        return getCtrlResultCmdJson("GREENCABIN_AUTO", "", extCmdJSONArray);
    }

    /**
     * 生成方向盘加热拓展控制指令
     * @param openOrClose 开关
     * @param level 等级
     * @return
     */
    public static JSONObject getSteeringWheelExt(boolean openOrClose, int level) {
        JSONArray extCmdJSONArray = new JSONArray();
        // The level entry is sent only when switching on with a positive level; (true, 0) gives
        // value 1 with an empty extCmd, and (false, 3) gives value 2.
        if (openOrClose && level > 0) {
            extCmdJSONArray.put(getCtrlCmdJson("STEERING_WHEEL_HEATING_TEMPT", level));
        }
        return getCtrlResultCmdJson("STEERING_WHEEL_HEATING", openOrClose ? CmdValue.OpenClose.OPEN : CmdValue.OpenClose.CLOSE, extCmdJSONArray);
    }

    /**
     * 生成座椅加热拓展控制指令
     * @param isOpen 是否开启 1是 2否
     * @return
     */
    public static JSONObject getSeatHeatingCmdExt(boolean isOpen) {
        JSONArray extCmdJSONArray = new JSONArray();
        // The outer value is numeric, 1 or 2, with an empty extCmd, whereas the two-int overload
        // sends value "" with per-seat levels.
        return getCtrlResultCmdJson("SEAT_HEATING", isOpen ? CmdValue.OpenClose.OPEN : CmdValue.OpenClose.CLOSE, extCmdJSONArray);
    }

    /**
     * 座椅加热控制
     * @param leftLevel 主驾座椅加热等级
     * @param rightLevel 副驾座椅加热等级
     * @return
     */
    public static JSONObject getSeatHeatingCmdExt(int leftLevel, int rightLevel) {
        JSONObject resultCmd = new JSONObject();
        try {
            JSONArray extCmdJSONArray = new JSONArray();
            // Levels are sent as given, with no range check; the left seat comes first, then the
            // right.
            extCmdJSONArray.put(getCtrlCmdJson("LEFTHEAT", leftLevel));
            extCmdJSONArray.put(getCtrlCmdJson("RIGHTHEAT", rightLevel));
            resultCmd.put("code", "SEAT_HEATING");
            resultCmd.put("value", "");
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 座椅通风控制
     * @param leftLevel 主驾座椅通风等级
     * @param rightLevel 副驾座椅通风等级
     * @return
     */
    public static JSONObject getSeatVenCmdExt(int leftLevel, int rightLevel) {
        JSONObject resultCmd = new JSONObject();
        try {
            JSONArray extCmdJSONArray = new JSONArray();
            // Same shape as seat heating, sent as SEAT_VEN with LEFTBLOW and RIGHTBLOW entries;
            // levels are not checked.
            extCmdJSONArray.put(getCtrlCmdJson("LEFTBLOW", leftLevel));
            extCmdJSONArray.put(getCtrlCmdJson("RIGHTBLOW", rightLevel));
            resultCmd.put("code", "SEAT_VEN");
            resultCmd.put("value", "");
            resultCmd.put("extCmd", extCmdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成充电方式拓展控制指令
     * @param cmdChargeBean
     * @return
     */
    public static JSONObject getChargeTypeCmdExt(CmdChargeBean cmdChargeBean) {
        JSONArray extCmdJSONArray = new JSONArray();
        // cmdChargeBean must not be null. For type 1, the cycle is sent only when it is 0 or more,
        // and start is always sent. CHARGE_END is always present, as "" when the end time is null
        // or empty, and SOC is added only at 50 or above.
        if (cmdChargeBean.getChargeType() == CmdValue.ChargeType.TIME) {
            if (cmdChargeBean.getCycleType() >= 0) {
                extCmdJSONArray.put(getCtrlCmdJson("CHARGE_CYCLE", cmdChargeBean.getCycleType()));
            }
            extCmdJSONArray.put(getCtrlCmdJson("CHARGE_START", cmdChargeBean.getStartTime()));
            if (null != cmdChargeBean.getEndTime() && cmdChargeBean.getEndTime().length() > 0) {
                extCmdJSONArray.put(getCtrlCmdJson("CHARGE_END", cmdChargeBean.getEndTime()));
            } else {
                extCmdJSONArray.put(getCtrlCmdJson("CHARGE_END",""));
            }
            if (cmdChargeBean.getSoc() >= 50) {
                extCmdJSONArray.put(getCtrlCmdJson("CHARGETYPE_SOC", cmdChargeBean.getSoc()));
            }
        } else {
            // For type 2, SOC is always sent whatever its value, and the cycle only when it is 0
            // or more; any other type gives an empty extCmd.
            if (cmdChargeBean.getChargeType() == CmdValue.ChargeType.SOC) {
                if (cmdChargeBean.getCycleType() >= 0) {
                    extCmdJSONArray.put(getCtrlCmdJson("CHARGE_CYCLE", cmdChargeBean.getCycleType()));
                }
                extCmdJSONArray.put(getCtrlCmdJson("CHARGETYPE_SOC", cmdChargeBean.getSoc()));
            }
        }
        // The outer value is the charge type as a number, so the receiver can tell type 1 from
        // type 2 without reading extCmd.
        return getCtrlResultCmdJson("CHARGE_TYPE", cmdChargeBean.getChargeType(), extCmdJSONArray);
    }

    /**
     * 生成取消充电拓展控制指令
     * @param paidanID
     * @return
     */
    public static JSONObject cancelChargeExt(String paidanID) {
        JSONArray extCmdJSONArray = new JSONArray();
        // CHARGE_NUM is always 1, and paidanID is passed through unchanged, so a null id leaves
        // that entry with code only.
        extCmdJSONArray.put(getCtrlCmdJson("CHARGE_NUM", 1));
        extCmdJSONArray.put(getCtrlCmdJson("CHARGE_FLOWID", paidanID));
        return getCtrlResultCmdJson("CANCEL_CHARGE", "", extCmdJSONArray);
    }

    /**
     * 生成场景控制拓展控制指令
     * @param cmdSecneCtrlBean
     * @return
     */
    public static JSONObject getSecneCtrlCmdExt(CmdSecneCtrlBean cmdSecneCtrlBean) {
        JSONObject resultCmd = new JSONObject();
        try {
            resultCmd.put("code", "SECNE_CTRL");
            resultCmd.put("value", "");
            // The extCmd content comes entirely from the bean's getCmdJson(), and the bean must
            // not be null.
            resultCmd.put("extCmd", cmdSecneCtrlBean.getCmdJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCmd;
    }

    /**
     * 生成摄像头控制拓展控制指令
     * @param info
     * @return
     */
    public static JSONObject getCameraCmd(String info){
        // This returns a single code/value object, not the outer command shape. Its value is a
        // semicolon-separated string of fixed leading fields with info appended last, so info "x"
        // makes the string end in ";1;x".
        return getCtrlCmdJson("CAMERA_VSIR","camerauser;PASSWORD_PLACEHOLDER;1;"+info);
    }
}
