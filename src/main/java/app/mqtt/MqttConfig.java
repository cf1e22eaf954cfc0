/*
 * Holds the MQTT broker URL and builds the device's upload and download topics as prefix + path +
 * VIN. The prefix is "psaf" for model type "x70" and "psaf" followed by the model type otherwise.
 * For example, model "x90" with VIN "V1" gives "psafx90/up/V1" and "psafx90/down/V1".
 */
package app.mqtt;

import app.config.DeviceConfig;

import com.garnorio.complain.ComplainManager;

public class MqttConfig {

    public String serverUrl = "ssl://broker.example:10075";


    public String uploadPath = "/up/";


    public String downloadPath = "/down/";

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String  getUploadTopic() {
        return getTopicPrefix() + uploadPath + DeviceConfig.getInstance().getVin();
    }

    public String  getDownloadTopic() {
        return getTopicPrefix() + downloadPath + DeviceConfig.getInstance().getVin();
    }

    public final String getTopicPrefix() {
        // The model type comes from ComplainManager here, while the VIN comes from DeviceConfig.
        String modelsType = ComplainManager.getInstance().getModelsType();
        return "x70".equals(modelsType) ? "psaf" : "psaf" + modelsType;
    }

    public static MqttConfig getInstance() {
        return MqttConfigHolder.INSTANCE;
    }

    public MqttConfig() {

    }


    public static class MqttConfigHolder {
        public static final MqttConfig INSTANCE = new MqttConfig();
    }

}
