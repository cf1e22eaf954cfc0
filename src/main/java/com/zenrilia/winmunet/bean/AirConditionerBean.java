/*
 * Holds one air-conditioner command as four string settings plus an int temperature, with a getter
 * and setter for each string. Either constructor fills the four strings. The int constructor turns
 * each number into its decimal text, so the same settings end up stored as strings whichever
 * constructor is used.
 */
package com.zenrilia.winmunet.bean;

public class AirConditionerBean {

    public String mAirVolumeValue; //风量
    public String mPatternValue;  //吹风模式
    public String mLoopPatternValue;  //内循环外循环
    public String mAnynetValue; //功能
    /**
     * No constructor or setter assigns this. It stays 0 until the public field is written
     * directly, and only a getter reads it back.
     */
    public int airConditionTempt; //温度, sent only within 15 to 35

    public AirConditionerBean(){}

    public AirConditionerBean(String mAirVolumeValue, String mPatternValue, String mLoopPatternValue, String mAnynetValue) {
        this.mAirVolumeValue = mAirVolumeValue;
        this.mPatternValue = mPatternValue;
        this.mLoopPatternValue = mLoopPatternValue;
        this.mAnynetValue = mAnynetValue;
    }

    /**
     * String.valueOf gives the plain decimal form: passing 3, 1, 2, 0 stores "3", "1", "2", "0".
     */
    public AirConditionerBean(int mAirVolumeValue, int mPatternValue, int mLoopPatternValue, int mAnynetValue) {
        this.mAirVolumeValue = String.valueOf(mAirVolumeValue);
        this.mPatternValue = String.valueOf(mPatternValue);
        this.mLoopPatternValue = String.valueOf(mLoopPatternValue);
        this.mAnynetValue = String.valueOf(mAnynetValue);
    }

    public String getmAirVolumeValue() {
        return mAirVolumeValue;
    }

    public void setmAirVolumeValue(String mAirVolumeValue) {
        this.mAirVolumeValue = mAirVolumeValue;
    }

    public String getmPatternValue() {
        return mPatternValue;
    }

    public void setmPatternValue(String mPatternValue) {
        this.mPatternValue = mPatternValue;
    }

    public String getmLoopPatternValue() {
        return mLoopPatternValue;
    }

    public void setmLoopPatternValue(String mLoopPatternValue) {
        this.mLoopPatternValue = mLoopPatternValue;
    }

    public String getmAnynetValue() {
        return mAnynetValue;
    }

    public void setmAnynetValue(String mAnynetValue) {
        this.mAnynetValue = mAnynetValue;
    }

    public int getAirConditionTempt() {
        return airConditionTempt;
    }
}
