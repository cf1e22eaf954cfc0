/*
 * Holds a test-drive booking: the customer's name, phone and sex, a model code, a dms code, a
 * booking time and a budget. Every field is public and also has a getter and setter. The
 * no-argument constructor leaves the strings null and the numbers 0.
 */
package com.zenrilia.winmunet.bean;

public class SubscribeDriveInfo {
    public String name;
    public String phone;
    public String modelCode;
    public String sex;
    /**
     * Kept as a double, so the budget may hold a fractional amount.
     */
    public double budGet;
    public String dmsCode;
    /**
     * A primitive long, so it cannot be null; it reads 0 when it has not been set.
     */
    public long orderTime;
    public SubscribeDriveInfo(){

    }
    /**
     * The parameter order differs from the field order: orderTime comes third and dmsCode before
     * modelCode. Callers must pass the arguments in this order, because swapped strings still
     * compile.
     */
    public SubscribeDriveInfo(String name, String phone, long orderTime, String dmsCode, String modelCode, String sex, double budGet) {
        this.name = name;
        this.phone = phone;
        this.orderTime = orderTime;
        this.dmsCode = dmsCode;
        this.modelCode = modelCode;
        this.sex = sex;
        this.budGet = budGet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public double getBudGet() {
        return budGet;
    }

    public void setBudGet(double budGet) {
        this.budGet = budGet;
    }

    public String getDmsCode() {
        return dmsCode;
    }

    public void setDmsCode(String dmsCode) {
        this.dmsCode = dmsCode;
    }
}
