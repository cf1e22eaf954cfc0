/*
 * Carries a single vin value with a plain getter and setter.
 */
package com.zenrilia.winmunet.bean;

public class BindDto {

    public String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
