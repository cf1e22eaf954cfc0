/*
 * Sends feedback, history, evaluation and app-score requests to the feedback service and uploads
 * image and voice files, taking every endpoint from the FeedbackUrls singleton. Most request
 * methods add a Bearer Authorization header unless the model is t18, then run asynchronously
 * through MyStringCallback, which relays the outcome to the caller's ApiCallback. Voice uploads
 * pass through a chain: uploadVoiceForm chooses by SDK level, uploadVoiceFile chooses by
 * extension, and the encode methods write a new file and hand it to uploadVoiceMp3. For encoded
 * files, uploadVoiceMp3 deletes the file after the request finishes. The shared timeout field
 * applies only to the file uploads.
 */
package app.feedback.api;

import app.sdk.common.log.AppLogger;
import app.sdk.feedback.encoder.AudioEncoder;
import app.sdk.feedback.transcoder.AudioTranscoder;

import app.device.DeviceConfig;
import app.server.ServerConfig;

import android.os.Build;
import android.text.TextUtils;

import com.garnorio.common.okhttp.OkHttpManager;
import com.garnorio.common.okhttp.builder.GetBuilder;
import com.garnorio.common.okhttp.builder.OkHttpRequestBuilder;
import com.garnorio.common.okhttp.builder.PostFormBuilder;
import com.garnorio.common.okhttp.builder.PostStringBuilder;
import com.garnorio.common.util.DateUtil;
import com.garnorio.common.util.LogUtil;
import com.garnorio.complain.ComplainManager;
import com.garnorio.complain.api.callback.MyStringCallback;
import com.garnorio.complain.listener.ApiCallback;
import com.garnorio.complain.listener.EncodeListener;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {
    /**
     * Applied as read, write and connect timeout only by uploadImage, uploadVoiceForm and
     * uploadVoiceMp3; the JSON and query requests do not set it. It is read when each request is
     * built, so a change only affects later uploads.
     */
    public int timeout =  30;
    public static FeedbackApi getInstance() {
        return FeedbackApiHolder.instance;
    }

    /**
     * 设置环境模式（true:测试环境，false:生产环境）
     *
     * @param isDebug true:测试环境，false:生产环境
     */
    public void setEnvironmentMode(boolean isDebug) {
        // Stores the debug flag that FeedbackUrls.getServerUrl reads, so this call is what
        // switches every endpoint between test and production.
        DeviceConfig.getInstance().setDebug(isDebug);
        LogUtil.i("setEnvironmentMode isDebug=" + isDebug);
        String feedbackUrl;
        String server;
        if (isDebug) {
            feedbackUrl = "http://203.0.113.10:10071";
            server = "ssl://203.0.113.10:10070";
        } else {
            feedbackUrl = "https://usercomp2.carmaker.example:10076";
            server = "ssl://usercomp1.carmaker.example:10075";
        }
        // getServerUrl rebuilds the base from the debug flag on every call, so the flag set above
        // is what decides the feedback URLs. The socket server address goes to ServerConfig.
        FeedbackUrls.getInstance().setBaseUrl(feedbackUrl);
        ServerConfig.getInstance().setServerUrl(server);
    }

    /**
     * 设置请求超时时间
     */
    public void setTimeout(int time){
        this.timeout = time;
    }

    /**
     * 上传图片，语音
     *
     * @param token  身份令牌
     * @param vin    车辆唯一标识
     * @param file   图片，语音文件
     * @param isFileDelete 结束后是否删除文件标识
     */
    public void uploadImage(String token, String vin, File file, boolean isFileDelete,  ApiCallback callback) {
        // file must be non-null here, because getPath is called before any request is built.
        LogUtil.d("上传文件 upImageFileDelete " + file.getPath());
        OkHttpRequestBuilder postFormBuilder = OkHttpManager.getInstance().postForm();
        // getAuthorization returns an empty string for t18, so that model sends no Authorization
        // header; every request method repeats this check.
        if(!getAuthorization(token).isEmpty()){
            postFormBuilder.addHeader("Authorization", getAuthorization(token));
        }
        ((PostFormBuilder) postFormBuilder.url(FeedbackUrls.getInstance().getImageUploadUrl()))
                .addParams("vin", vin)
                .addFile("image", file.getName(), file)
                .build()
                .readTimeOut(timeout)

                .writeTimeOut(timeout)

                .connTimeOut(timeout)

                .execute(new MyStringCallback(new ApiCallback() {
                    // Wraps the caller's callback so the file can be removed when the request
                    // finishes, whether it fails or succeeds.
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        // Deletion happens before the caller is notified, so the callback must not
                        // expect the file to still exist when isFileDelete is true.
                        if (isFileDelete) {
                            file.delete();
                        }
                        // A null callback is allowed and means the result is ignored.
                        if (callback != null) {
                            callback.onError(errorCode, errorInfo);
                        }
                    }

                    @Override
                    public void onResponse(String res, int statusCode) {
                        if (isFileDelete) {
                            file.delete();
                        }
                        if (callback != null) {
                            callback.onResponse(res, statusCode);
                        }
                    }
                }));
    }

    public final boolean isT18Model(){
        return "t18".equals(ComplainManager.getInstance().getModelsType());
    }



    /**
     * 获取历史记录
     *
     * @param token 身份令牌
     * @param vin    车辆唯一标识
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param pageSize    每页长度
     * @param page        页数
     * @param callback 回调接口组
     */
    public void getHistoryList(String token, String vin, long startTime, long endTime, int pageSize, int page,ApiCallback callback) {

        GetBuilder getBuilder = OkHttpManager.getInstance().get()
                .url(FeedbackUrls.getInstance().getHistoryListUrl(vin))
                .addHeader("Content-Type", "application/json");

        // page_size is always sent, even when negative, whereas getHistoryQueue drops negative
        // values.
        getBuilder.addParams("page_size", String.valueOf(pageSize));

        if(!getAuthorization(token).isEmpty()){
            getBuilder.addHeader("Authorization", getAuthorization(token));
        }
        getBuilder.addParams("vin", vin);
        // A negative time means no bound and leaves the parameter out; for example, startTime -1
        // with endTime 1700 sends only end_time.
        if (startTime > -1) {
            getBuilder.addParams("start_time", String.valueOf(startTime));
        }
        if (endTime > -1) {
            getBuilder.addParams("end_time", String.valueOf(endTime));
        }
        // A negative page falls back to page 1 rather than being omitted.
        if (page > -1) {
            getBuilder.addParams("page", String.valueOf(page));
        } else {
            getBuilder.addParams("page", String.valueOf(1));
        }
        getBuilder.build().execute(new MyStringCallback(callback));
    }

    public final String getAuthorization(String token){
        // Checked on every call, so a model change takes effect on the next request.
        if(isT18Model()){
            return "";
        }
        // For other models, token abc gives Bearer abc, and a null token gives Bearer null.
        return "Bearer " + token;
    }

    /**
     * 推送语音给车机
     *
     * @param token 身份令牌
     * @param vin   车辆唯一标识
     * @param callback 回调接口组
     */
    public void postVehicleVoice(String token, String vin, ApiCallback callback) {
        // Posts only the vin as a form field. submitQuest calls this with a null callback for t18
        // voice feedback, which MyStringCallback receives as is.
        OkHttpRequestBuilder postFormBuilder = OkHttpManager.getInstance().postForm();

        if(!getAuthorization(token).isEmpty()){
            postFormBuilder.addHeader("Authorization",getAuthorization(token));
        }
        ((PostFormBuilder) postFormBuilder.url(FeedbackUrls.getInstance().getVoiceUrl()))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addParams("vin", vin)
                .build()
                .execute(new MyStringCallback(callback));
    }
    /**
     * 语音转码后上传，或直接上传文件
     *
     * @param token     身份令牌
     * @param vin       车辆唯一标识
     * @param file      图片，语音文件
     * @param isAutoRecord 为true时先转码再上传
     * @param callback 回调接口组
     */
    public void uploadVoice(String token, String vin, final File file, boolean isAutoRecord, ApiCallback callback) {
        // With isAutoRecord true, the file is converted by AudioTranscoder and the converted copy
        // is uploaded and then deleted; with false, the original file is uploaded through
        // uploadImage and kept.
        if (isAutoRecord) {
            transcodeAndUpload(token, vin, file, callback);
        } else {
            uploadImage(token, vin, file, false,callback);
        }
    }

    /**
     * 获取历史工单
     *
     * @param token 身份令牌
     * @param vin    车辆唯一标识
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param sort        排序
     * @param pageSize    每页长度
     * @param page        页数
     * @param callback 回调接口组
     */
    public void getHistoryQueue(String token, String vin, long startTime, long endTime, int sort, int pageSize, int page, ApiCallback callback) {
        GetBuilder getBuilder = OkHttpManager.getInstance().get()
                .url(FeedbackUrls.getInstance().getHistoryQueueUrl(vin))
                .addHeader("Content-Type", "application/json");
        if(!getAuthorization(token).isEmpty()){
            getBuilder.addHeader("Authorization", getAuthorization(token));
        }

        // Each filter below is sent only when it is zero or greater; passing -1 leaves it to the
        // server.
        getBuilder.addParams("vin", vin);
        if (startTime > -1) {
            getBuilder.addParams("start_time", String.valueOf(startTime));
        }
        if (endTime > -1) {
            getBuilder.addParams("end_time", String.valueOf(endTime));
        }
        if (sort > -1) {
            getBuilder.addParams("sort", String.valueOf(sort));
        }
        if (pageSize > -1) {
            getBuilder.addParams("page_size", String.valueOf(pageSize));
        }
        if (page > -1) {
            getBuilder.addParams("page", String.valueOf(page));
        }

        getBuilder.build().execute(new MyStringCallback(callback));
    }


    /**
     * 提交评论
     *
     * @param token     身份令牌
     * @param questId         问题ID
     * @param content         内容
     * @param imageUrl        图片URL
     * @param time            时间戳
     * @param star            分数
     * @param callback 回调接口组
     */
    public void submitEvaluation(String token, Long questId, String content, List<String> imageUrl, Long time, int star, ApiCallback callback) {
        JSONObject requestParam = new JSONObject();
        JSONArray listparams = new JSONArray();
        try {
            // A null or empty list still produces an empty array, so image_url is always present
            // in the body.
            if (imageUrl != null && imageUrl.size()>0) {
                for (String url : imageUrl) {
                    listparams.put(url);
                }
            }

            requestParam.put("content", content);
            requestParam.put("quest_id", questId);
            requestParam.put("content", content);
            requestParam.put("image_url", listparams);
            requestParam.put("star", star);
            requestParam.put("time", time);


        } catch (JSONException e) {
            // On a JSONException the request is still sent with the fields put before the failure.
            e.printStackTrace();
        }
        OkHttpRequestBuilder postStringBuilder = OkHttpManager.getInstance().postString();
        if(!getAuthorization(token).isEmpty()){
            postStringBuilder.addHeader("Authorization", getAuthorization(token));
        }
        ((PostStringBuilder) postStringBuilder.url(FeedbackUrls.getInstance().getQuestEvaluationUrl()))
                .addHeader("Content-Type", "application/json")
                .content(requestParam.toString())
                .mediaContentType("application/json; charset=utf-8")
                .build()
                .execute(new MyStringCallback(callback));
    }



    /**
     * 获取问题详情
     *
     * @param token      身份令牌
     * @param vin        车辆唯一标识
     * @param page       页码
     * @param pageSize   每页条数
     * @param callback   回调接口组
     */
    public void getQuestDetail(String token, String vin, int page, int pageSize, ApiCallback callback) {
        OkHttpRequestBuilder getBuilder = OkHttpManager.getInstance().get();
        if(!getAuthorization(token).isEmpty()){
            getBuilder.addHeader("Authorization", getAuthorization(token));
        }
        ((GetBuilder) getBuilder.url(FeedbackUrls.getInstance().getQuestDetailUrl() + "/" + vin))
                .addHeader("Content-Type", "application/json")
                .addParams("vin", vin)
                .addParams("page", String.valueOf(page))
                .addParams("page_size", String.valueOf(pageSize))
                 .build()
                .execute(new MyStringCallback(callback));
    }

    /**
     * 查看单号工单接口
     * @param token   身份令牌
     * @param vin     车辆唯一标识
     * @param questId 问题ID
     * @param callback 回调接口组
     */
    public void getTaskNews(String token, String vin, String questId, ApiCallback callback) {
        OkHttpRequestBuilder getBuilder = OkHttpManager.getInstance().get();
        if(!getAuthorization(token).isEmpty()){
            getBuilder.addHeader("Authorization", getAuthorization(token));
        }
        ((GetBuilder) getBuilder.url(FeedbackUrls.getInstance().getTaskNewsUrl()))
                .addHeader("Content-Type", "application/json")
                .addParams("vin", vin)
                .addParams("quest_id", questId)
                .build()
                .execute(new MyStringCallback(callback));
    }


    /**
     * 提交app评分
     *
     * @param vin     车辆唯一标识
     * @param appName         app名称
     * @param score        评分
     * @param content         评价的内容
     * @param callback 回调接口组
     */
    public void submitAppScore(String vin, String appName, int score, String content,  String appId, String appVersion, String appModuleName, ApiCallback callback) {
        // vin, appName, score and appModuleName are always put. content, appId and appVersion are
        // put only when they are neither null nor empty.
        JSONObject requestParam = null;
        try {
            requestParam = new JSONObject();
            requestParam.put("vin", vin);
            requestParam.put("appName", appName);
            requestParam.put("score", score);
            requestParam.put("appModuleName", appModuleName);

            if (!TextUtils.isEmpty(content)) {
                requestParam.put("content", content);
            }

            if (!TextUtils.isEmpty(appId)) {
                requestParam.put("appId", appId);
            }

            if (!TextUtils.isEmpty(appVersion)) {
                requestParam.put("appVersion", appVersion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No Authorization header is added here, and the body is sent with the JSON media type.
        OkHttpManager.getInstance().postString()
                .url(FeedbackUrls.getInstance().getAppScoreSubmitUrl())
                .content(requestParam.toString())
                .mediaContentType("application/json; charset=utf-8")
                .build()
                .execute(new MyStringCallback(callback));
    }


    /**
     * 提交反馈
     *
     * @param token  身份令牌
     * @param vin     车辆唯一标识
     * @param content 提交内容
     * @param callback 回调接口组
     */
    public void submitFeedback(String token, String vin, int type, String content, String voiceUrl, List<String> images, long timeStamp,
                             ApiCallback callback) {
        // Builds the quest body, with image URLs as a JSON array and the device type from
        // DeviceConfig, then hands the serialized string to submitQuest.
        JSONObject requestParam = new JSONObject();
        JSONArray listparams = new JSONArray();
        try {
            if (images != null && images.size()>0) {
                for (String url : images) {
                    listparams.put(url);
                }
            }
            requestParam.put("content", content);
            requestParam.put("vin", vin);
            requestParam.put("type", type);
            requestParam.put("time", timeStamp);
            requestParam.put("image_url", listparams);
            requestParam.put("voice_url", voiceUrl);
            requestParam.put("deviceType", DeviceConfig.getInstance().getDeviceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // submitQuest parses this same string back for the t18 voice check, so the vin and type
        // keys must stay as named.
        submitQuest(token,requestParam.toString(),callback);
    }

    /**
     * 提交问题
     * @param token 身份令牌
     * @param postContent 请求内容（JSON）
     * @param callback 回调接口组
     */
    public void submitQuest(String token, String postContent, ApiCallback callback) {
        // For t18, feedback of type 1 also triggers a vehicle voice push before the quest is
        // posted. type is put as an int, but optString returns its text form, so 1 matches "1".
        if(isT18Model()){
            try {
                JSONObject questContent = new JSONObject(postContent);
                String vin = questContent.optString("vin");
                String type = questContent.optString("type");
                if("1".equals(type)){
                    // Fire and forget: its result is not awaited, and the quest submission below
                    // goes ahead regardless.
                    postVehicleVoice(token, vin, null);
                }
            } catch (JSONException e) {
                // A body that is not valid JSON skips only the voice push; the quest request is
                // still sent.
                e.printStackTrace();
            }
        }

        OkHttpRequestBuilder postStringBuilder = OkHttpManager.getInstance().postString();
        if(!getAuthorization(token).isEmpty()){
            postStringBuilder.addHeader("Authorization", getAuthorization(token));
        }
        ((PostStringBuilder) postStringBuilder.url(FeedbackUrls.getInstance().getQuestSubmitUrl()))
                .addHeader("Content-Type", "application/json")
                .content(postContent)
                .mediaContentType("application/json; charset=utf-8")
                .build()
                .execute(new MyStringCallback(  new ApiCallback() {
                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            if (callback != null) {
                                callback.onError(errorCode, errorInfo);
                            }
                        }

                        @Override
                        public void onResponse(String res, int statusCode) {
                            if (callback != null) {
                                callback.onResponse(res, statusCode);
                            }
                        }
                    }));
    }

    /**
     * 上传语音文件；SDK版本不高于21时直接上传到mp3接口，否则按格式编码后上传
     *
     * @param token 身份令牌
     */
    public void uploadVoiceForm(String token, String vin,final File file,final long duration,final ApiCallback callback){
        // At API level 21 or below, the file is posted unchanged to the mp3 endpoint, with no
        // existence check and no deletion. Above 21, uploadVoiceFile validates it and encodes pcm
        // to mp3.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
            PostFormBuilder postFormBuilder = OkHttpManager.getInstance().postForm()
                    .url(FeedbackUrls.getInstance().getVoiceMp3UploadUrl());
            if (!getAuthorization(token).isEmpty()) {
                postFormBuilder.addHeader("Authorization", getAuthorization(token));
            }
            postFormBuilder.addParams("vin", vin)
                    .addParams("duration", String.valueOf(duration))
                    .addFile("voice", file.getName(), file)
                    .build()
                    .readTimeOut(timeout)
                    .writeTimeOut(timeout)
                    .connTimeOut(timeout)
                    .execute(new MyStringCallback(callback));
        }else{
            uploadVoiceFile(token, vin, file, duration,true, callback);
        }
    }

    /**
     * 上传语音文件
     *
     * @param token 身份令牌
     * @param file 语音文件
     * @param isEncodeMp3 如果录音为pcm格式，true时编码为mp3，false时编码为wav；
     *                    非pcm格式不区分格式直接上传
     */
    public void uploadVoiceFile(String token, String vin, final File file, final long duration,boolean isEncodeMp3, final ApiCallback callback) {
        // A null or missing file reports error 1101 to the callback and sends no request.
        if (file != null && file.exists()) {
            AppLogger.log(DateUtil.getCurrentDateTime2()+"-voice-"+file.getPath()+"#length="+file.length());
            // The extension test ignores case, so rec.PCM is encoded too; any other extension
            // skips encoding.
            if(file.getPath().toLowerCase().endsWith(".pcm".toLowerCase())){
                if(isEncodeMp3){
                    encodeMp3AndUpload(token,vin,file,duration, callback);
                    return;
                }else{
                    encodeWavAndUpload(token,vin,file,duration, callback);
                    return;
                }
            }
            // Non-pcm files are uploaded as they are and kept, because isFileDelete is false.
            uploadVoiceMp3(token,vin,false,file,duration, callback);
        } else {
            if (callback != null) {
                callback.onError(1101, "语音文件为空");
            }
        }
    }

    /**
     *pcm格式编码得到wav格式后上传
     */
    public final void encodeWavAndUpload(final String token, final String vin, final File audioFile, final long duration, final ApiCallback callback){
        // Output name: the text after the last dot is dropped, then _encodes and an HHmmssSSS time
        // are appended. For example, /sd/a.pcm at 10:15:30.123 becomes /sd/a_encodes101530123.wav.
        // A path with no dot makes substring throw.
        String fileName = audioFile.getPath();
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        fileName = fileName + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".wav";
        final String fileNamefinal = fileName;
        AudioEncoder.getInstance().encodeWav(audioFile.getPath(), fileNamefinal, new EncodeListener() {
            @Override
            public void suc(String wavFilePath) {
                // isFileDelete is true, so the encoded wav is removed after the upload finishes;
                // the source pcm is kept.
                forwardVoiceUpload(FeedbackApi.this, token, vin, true, new File(wavFilePath),duration, new ApiCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        if (callback != null) {
                            callback.onError(errorCode, errorInfo);
                        }
                    }
                    @Override
                    public void onResponse(String res, int statusCode) {
                        if (callback != null) {
                            callback.onResponse(res, statusCode);
                        }
                    }
                });
            }
            @Override
            public void fail(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
                // Removes any partial output after reporting the failure; the source file is not
                // touched.
                new File(fileNamefinal).delete();
            }
        });
    }


    /**
     * Same naming and upload flow as encodeWavAndUpload, but encodes to AAC. If encoding fails, it
     * falls back to WAV encoding of the original file instead of reporting an error, so the caller
     * sees an error only if the WAV step or the upload fails.
     */
    public void encodeAacAndUpload(final String token, final String vin, final File audioFile, final long duration, final ApiCallback apiCallback){
        String fileName = audioFile.getPath();
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        fileName = fileName + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".aac";
        final String fileNamefinal = fileName;
        AudioEncoder.getInstance().encodeAac(audioFile.getPath(), fileNamefinal, new EncodeListener() {
            @Override
            public void suc(String aacFilePath) {

                forwardVoiceUpload(FeedbackApi.this, token, vin, true, new File(aacFilePath),duration, new ApiCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        if (apiCallback != null) {
                            apiCallback.onError(errorCode, errorInfo);
                        }
                    }
                    @Override
                    public void onResponse(String res, int statusCode) {
                        if (apiCallback != null) {
                            apiCallback.onResponse(res, statusCode);
                        }
                    }
                });
            }

            @Override
            public void fail(int errorCode, String msg) {
                // aac编码失败时改为wav编码上传
                forwardWavUpload(FeedbackApi.this, token, vin, audioFile, duration, apiCallback);
            }
        });
    }

    /**
     *
     * 语音转码后上传
     *
     * @param token     身份令牌
     * @param vin       车辆唯一标识
     * @param audioFile 语音文件
     * @param apiCallback 回调接口组
     */
    public void transcodeAndUpload(final String token, final String vin, final File audioFile, final ApiCallback apiCallback) {
        // Conversion uses the Context held by ComplainManager, and the result arrives through the
        // listener rather than as a return value.
        AudioTranscoder.transcode(ComplainManager.getInstance().getContext(), audioFile.getPath(), new EncodeListener() {

            @Override
            public void suc(String mp3FilePath) {
                // The converted file goes through uploadImage's image form field with deletion on,
                // so it does not remain after the request.
                uploadImage(token, vin, new File(mp3FilePath), true, apiCallback);
            }

            @Override
            public void fail(int errorCode, String msg) {
                // On conversion failure the encoder's error code and message are passed through
                // unchanged, and no request is made.
                if (apiCallback != null) {
                    apiCallback.onError(errorCode, msg);
                }
            }
        });
    }


    /**
     * Used by uploadVoiceFile for pcm input when isEncodeMp3 is true. Output naming matches
     * encodeWavAndUpload but with a .mp3 extension.
     */
    public final void encodeMp3AndUpload(final String token, final String vin, final File audioFile,final long duration, final ApiCallback callback){
        String fileName = audioFile.getPath();
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        fileName = fileName + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".mp3";
        final String fileNamefinal = fileName;

        AudioEncoder.getInstance().encodeMp3(audioFile.getPath(), fileNamefinal, new EncodeListener() {
            @Override
            public void suc(String mp3FilePath) {
                File file = new File(mp3FilePath);
                // Logs the size of the encoded file before upload, to set beside the source size
                // logged in uploadVoiceFile.
                AppLogger.log(DateUtil.getCurrentDateTime2()+"-voiceMp3-"+file.getPath()+"#length="+file.length());
                forwardVoiceUpload(FeedbackApi.this, token, vin, true, file,duration, new ApiCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        if (callback != null) {
                            callback.onError(errorCode, errorInfo);
                        }
                    }
                    @Override
                    public void onResponse(String res, int statusCode) {
                        if (callback != null) {
                            callback.onResponse(res, statusCode);
                        }
                    }
                });
            }


            @Override
            public void fail(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
                // Removes any partial mp3 after reporting the failure; the source pcm is kept.
                new File(fileNamefinal).delete();
            }
        });
    }



    /**
     * Posts vin, duration and the file as the voice field with an audio/mp3 part type, whatever
     * the file's real format (wav and aac files come through here too). Duration is sent as its
     * decimal string.
     */
    public final void uploadVoiceMp3(String token, String vin, final boolean isFileDelete, final File file, final long duration, final ApiCallback apiCallback){
        PostFormBuilder postFormBuilder = OkHttpManager.getInstance().postForm()
                .url(FeedbackUrls.getInstance().getVoiceUploadUrl());
        if (!getAuthorization(token).isEmpty()) {
            postFormBuilder.addHeader("Authorization", getAuthorization(token));
        }
        postFormBuilder.addParams("vin", vin)
                .addParams("duration", String.valueOf(duration))
                .addFile("voice", file.getName(), file,"audio/mp3")
                .build()
                .readTimeOut(timeout)
                .writeTimeOut(timeout)
                .connTimeOut(timeout)
                .execute(new MyStringCallback(new ApiCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        // The file is deleted on both outcomes only when isFileDelete is true; the
                        // encode paths pass true, and uploadVoiceFile passes false for files it
                        // did not create.
                        if (isFileDelete) {
                            file.delete();
                        }
                        if (apiCallback != null) {
                            apiCallback.onError(errorCode, errorInfo);
                        }
                    }

                    @Override
                    public void onResponse(String res, int statusCode) {
                        if (isFileDelete) {
                            file.delete();
                        }
                        if (apiCallback != null) {
                            apiCallback.onResponse(res, statusCode);
                        }
                    }
                }));
    }


    /**
     * Static relay that lets the anonymous encoder listeners call the instance upload through an
     * explicit FeedbackApi reference.
     */
    public static void forwardVoiceUpload(FeedbackApi feedbackApi, String token, String vin, boolean isFileDelete, File file, long duration, ApiCallback callback) {
        feedbackApi.uploadVoiceMp3(token, vin, isFileDelete, file, duration, callback);
    }

    /**
     * Holder idiom: the single instance is created once, on first call to getInstance.
     */
    public static class FeedbackApiHolder {
        public static final FeedbackApi instance = new FeedbackApi();
    }

    public FeedbackApi() {
    }

    /**
     * Static relay used by the AAC failure path to restart from the original file with WAV
     * encoding.
     */
    public static void forwardWavUpload(FeedbackApi feedbackApi, String token, String vin, File audioFile, long duration, ApiCallback callback) {
        feedbackApi.encodeWavAndUpload(token, vin, audioFile,duration, callback);
    }

}
