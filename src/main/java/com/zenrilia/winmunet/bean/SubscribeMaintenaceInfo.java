/*
 * Holds a maintenance booking: the customer and vehicle details, a service type, a dms code, a
 * time, a detail text and an address. Callers choose the service type with the nested enum.
 * setUpkeepType turns it into the int code stored in upkeepTypeI, and getUpkeepType returns that
 * int rather than the enum. The two shorter constructors delegate to the full one. The first
 * leaves detail and address null, and the second sets orderTime to 0.
 */
package com.zenrilia.winmunet.bean;

public class SubscribeMaintenaceInfo {
    public String name;
    public String phone;
    public String vin;
    /**
     * The codes are not consecutive, because 2 is skipped. An int field is used here, so the type
     * reads 0 (maintenance) until setUpkeepType runs.
     */
    public int upkeepTypeI = 0;//0 保养 1 维修 3 路救 4 维修接送车
    public String dmsCode;
    public long orderTime;
    public String detail;
    public String address;


    /**
     * The declaration order matches neither the stored code values nor their gaps, so ordinal()
     * cannot stand in for the int code.
     */
    public enum upkeepType {
        UpkeepType_Maintain,        //保养
        UpkeepType_Repair,     //维修
        UpkeepType_RoadService,     //路救
        UpkeepType_RepairServiceCar,     //维修接送车
    }

    /**
     * The plain fields are assigned first, then setUpkeepType maps the enum. A null upkeepType
     * throws NullPointerException there, because equals is called on it.
     */
    public SubscribeMaintenaceInfo(String name, String phone, long orderTime, String vin, upkeepType upkeepType, String dmsCode,String detail,String address) {
        this.name = name;
        this.phone = phone;
        this.orderTime = orderTime;
        this.vin = vin;
        this.dmsCode = dmsCode;
        this.detail = detail;
        this.address = address;
        setUpkeepType(upkeepType);
    }
    public SubscribeMaintenaceInfo(String name, String phone, long orderTime, String vin, upkeepType upkeepType, String dmsCode) {
        this(name, phone, orderTime, vin, upkeepType, dmsCode,null,null);
    }

    public SubscribeMaintenaceInfo(String name, String phone, String vin, upkeepType upkeepType, String dmsCode,String detail,String address) {
        this(name, phone, 0, vin, upkeepType, dmsCode,detail,address);
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the mapped int, for example 3 for road service, not the enum constant.
     */
    public int getUpkeepType() {
        return upkeepTypeI;
    }

    /**
     * Each enum constant is compared in turn. Repair gives 1, Maintain gives 0, RoadService gives
     * 3 and RepairServiceCar gives 4. Any other value falls through to 0.
     */
    public void setUpkeepType(upkeepType upkeepType) {
        if (upkeepType.equals(SubscribeMaintenaceInfo.upkeepType.UpkeepType_Repair)) {
            this.upkeepTypeI = 1;
        } else if (upkeepType.equals(SubscribeMaintenaceInfo.upkeepType.UpkeepType_Maintain)) {
            this.upkeepTypeI = 0;
        } else if (upkeepType.equals(SubscribeMaintenaceInfo.upkeepType.UpkeepType_RoadService)) {
            this.upkeepTypeI = 3;
        } else if (upkeepType.equals(SubscribeMaintenaceInfo.upkeepType.UpkeepType_RepairServiceCar)) {
            this.upkeepTypeI = 4;
        } else {
            this.upkeepTypeI = 0;
        }
    }

    public String getDmsCode() {
        return dmsCode;
    }

    public void setDmsCode(String dmsCode) {
        this.dmsCode = dmsCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
