/*
 * Holds the device identity (type, VIN, id and model type) as a process-wide singleton. Each value
 * is cached in a field and, on every set, also stored through SPUtils under a key of the same
 * name. Getters fall back to the stored value while the field is still empty, so values set in an
 * earlier run come back. getDeviceKey joins three of them into the key that MqttClient uses as its
 * MQTT client id.
 */
package app.config;

import app.util.AesCipher;

import com.garnorio.common.util.SPUtils;
import com.garnorio.common.util.StringUtils;
import com.garnorio.complain.ComplainManager;

public class DeviceConfig {

    public String vin = "";
    public int deviceType = -1;
    public String deviceId = "";
    public String modelsType = "";

    public void setDeviceType(int deviceType){
        this.deviceType = deviceType;
        SPUtils.put(ComplainManager.getInstance().getContext(),"deviceType",deviceType);
    }

    public int getDeviceType() {
        // Both the initial -1 and 0 count as unset and trigger a read, with 1 as the stored
        // default. The value read is kept in the field.
        deviceType = (int) (deviceType > 0 ? deviceType : SPUtils.get(ComplainManager.getInstance().getContext(), "deviceType", 1));
        return deviceType;
    }

    public String decryptText(String encryptTxt) {
        return AesCipher.decrypt(encryptTxt,"private");
    }

    public void setToken(String token) {
        // The token is only written to the store; no field keeps it and no getter here reads it
        // back.
        SPUtils.put(ComplainManager.getInstance().getContext(),"token",token);
    }

    public void setVin( String vin) {
        this.vin = vin;
        SPUtils.put(ComplainManager.getInstance().getContext(), "vin", vin);
    }


    public String getVin() {
        // An empty field is refilled from the store with "" as default; a non-empty field wins
        // over the stored value.
        this.vin = StringUtils.isEmpty(vin) ? (String) SPUtils.get(ComplainManager.getInstance().getContext(), "vin", "") : vin;
        return vin;
    }

    public void setModelsType(String modelsType) {
        this.modelsType = modelsType;
        SPUtils.put(ComplainManager.getInstance().getContext(),"modelsType",modelsType);
    }

    public String getModelsType() {
        if (modelsType == null || modelsType.length() == 0) {
            // Falls back to "x70" when nothing was stored.
            modelsType = (String) SPUtils.get(ComplainManager.getInstance().getContext(),"modelsType","x70");
        }
        return modelsType;
    }

    public String getDeviceId() {
        return this.deviceId = StringUtils.isEmpty(deviceId) ? (String) SPUtils.get(ComplainManager.getInstance().getContext(), "deviceId","") : deviceId;
    }

    public String getDeviceKey() {
        // Joins model_vin_id: model "x70", VIN "V1" and id "7" give "x70_V1_7", while empty parts
        // leave bare underscores, as in "x70__".
        return getInstance().getModelsType() + "_" + getInstance().getVin() + "_" + getDeviceId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        SPUtils.put(ComplainManager.getInstance().getContext(),"deviceId",deviceId);
    }


    public DeviceConfig() {
    }

    public static DeviceConfig getInstance() {
        return DeviceConfigHolder.INSTANCE;
    }

    /**
     * Lazy holder: INSTANCE is created on the first getInstance call, under the JVM's
     * class-initialisation locking.
     */
    public static class DeviceConfigHolder{
        public static final DeviceConfig INSTANCE = new DeviceConfig();
    }


}
