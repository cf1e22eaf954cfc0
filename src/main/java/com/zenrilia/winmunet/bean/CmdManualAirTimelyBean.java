package com.zenrilia.winmunet.bean;

/**
 * A timer of the manual air conditioner. operationType 0 and 2 carry the schedule (wind level,
 * hour, minute, repeat); a taskIdAir of 0 or less means a new task.
 */
public class CmdManualAirTimelyBean {
    public int taskIdAir;
    public int operationType;
    public int windLevel;
    public int hourTime;
    public int minuteTime;
    public int repeatType;

    public int getTaskIdAir() {
        return taskIdAir;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getWindLevel() {
        return windLevel;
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
