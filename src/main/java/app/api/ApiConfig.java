/*
 * Builds the endpoint URLs for the complaint service. Each getter joins the shared base URL, a
 * version path chosen from the current vehicle model type, and a fixed endpoint suffix. Nothing is
 * cached, so a change made through setBaseUrl, or a change of model type, shows up on the next
 * getter call.
 */
package app.api;

import com.garnorio.complain.ComplainManager;

/**
 * 接口地址配置類
 */

public class ApiConfig {

    /**
     * Holder class idiom: INSTANCE is created the first time getInstance touches this class, and
     * class initialization by the JVM makes that happen once.
     */
    public static class SingletonHolder {
        public static final ApiConfig INSTANCE = new ApiConfig();
    }

    public static ApiConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 服务器地址
    private static String baseUrl = "https://api.service.example:10076";

    private String getServerRoot() {
        return baseUrl + getVersionPath();
    }

    /**
     * Example: model type x70 gives /v1 and model type abc gives /abc, while a null model type
     * becomes /null through string concatenation.
     */
    private String getVersionPath() {
        String modelsType = ComplainManager.getInstance().getModelsType();
        // x70 使用 /v1 路径，其他车型使用车型名作为路径
        if ("x70".equals(modelsType)) {
            return "/v1";
        } else {
            return "/" + modelsType;
        }
    }

    // 图片上传接口
    public String getImageUploadUrl() {
        return getServerRoot() + "/blob/up/image";
    }

    // 提交App满意度接口
    public String getAppScoreUrl() {
        return getServerRoot() + "/app-score/submit";
    }

    // 语音文件上传接口
    public String getVoiceUploadUrl() {
        return getServerRoot() + "/blob/up/voice";
    }
    public String getVoiceMp3UploadUrl() {
        return getServerRoot() + "/blob/up/voicemp3";
    }

    // 查询历史问题接口
    public String getHistoryListUrl() {
        return getServerRoot() + "/history/list";
    }

    // 查询排队 接口
    public String getHistoryQueueUrl() {
        return getServerRoot() + "/history/queue";
    }

    // 提交问题接口
    public String getQuestSubmitUrl() {
        return getServerRoot() + "/quest/submit";
    }

    /**
     * 获取任务协助区消息
     */
    public String getTaskNewsUrl() {
        return getServerRoot() + "/task/news";
    }

    // 查询历史问题详细内容接口
    public String getQuestDetailUrl() {
        return getServerRoot() + "/quest/detail";
    }

    // 评价接口
    public String getQuestEvaluationUrl() {
        return getServerRoot() + "/quest/evaluation";
    }

    /**
     * This writes the static field, so every user of ApiConfig sees the new base URL;
     * ComplainApi.setEnvironmentMode calls it.
     */
    public void setBaseUrl(String baseUrl) {
        ApiConfig.baseUrl = baseUrl;
    }

}
