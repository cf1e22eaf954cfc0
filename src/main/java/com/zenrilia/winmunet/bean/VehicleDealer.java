package com.zenrilia.winmunet.bean;

/**
 * A dealer (4S store) chosen for a repair: name, DMS code and position.
 */
public class VehicleDealer {
    public String name;
    public String dmsCode;
    public String longitude;
    public String latitude;

    public String getName() {
        return name;
    }

    public String getDmsCode() {
        return dmsCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
