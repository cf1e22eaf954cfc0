/*
 * One choice in AddressMapDialog: the map app's label and the deep-link URL that opens it.
 */
package com.evberex.ev_car_module.utils;

public class AddressMapBean {

    private final String name;
    private final String actionUrl;

    public AddressMapBean(String name, String actionUrl) {
        this.name = name;
        this.actionUrl = actionUrl;
    }

    public String getName() {
        return name;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
