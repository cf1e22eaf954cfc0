/*
 * A plain value object: the constructor stores every field as given, and each getter returns it
 * unchanged.
 */
package com.zenrilia.winmunet.bean;

/**
 * A round geofence of one vehicle: centre, radius, name and the time window it watches.
 */
public class FenceInfo {
    public String vin;
    /**
     * The unit of the radius is not set here; the value is passed through as given.
     */
    public double radius; //围栏圆心辐射半径
    /**
     * Longitude and latitude are kept as strings, with no parsing or range check.
     */
    public String longitude; //经度
    public String latitude; //纬度
    public String name;
    public String startTime;
    public String endTime;

    /**
     * No argument is checked, so nulls and any radius, negative ones included, are stored as they
     * come.
     */
    public FenceInfo(String vin, double radius, String longitude, String latitude, String name, String startTime, String endTime) {
        this.vin = vin;
        this.radius = radius;
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getVin() {
        return vin;
    }

    public double getRadius() {
        return radius;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
