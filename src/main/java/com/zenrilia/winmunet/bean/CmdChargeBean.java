package com.zenrilia.winmunet.bean;

/**
 * A charging reservation: chargeType 1 by time window (start, end), 2 by state of charge; cycleType
 * below 0 means no repetition.
 */
public class CmdChargeBean {
    public int chargeType;
    public int cycleType = -1;
    public String startTime;
    public String endTime;
    public int soc;

    public int getChargeType() {
        return chargeType;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSoc() {
        return soc;
    }
}
