/*
 * Builds every feedback endpoint URL from one shared static base, which getServerUrl recomputes on
 * each call from the debug flag and the current model type. Every endpoint getter calls
 * getServerUrl and appends a fixed path, so a URL always reflects the model and environment
 * current at call time. The t18 model uses the base alone. Other models append a model path, and
 * their history endpoints also end with the vin.
 */
package app.feedback.api;

import app.device.DeviceConfig;

import com.garnorio.complain.ComplainManager;

public class FeedbackUrls {
    /**
     * Shared by every caller and written by both setBaseUrl and getServerUrl; getServerUrl
     * reassigns it on every call, so a value set through setBaseUrl only lasts until the next URL
     * is built.
     */
    public static String baseUrl = "https://usercomp2.carmaker.example:10076";
    /**
     * Holder idiom: the JVM initializes this nested class once, on first access, which creates the
     * single instance lazily.
     */
    public static class FeedbackUrlsHolder {
        public static final FeedbackUrls instance = new FeedbackUrls();
    }

    public static FeedbackUrls getInstance() {
        return FeedbackUrlsHolder.instance;
    }

    /**
     * 按环境和车型选择服务地址；t18 直接使用服务地址，其他车型追加车型路径
     */
    public final String getServerUrl() {
        // Example: in non-debug mode with model x70 the result is the production base plus /v1;
        // with model t18 it is the t18 base with no model path added.
        String modelsType = ComplainManager.getInstance().getModelsType();
        boolean isT18 = "t18".equals(modelsType);
        if (DeviceConfig.getInstance().isDebug()) {
            if (isT18) {
                baseUrl = "https://dev.vendor.example:9443/feedback-service";
            } else {
                baseUrl = "http://203.0.113.10:10071";
            }
        }else {
            if (isT18) {
                baseUrl = "https://cpadmin.vendor.example:9443/feedback-service";
            } else {
                baseUrl = "https://usercomp2.carmaker.example:10076";
            }
        }
        if(isT18)
            return baseUrl;

        return baseUrl + getModelsPath();
    }

    public final String getModelsPath() {

        // Any type other than x70 becomes its own path segment, so abc gives /abc and a null type
        // gives /null.
        String modelsType = ComplainManager.getInstance().getModelsType();
        if("x70".equals(modelsType)){
            return  "/v1";
        }else {
            return  "/"+modelsType;
        }
    }

    public void setBaseUrl(String baseUrl) {
        FeedbackUrls.baseUrl = baseUrl;
    }

    public String getVoiceUrl() {
        return getServerUrl()+"/vehicle/voice";
    }
    public String getImageUploadUrl() {
        return getServerUrl()+"/blob/up/image";
    }
    public String getVoiceUploadUrl() {
        return getServerUrl()+"/blob/up/voice";
    }

    /**
     * mp3
     */
    public String getVoiceMp3UploadUrl() {
        return getServerUrl()+"/blob/up/voicemp3";
    }
    public String getQuestSubmitUrl() {
        return getServerUrl()+"/quest/submit";
    }
    public String getTaskNewsUrl() {
        return getServerUrl()+"/task/news";
    }
    public String getQuestDetailUrl() {
        return getServerUrl()+"/quest/detail";
    }
    public String getQuestEvaluationUrl() {
        return getServerUrl()+"/quest/evaluation";
    }

    /**
     * 获取历史反馈列表
     *
     * @param vin 车辆唯一标识
     */
    public String getHistoryListUrl(String vin) {
        // For t18 the vin is left out of the path; for other models it is the last segment, as in
        // .../history/list/{vin}.
        if ("t18".equals(ComplainManager.getInstance().getModelsType())) {
            return getServerUrl()+"/history/list";
        }else{
            return getServerUrl()+"/history/list/" + vin;
        }
    }

    /**
     * 获取历史工单
     *
     * @param vin 车辆唯一标识
     */
    public String getHistoryQueueUrl(String vin) {
        if ("t18".equals(ComplainManager.getInstance().getModelsType())) {
            return getServerUrl()+"/history/queue";
        }else{
            return getServerUrl()+"/history/queue/" + vin;
        }
    }

    /**
     * app评分提交接口
     */
    public String getAppScoreSubmitUrl() {
        return getServerUrl()+"/app-score/submit";
    }
}
