/*
 * Serves as the single entry point through which a host app drives a complaint-messaging SDK. It
 * stores device identity and settings in shared singletons, forwards uploads, queries and feedback
 * to ComplainApi, and sends or receives chat messages over MQTT or HTTP. init must run first,
 * because it stores the Context and device id that later calls rely on. Most request methods write
 * the passed token into DeviceConfig before delegating. Several uploads read the vin from
 * DeviceConfig, so setDeviceInfo, connect or a history query must have set it beforehand. Outgoing
 * message JSON gets location and device type added before it is sent.
 */
package com.garnorio.complain;

import app.sdk.common.init.SdkInitializer;
import app.logging.LogFacade;
import app.api.ApiConfig;
import app.api.ComplainApi;
import app.sdk.complain.audio.AudioEncoder;
import app.config.DeviceConfig;
import app.mqtt.MqttConfig;
import app.mqtt.MqttManager;
import app.mqtt.client.MessageDispatcher;
import app.mqtt.client.MqttClient;
import app.util.LocationHelper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.garnorio.common.BaseLibManager;
import com.garnorio.common.okhttp.HttpClientManger;
import com.garnorio.common.okhttp.OkHttpManager;
import com.garnorio.common.util.AppInfoUtil;
import com.garnorio.common.util.LogUtil;
import com.garnorio.common.util.StringUtils;
import com.garnorio.complain.api.callback.MyStringCallback;
import com.garnorio.complain.listener.ApiCallback;
import com.garnorio.complain.listener.ConnectListener;
import com.garnorio.complain.listener.EncodeListener;
import com.garnorio.complain.listener.ReceiveMsgCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complain SDK 总入口类
 *
 */
public class ComplainManager {

    /**
     * Only setEnvironmentMode keeps this flag and ComplainApi in step; isTestEnviron reports it,
     * so writing the public field directly leaves ComplainApi on its previous mode.
     */
    public boolean isTest=false;
    public static String MY_TAG="COMPLAIN_1.1.7.0";

    /**
     * 车架号
     */
    public String vin;

    /**
     * 设备类型
     */
    public int deviceType;

    /**
     * 判断环境
     *
     * @param isTest false: 正式环境 true : 测试环境
     */
    public void setEnvironmentMode(boolean isTest) {
        // Sets both the local flag and ComplainApi, so isTestEnviron and the API report the same
        // environment.
        LogFacade.debugObject("ComplainManager setEnvironmentMode " + isTest);
        this.isTest = isTest;
        ComplainApi.getInstance().setEnvironmentMode(isTest);
    }

