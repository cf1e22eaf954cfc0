/*
 * Holds the per-vehicle MQTT account, topics and broker address that the MQTT manager reads when
 * it builds, connects and subscribes a client. One shared instance keeps the Context from init and
 * the vin from setInfo. saveAccount writes username, password and client id into the "mqtt"
 * preference store under keys prefixed by a vin. The getters read those keys back using the field
 * vin, so setInfo must be given the same vin before the account is read. Topic getters build
 * "down/single/phone/<vin>/..." strings from the same field.
 */
package com.zenrilia.winmunet.mqtt;

import android.content.Context;

import com.zenrilia.winmunet.util.AppInfoUtil;
import com.zenrilia.winmunet.util.LogUtil;
import com.zenrilia.winmunet.util.SpfUtils;

import org.json.JSONObject;

import java.util.ResourceBundle;

public class RTMqttAddress2 {
    private static final String TAG = "RTMqttAddress2";
    private static final String SPF_KEY = "mqtt";
    private String vin;
    private String userId;
    private Context context;

    private boolean isDebug;

    /**
     * The nested holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates the instance exactly once, even across threads.
     */
    private static class SingleHolder{
        public static final RTMqttAddress2 ins = new RTMqttAddress2();
    }

    public static RTMqttAddress2 getInstance(){
        return SingleHolder.ins;
    }

    public void init(Context context){
        this.context = context;
    }

    public void setInfo(String vin,String userId) {
        this.vin = vin;
        this.userId = userId;
    }

    public void setEnvironmentMode(boolean isDebug) {
        this.isDebug = isDebug;
        mqttUrl = isDebug?MQTT_URI_TEST:MQTT_URI_PRO;
    }

    /**
     * The vin parameter picks the keys and is independent of the vin field, while the getters read
     * with the field. So saving for "A" and then calling setInfo("B", ...) makes getUsername look
     * up "B_username". A field missing from the JSON is stored as "" (optString's default), and
     * without a Context nothing is stored and nothing is reported.
     */
    public void saveAccount(String vin,JSONObject object) {
        if (null == object) {
            LogUtil.e(TAG, "mqtt账户为空", true);
            return;
        }

        String username = object.optString("username");
        String password = object.optString("password");
        String clientid = object.optString("clientid");
        if (context != null) {
            SpfUtils.init(context, SPF_KEY).putString(vin + "_username", username);
            SpfUtils.init(context, SPF_KEY).putString(vin + "_password", password);
            SpfUtils.init(context, SPF_KEY).putString(vin + "_clientid", clientid);
        }
    }

    private String MQTT_URI_TEST = "tcp://203.0.113.10:8082"; // 测试
    private String MQTT_URI_PRO = "tcp://broker.example:8082"; // 生产

    private String mqttUrl = MQTT_URI_PRO;
    /**
     * Reads key "mqtt.url" from the "winmunet" resource bundle; ResourceBundle.getBundle throws
     * MissingResourceException if the bundle or key is absent.
     */
    public String getMqttUrl(){
        return ResourceBundle.getBundle("winmunet").getString("mqtt.url"); // the settings' broker, not mqttUrl
    }

    /**
     * The array order matches getSubscribeQoses index by index; with no vin set, each topic
     * contains the text "null", e.g. "down/single/phone/null/otaResult".
     */
    public String[] getSubscribeTopics(){
        return new String[]{
                getTopicOta(),
                getTopicUnemergency(),
                getTopicEmergency(),
                getTopicUpkeep(),
                getTopicVulnerable(),
                getTopicCheckupResult()
        };
    }

    public String getTopicOta() {
        return "down/single/phone/" + vin + "/otaResult";
    }

    public String getTopicUnemergency() {
        return "down/single/phone/" + vin + "/unemergency";
    }

    public String getTopicEmergency() {
        return "down/single/phone/" + vin + "/emergency";
    }

    public String getTopicUpkeep() {
        return "down/single/phone/" + vin + "/upkeep";
    }

    public String getTopicVulnerable() {
        return "down/single/phone/" + vin + "/vulnerable";
    }

    public String getTopicCheckupResult() {
        return "down/single/phone/" + vin + "/checkupResult";
    }



    public String getDeviceId(){
        return AppInfoUtil.getDeviceId(context);
    }

    /**
     * The length comes from getSubscribeTopics so both arrays always match in size: six topics
     * give {0,0,0,0,0,0}, that is QoS 0 for every topic.
     */
    public int[] getSubscribeQoses(){
        int  length = getSubscribeTopics().length;
        int[] qoses = new int[length];
        for (int i = 0; i < length; i++) {
            qoses[i] = 0;
        }
        return qoses;
    }

    /**
     * Returns null when init was never called, and "" when nothing was saved for the current vin;
     * getPwd and getClientId follow the same rule.
     */
    public String getUsername(){
        if (context != null) {
            return SpfUtils.init(context, SPF_KEY).getString(vin + "_username", "");
        } else {
            return null;
        }
    }

    public String getPwd(){
        if (context != null) {
            return SpfUtils.init(context, SPF_KEY).getString(vin + "_password", "");
        } else {
            return null;
        }
    }

    public String getClientId(){
        if (context != null) {
            return SpfUtils.init(context, SPF_KEY).getString(vin + "_clientid", "");
        } else {
            return null;
        }
    }


}
