package com.zenrilia.winmunet.bean;

/**
 * A timer of the automatic air conditioner. operationType 0 and 2 carry the schedule
 * (temperature level, hour, minute, repeat); a taskIdAir of 0 or less means a new task.
 */
public class CmdAutoAirTimelyBean {
    public int taskIdAir;
    public int operationType;
    public int temperatureLevel;
    public int hourTime;
    public int minuteTime;
    public int repeatType;

    public int getTaskIdAir() {
        return taskIdAir;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getTemperatureLevel() {
        return temperatureLevel;
    }

    public int getHourTime() {
        return hourTime;
    }

    public int getMinuteTime() {
        return minuteTime;
    }

    public int getRepeatType() {
        return repeatType;
    }
}