    /**
     * The instance is created once, when Holder is first loaded on the first call here, and every
     * caller of getInstance shares its fields.
     */
    public static ComplainManager getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static final ComplainManager instance = new ComplainManager();
    }

    /**
     * Being public, this lets code build extra instances whose fields are separate from the shared
     * one, while the DeviceConfig and MQTT singletons they write to stay shared.
     */
    public ComplainManager() {
    }

    /**
     * Null until init runs; getContext returns it as is.
     */
    public Context context;

    /**
     * Default model type that init pushes to DeviceConfig, so calling setModelsType before init
     * changes what init sends.
     */
    public String modelsType = "x70";

    /**
     * 初始化资源
     *
     * @param context
     */
    public void init(Context context) {
        // The context is stored before the device-id step because that step reads it back through
        // getInstance().getContext(), and it finds this value only when init runs on the shared
        // instance.
        this.context = context;
        // 初始化AppContext
        BaseLibManager.getInstance().init(context);

        // 初始化依赖资源
        SdkInitializer.getInstance().attach(context);
        // 初始化service
        MqttManager.getInstance().setContext(context);
        //初始化设备Id
        DeviceConfig.getInstance().setDeviceId(
                AppInfoUtil.getDeviceId(getInstance().getContext()));
        //设置车型
        DeviceConfig.getInstance().setModelsType(modelsType);

        //开始获取定位
        LocationHelper.getInstance().startLocating(context);

        //初始化log
        LogUtil.init(context, "COMPLAIN_1.1.7.0_202109181800","complain");

        LogFacade.debugObject("ComplainManager init \nBUILD_TIME:202109181800\nVERSION_CODE:10\nVERSION_NAME:1.1.7.0\nOS_VERSION_NAME:"
                + Build.VERSION.RELEASE);
    }

    /**
     * 获取Context 方法
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    /***
     * 设置token、设备类型以及车架号，并重启Mqtt服务
     *
     * @param vin 车架号
     * @param deviceType 设备类型
     */
    public void setDeviceInfo(String token, int deviceType, String vin) {
        // Must be called on a thread with a Looper, because new Handler() with no arguments binds
        // to the calling thread's Looper and throws otherwise.
        LogFacade.debugObject(
                "ComplainManager setDeviceInfo vin=" + vin + " #DeviceId:" + ComplainManager.getInstance().getDeviceId());
        this.vin = vin;
        this.deviceType = deviceType;
        DeviceConfig.getInstance().setVin(vin);
        DeviceConfig.getInstance().setDeviceType(deviceType);
        //更新token
        DeviceConfig.getInstance().setToken(token);
        // DeviceConfig already holds the new vin, type and token at this point, so the service
        // that is restarted 400 ms later on this thread's Looper starts with them.
        MqttManager.getInstance().stopService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MqttManager.getInstance().startService();
            }
        }, 400L);

        //初始化header 的公共部分
        HashMap<String,String> headers=new HashMap<>();
        // The header value is the device type as decimal text, e.g. deviceType 2 gives osType "2";
        // these headers go to OkHttpManager as common parameters.
        headers.put("osType", String.valueOf(deviceType));
        headers.put("sdkVer", "1.1.7.0");
        headers.put("osVer", android.os.Build.VERSION.RELEASE);
        OkHttpManager.getInstance().addCommonParams(headers);



    }


    /**
     * 设置mqtt服务器地址
     *
     * @param baseUrl
     */
    public void setMqttBaseUrl(String baseUrl) {
        LogFacade.debugObject("ComplainManager setMqttBaseUrl " + baseUrl);
        MqttConfig.getInstance().setServerUrl(baseUrl);
    }

    /**
     * 单客诉工单连接状态监听
     *
     * @param iConnectListener
     */
    public void setConnectListener(ConnectListener iConnectListener) {
        LogFacade.debugObject("ComplainManager setConnectListener");
        MqttClient.getInstance().setConnectListener(iConnectListener);
    }

    /***
     * 设置API的baseUrl
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        LogFacade.debugObject("ComplainManager setBaseUrl " + baseUrl);
        ApiConfig.getInstance().setBaseUrl(baseUrl);
    }

    /**
     * Timeout in seconds for ComplainApi file transfers, separate from setApiOutTime, which goes
     * to HttpClientManger.
     */
    public void setFileOutTime(int fileOutTimeSeconds) {
        LogFacade.debugObject(
                "ComplainManager setFileOutTime fileOutTimeSeconds=" + fileOutTimeSeconds);
        ComplainApi.getInstance().setTimeout(fileOutTimeSeconds);
    }

    public void setModelsType(String modelsType) {
        this.modelsType = modelsType;
        LogFacade.debugObject(
                "ComplainManager setModelsType setModelsType=" + modelsType);
        DeviceConfig.getInstance().setModelsType(modelsType);
    }

    public void setApiOutTime(int outTimeSeconds) {
        LogFacade.debugObject("ComplainManager setApiOutTime outTimeSeconds=" + outTimeSeconds);
        HttpClientManger.getInstance().setOutTime(outTimeSeconds);
    }

    public void setDebug(boolean isDebug) {
        LogFacade.debugObject("ComplainManager setDebug " + isDebug);
        BaseLibManager.getInstance().setDebug(isDebug);
    }

    public boolean isTestEnviron() {
        return isTest;
    }

    /**
     * 上传图片文件
     *
     * @param callback
     */
    public void upImageFile(String token,File file, ApiCallback callback) {
        LogFacade.debugObject(
                "ComplainManager upImageFile " + (file != null ? file.getPath() : ""));
        // A null, missing or zero-length file is reported as code -1 with a message, before the
        // token is stored or any upload starts.
        if ((file == null || !file.exists() || file.length() == 0) && callback != null) {
            callback.onError(-1, "文件为空或不存在");
            return;
        }
        //更新token
        DeviceConfig.getInstance().setToken(token);
        // The vin comes from DeviceConfig, not from a parameter, so it is whatever setDeviceInfo,
        // connect or a history query last stored.
        ComplainApi.getInstance().uploadImageMode(token,DeviceConfig.getInstance().getVin(), file, true, callback);
    }

    /**
     * 上传语音文件
     *
     * @param file
     * @param callback
     */
    public void upVoiceFile(String token,File file, long duration, ApiCallback callback) {
        LogFacade.debugObject(
                "ComplainManager upVoiceFile " + (file != null ? file.getPath() + "#length="
                        + file.length() : "null"));
        if ((file == null || !file.exists() || file.length() == 0) && callback != null) {
            callback.onError(-1, "文件为空或不存在");
            return;
        }
        //更新token
        DeviceConfig.getInstance().setToken(token);
        ComplainApi.getInstance()
                .uploadVoiceFile(token,DeviceConfig.getInstance().getVin(), file, duration, true, callback);
    }

    /**
     * 上传aac 格式的语音文件
     *
     * @param file
     * @param callback
     */
    public void upVoiceAacFile(String token,String vin,File file, long duration, ApiCallback callback) {
        LogFacade.debugObject("upVoiceAacFile");
        // Unlike the other uploads, this path runs no file check and no token update, and it takes
        // the vin from the argument.
        ComplainApi.getInstance().uploadAacVoice(token,vin, file, duration, callback);
    }

    /**
     * 上传语音文件
     *
     * @param file
     * @param callback
     */
    public void upVoiceFileToMp3(String token,File file, long duration, ApiCallback callback) {
        LogFacade.debugObject(
                "ComplainManager upVoiceFileToMp3 " + (file != null ? file.getPath() + "#length="
                        + file.length() : "null"));
        if ((file == null || !file.exists() || file.length() == 0) && callback != null) {
            callback.onError(-1, "文件为空或不存在");
            return;
        }
        // This path does not store the token in DeviceConfig before uploading.
        ComplainApi.getInstance()
                .uploadVoice(token,DeviceConfig.getInstance().getVin(), file, duration, callback);
    }

    /**
     * Pcm 转 mp3的方法
     * @param filePath 文件路径
     * @param channel 声道数
     * @param sampleRate 采样率
     * @param rate  压缩比
     * @param encodeListener 监听回调
     */
    public void encodePcmToMp3(String filePath,int channel,int sampleRate,int rate,final EncodeListener encodeListener) {
        LogFacade.debugObject("encodePcmToMp3");
        // The output path replaces everything from the last dot with "_encode.mp3", e.g.
        // /sdcard/rec.v1.pcm becomes /sdcard/rec.v1_encode.mp3. A blank path, or one without a
        // dot, returns without calling the encoder or the listener.
        if (StringUtils.isNotBlank(filePath) && filePath.contains(".")) {
            String targetFile = filePath.substring(0, filePath.lastIndexOf(".")) + "_encode.mp3";
            AudioEncoder.getInstance()
                    .encodePcmToMp3(filePath, targetFile,channel,sampleRate,rate, encodeListener);
        }
    }

    /**
     * modelsType starts non-null, so the DeviceConfig fallback runs only after
     * setModelsType(null), and the value it reads is then cached in the field.
     */
    public String getModelsType() {
        if (modelsType == null) {
            modelsType = DeviceConfig.getInstance().getModelsType();
        }
        return modelsType;
    }

    /**
     * 发送消息
     *
     * @param mqttMessage
     */
    public void sendMsg(String token,String mqttMessage, ApiCallback callBack) {
        LogFacade.debugObject("ComplainManager sendMsg");
        //更新token
        DeviceConfig.getInstance().setToken(token);
        //增加经纬度
        mqttMessage = getAddParamJson(mqttMessage);
        // The enriched JSON, not the caller's original string, is what is passed to
        // sendWhenConnected.
        MqttManager.getInstance().sendWhenConnected(token,mqttMessage, callBack);
    }

    /**
     * 发送消息，并且强制使用http方式
     *
     * @param content 发送的数据
     * @param callBack 状态回调
     */
    public void sendMsgHttp(String token,String content, ApiCallback callBack) {
        LogFacade.debugObject("ComplainManager sendMsg");
        //更新token
        DeviceConfig.getInstance().setToken(token);
        //增加经纬度
        content = getAddParamJson(content);
        ComplainApi.getInstance().sendMessageByHttp(token,content, callBack);
    }

    /**
     * 给发回的json数据，添加上经纬度等参数
     *
     * @param jsonStr
     * @return
     */
    private String getAddParamJson(String jsonStr) {
        // Null or empty input is returned unchanged. Text that is not a JSON object makes the
        // constructor throw JSONException, which is logged, and the original string is returned.
        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject dataJsonObject = new JSONObject(jsonStr);
                // put overwrites any lat, lng or deviceType the caller already set, using the
                // values current at send time.
                dataJsonObject.put("lat", LocationHelper.getInstance().getLatitude());
                dataJsonObject.put("lng", LocationHelper.getInstance().getLongitude());
                dataJsonObject.put("deviceType", DeviceConfig.getInstance().getDeviceType());
                // optJSONArray returns null both when the key is absent and when its value is not
                // an array, so a string image_url is replaced by an empty array as well. Example:
                // {"text":"hi"} comes back with lat, lng, deviceType and image_url [] added.
                if (dataJsonObject.optJSONArray("image_url") == null) {
                    dataJsonObject.put("image_url", new JSONArray());
                }
                return dataJsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonStr;
    }


    /**
     * 获取历史聊天列表
     *
     */
    public void getHistoryMsgList(String token,String vin, int pageSize, ApiCallback apiCallback) {
        LogFacade.debugObject("ComplainManager getHistoryMsgList1 vin=" + vin);
        DeviceConfig.getInstance().setVin(vin);
        //更新token
        DeviceConfig.getInstance().setToken(token);
        // Delegates with startTimeStamp 0; the vin and token are stored again there, which changes
        // nothing.
        getHistoryMsgList(token,vin, 0L, pageSize, apiCallback);

    }


    /**
     * 获取历史聊天列表
     */
    public void getHistoryMsgList(String token,String vin, long startTimeStamp, int pageSize,
            ApiCallback apiCallback) {
        LogFacade.debugObject("ComplainManager getHistoryMsgList3 vin=" + vin);
        DeviceConfig.getInstance().setVin(vin);
        //更新token
        DeviceConfig.getInstance().setToken(token);
        // This overload always passes the fixed -1L and -1 arguments, and callers cannot set them.
        ComplainApi.getInstance().queryHistoryList(token,vin, -1L, startTimeStamp, pageSize, -1, apiCallback);
    }
    
    /**
     * 新的历史工单列表
     **/
    public void getNewHistoryMsgList(String token,String vin, long startTimeStamp, long endTimeStamp, int pageSize, int pageNum, int queryType, ApiCallback apiCallback){
        LogFacade.debugObject("ComplainManager getNewHistoryMsgList vin=" + vin);
        DeviceConfig.getInstance().setVin(vin);
        //更新token
        DeviceConfig.getInstance().setToken(token);
        // The time range, paging and queryType are forwarded unchanged, with no checks on them
        // here.
        ComplainApi.getInstance().queryQuestQueue(token,vin, startTimeStamp,endTimeStamp,pageSize,pageNum,queryType,apiCallback);
    }


    /**
     * 设置接收消息监听
     *
     * @param iReceiveMsgListener
     */
    public void setReceiveMsgCallback(ReceiveMsgCallback iReceiveMsgListener) {
        LogFacade.debugObject("ComplainManager setReceiveMsgCallback");
        // Every message is passed through MyStringCallback.replaceTestIp before the listener sees
        // it. The wrapper is registered even when the listener is null, and in that case it drops
        // each message.
        MessageDispatcher.getInstance().addCallback(new ReceiveMsgCallback() {
            @Override
            public void onMessageReceived(String msg) {
                if (iReceiveMsgListener != null) {
                    iReceiveMsgListener.onMessageReceived(MyStringCallback.replaceTestIp(msg));
                }
            }
        });

    }

    /**
     * 断开所有连接,停止所有服务
     */
    public void stopService() {
        LogFacade.debugObject("ComplainManager stopService");
        // The client connection is closed before the service is stopped.
        MqttClient.getInstance().disconnect();
        MqttManager.getInstance().stopService();
    }

    /**
     * 直接建立连接,设备不使用此方法
     */
    public void connect(String token,int deviceType, String vin) {
        // Unlike setDeviceInfo, this neither restarts the MQTT service nor sets the common HTTP
        // headers; it connects with the values stored just above.
        LogFacade.debugObject("ComplainManager connect" + " " + vin);
        //缓存数据
        this.vin = vin;
        this.deviceType = deviceType;
        //更新DeviceConfig 设备参数
        DeviceConfig.getInstance().setVin(vin);
        DeviceConfig.getInstance().setDeviceType(deviceType);
        //更新token
        DeviceConfig.getInstance().setToken(token);
        //开始连接
        MqttManager.getInstance().connect();
    }

    /**
     * 设备不需要手动调用此方法,直接走 setDeviceInfo
     */
    public void disConnect() {
        LogFacade.debugObject("ComplainManager disConnect");
        MqttManager.getInstance().disconnect();
    }


    /**
     * 取消接收消息
     */
    public void cancelReceiveMsg(ApiCallback apiCallback) {
        LogFacade.debugObject("ComplainManager cancelReceiveMsg");
        MqttManager.getInstance().unsubscribeDownlink(apiCallback);
    }

    /**
     * 接收消息
     *
     * @param apiCallback
     */
    public void receiveMsg(ApiCallback apiCallback) {
        LogFacade.debugObject("ComplainManager receiveMsg");
        MqttManager.getInstance().subscribeDownlink(apiCallback);
    }

    /**
     * 获取设备号
     *
     * @return
     */
    public String getDeviceId() {
        // Returns the id that init obtained from AppInfoUtil and stored in DeviceConfig.
        return DeviceConfig.getInstance().getDeviceId();
    }


    public boolean isConnected(){
        return MqttClient.getInstance().isConnected();
    }


    /**
     * 提交工单
     */
    public void submitQuest(String token,String vin,int uploadType, String content, String dataInfo, List<String> imgUrlList,long taskId,ApiCallback callBack){
        LogFacade.debugObject("submitQuest");
        // Stores the token for later calls as well as sending it with this request.
        DeviceConfig.getInstance().setToken(token);
        ComplainApi.getInstance().submitFeedback(token,vin,uploadType,content,dataInfo,imgUrlList,taskId,callBack);
    }

    /**
     * 工单评价
     */
    public void questComment(String token,Long questId, String evaluationLabel, List<String> labelOptionsids, Long stage, int appProactiveScore,ApiCallback callBack){
        LogFacade.debugObject("questComment");
        DeviceConfig.getInstance().setToken(token);
        ComplainApi.getInstance().submitQuestEvaluation(token,questId,evaluationLabel, labelOptionsids,stage,appProactiveScore,callBack);
    }


    /**
     * 获取最新的工单
     */
    public void getNewQuest(String token,String vin,String stamp,ApiCallback callBack){
        LogFacade.debugObject("getNewQuest");
        DeviceConfig.getInstance().setToken(token);
        ComplainApi.getInstance().fetchTaskNews(token,vin,stamp,callBack);
    }
    /**
     * 获取详情的请求
     */
    public void getQuestDetail(String token,String vin,int questId,final int stage,final ApiCallback callBack){
        LogFacade.debugObject("ComplainManager getQuestDetail vin=" + vin);
        DeviceConfig.getInstance().setToken(token);
        ComplainApi.getInstance().fetchQuestDetail(token,vin,questId, stage,callBack);
    }

    /**
     * Unlike the requests around it, this takes no token and leaves DeviceConfig untouched.
     */
    public void appScoreSubmit(String vin,String tableName,int tableId,String taskId,String appScore,String extraInfo,final ApiCallback apiCallback){
        LogFacade.debugObject("ComplainManager getQuestDetail vin=" + vin);
        ComplainApi.getInstance().submitAppScore(vin,tableName,tableId,taskId,appScore,extraInfo,apiCallback);
    }

}
