/*
 * Holds one skylight window value as a string. The no-argument constructor leaves it null until
 * the setter or the public field assigns it.
 */
package com.zenrilia.winmunet.bean;

public class SkyWindowCtrBean {
    public String skylightWindowValue;

    public SkyWindowCtrBean(){
    }
    public SkyWindowCtrBean(String skylightWindowValue) {
        this.skylightWindowValue = skylightWindowValue;
    }

    public String getSkylightWindowValue() {
        return skylightWindowValue;
    }

    public void setSkylightWindowValue(String skylightWindowValue) {
        this.skylightWindowValue = skylightWindowValue;
    }
}
