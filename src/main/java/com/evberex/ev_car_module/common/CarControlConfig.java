/*
 * Process-wide settings and login state of the car-control module. The release app id and secret
 * key come from the settings file winmunet.properties on the class path (keys app.id and
 * secret.key) and stay null when it is missing. The push token is kept here by the push service,
 * and code login keeps the user id, access token and operation code here.
 */
package com.evberex.ev_car_module.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CarControlConfig {

    public static String APP_ID_RELEASE;
    public static String SECRET_KEY_RELEASE;

    public static String MPPush_TOKEN;

    public static String USER_ID;
    public static String ACCESS_TOKEN;
    public static String PCODE;

    static {
        Properties settings = new Properties();
        try (InputStream in = CarControlConfig.class.getClassLoader().getResourceAsStream("winmunet.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        APP_ID_RELEASE = settings.getProperty("app.id");
        SECRET_KEY_RELEASE = settings.getProperty("secret.key");
    }
}
