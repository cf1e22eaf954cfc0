/*
 * Sends the complaint app's requests to the service: image and voice uploads, question
 * submissions, history and queue queries, evaluations and app scores. Each method builds a request
 * on the shared OkHttpManager with a URL from ApiConfig, usually adds a Bearer token header, and
 * passes the reply to the caller's ApiCallback wrapped in MyStringCallback. Voice files are first
 * encoded by AudioEncoder and images may be compressed by ImageCompressor; these steps report back
 * through EncodeListener and then chain into the upload, which deletes the temporary copy once the
 * server answers. setEnvironmentMode switches both the HTTP and MQTT servers for every request
 * built afterwards.
 */
package app.api;

import app.audio.AudioEncoder;
import app.compress.ImageCompressor;
import app.config.DeviceConfig;
import app.logging.LogFacade;
import app.mqtt.MqttConfig;
import app.mqtt.client.MessageDispatcher;

import android.os.Build;
import android.text.TextUtils;

import com.garnorio.common.okhttp.OkHttpManager;
import com.garnorio.common.okhttp.builder.GetBuilder;
import com.garnorio.common.util.DateUtil;
import com.garnorio.common.util.LogUtil;
import com.garnorio.common.util.StringUtils;
import com.garnorio.complain.ComplainManager;
import com.garnorio.complain.api.callback.MyStringCallback;
import com.garnorio.complain.listener.ApiCallback;
import com.garnorio.complain.listener.EncodeListener;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainApi {

    /**
     * Read, write and connect timeout, applied only to the upload requests; the query and submit
     * requests never read it. The value goes unchanged to the builder's timeout setters.
     */
    private int timeout = 30;

    /**
     * Holder idiom with a private constructor, so only one ComplainApi exists and it is created on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ComplainApi INSTANCE = new ComplainApi();
    }

    public static ComplainApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ComplainApi() {
    }

    /**
     * Picks either the debug pair or the production pair of HTTP and MQTT server URLs and stores
     * them in ApiConfig and MqttConfig. ApiConfig rebuilds URLs on every call, so requests built
     * after this use the new server, while requests already built keep their URL.
     */
    public void setEnvironmentMode(boolean isDebug) {
        LogUtil.i("setEnvironmentMode isDebug=" + isDebug);
        String serverUrl;
        String mqttUrl;
        if (isDebug) {
            serverUrl = "http://203.0.113.10:10071";// 测试环境
            mqttUrl = "ssl://203.0.113.10:10070";
        } else {
            serverUrl = "https://api.service.example:10076";// 正式环境
            mqttUrl = "ssl://mqtt.service.example:10075";
        }
        ApiConfig.getInstance().setBaseUrl(serverUrl);
        MqttConfig.getInstance().setServerUrl(mqttUrl);
    }

    /**
     * 上传图片文件
     */
    public void uploadImage(String token, final String vin, final File file, final boolean needDelete, final ApiCallback listener) {
        // file must be non-null, because its path is read for this log line before the request is
        // built.
        LogUtil.d("上传文件 upImageFileDelete " + file.getPath());
        // Multipart form carrying vin and the image part; the token goes in a Bearer Authorization
        // header, and the shared timeout is set on all three phases.
        OkHttpManager.getInstance().postForm().url(ApiConfig.getInstance().getImageUploadUrl())
                .addHeader("Authorization", "Bearer " + token).addParams("vin", vin).addFile("image", file.getName(), file)
                .build().readTimeOut(timeout).writeTimeOut(timeout).connTimeOut(timeout).execute(new MyStringCallback(
                        new ApiCallback() {

                            @Override
                            public void onError(int type, String message) {
                                // On error and on success alike, the file is deleted before the
                                // caller is told the outcome, so the listener cannot count on the
                                // file still being there.
                                if (needDelete) {
                                    file.delete();
                                }
                                if (listener != null) {
                                    listener.onError(type, message);
                                }
                            }

                            @Override
                            public void onResponse(String response, int statusCode) {
                                if (needDelete) {
                                    file.delete();
                                }
                                if (listener != null) {
                                    listener.onResponse(response, statusCode);
                                }
                            }
                        }));
    }

    /**
     * Affects only requests built after this call; requests already in flight keep their timeouts.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 查询历史问题接口
     */
    public void queryHistoryList(String token, String vin, long startTime, long endTime, int pageSize, int nextPage, ApiCallback listener) {
        // vin is appended as a path segment. page_size is always sent, even when it is negative.
        GetBuilder getBuilder = OkHttpManager.getInstance().get()
                .url(ApiConfig.getInstance().getHistoryListUrl() + "/" + vin).addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json").addParams("page_size", String.valueOf(pageSize));

        // A negative startTime or endTime leaves that bound out of the query; for example, -1
        // means no limit on that side.
        if (startTime > -1) {
            getBuilder.addParams("start_time", String.valueOf(startTime));
        }

        if (endTime > -1) {
            getBuilder.addParams("end_time", String.valueOf(endTime));
        }

        // nextPage -1 sends page=1, 0 sends page=0 and 3 sends page=3, so only negative values
        // fall back to the first page.
        if (nextPage > -1) {
            getBuilder.addParams("page", String.valueOf(nextPage));
        } else {
            getBuilder.addParams("page", String.valueOf(1));
        }
        getBuilder.build().execute(new MyStringCallback(listener));
    }

    /**
     * Uses the same filter convention as queryHistoryList, but every parameter, page_size and page
     * included, is dropped when negative, and no default page is added.
     */
    public void queryQuestQueue(String token, String vin, long startTime, long endTime, int sort, int pageSize, int nextPage,
                                ApiCallback listener) {

        GetBuilder getBuilder = OkHttpManager.getInstance().get()
                .url(ApiConfig.getInstance().getHistoryQueueUrl() + "/" + vin).addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json");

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
        if (nextPage > -1) {
            getBuilder.addParams("page", String.valueOf(nextPage));
        }
        getBuilder.build().execute(new MyStringCallback(listener));
    }

    public void uploadVoice(String token, String vin, File file, long duration, ApiCallback listener) {
        // Up to API 21 (Lollipop), the file is posted unchanged to the mp3 upload endpoint, with
        // no encoding and no deletion. Newer versions go through uploadVoiceFile with oppo set,
        // which encodes .pcm input to mp3 first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            OkHttpManager.getInstance().postForm().url(
                    ApiConfig.getInstance().getVoiceMp3UploadUrl())
                    .addHeader("Authorization", "Bearer " + token).addParams("vin", vin).addParams("duration", String.valueOf(duration)).addFile("voice", file.getName(), file).build()
                    .readTimeOut(timeout).writeTimeOut(timeout).connTimeOut(timeout).execute(new MyStringCallback(listener));
        } else {
            uploadVoiceFile(token, vin, file, duration, true, listener);
        }
    }

    public void uploadVoiceFile(String token, String vin, File file, long duration, boolean oppo, ApiCallback listener) {
        // A null or missing file is reported as error 1101 and no request is made; with no
        // listener, the call then does nothing.
        if (file != null && file.exists()) {
            LogFacade.debugObject(DateUtil.getCurrentDateTime2() + "-voice-" + file.getPath() + "#length=" + file.length());
            // The extension test ignores case, so rec.PCM counts as PCM. Any other extension is
            // posted unchanged with needDelete false, so the caller's file is kept.
            if (file.getPath().toLowerCase().endsWith(".pcm".toLowerCase())) {
                // PCM 需先编码：oppo 为 true 时编码为 mp3，否则编码为 wav
                if (oppo) {
                    uploadAsMp3(token, vin, file, duration, listener);
                } else {
                    uploadAsWav(token, vin, file, duration, listener);
                }
            } else {
                postVoice(token, vin,false, file, duration, listener);
            }
        } else if (listener != null) {
            listener.onError(1101, "语音文件为空");
        }
    }

    /**
     * Encodes the PCM file to a new .wav next to it and posts that copy, which postVoice deletes
     * once the server answers; the original PCM stays. The input path needs a dot for the cut:
     * /data/rec.pcm encoded at 14:30:05.123 becomes /data/rec_encodes143005123.wav.
     */
    private void uploadAsWav(final String token, final String vin, final File file, final long duration, final ApiCallback listener) {
        final String inFName = file.getPath();
        final String outFName = file.getPath().substring(0, file.getPath().lastIndexOf(".")) + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".wav";
        AudioEncoder.getInstance().encodeToWav(inFName, outFName, new EncodeListener() {

            @Override
            public void suc(String outFile) {
                // This callback only forwards to listener and allows it to be null; the encoded
                // file is deleted inside postVoice, not here.
                postVoice(token, vin,true, new File(outFile), duration, new ApiCallback() {
                    @Override
                    public void onError(int type, String message) {
                        if (listener != null) {
                            listener.onError(type, message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int statusCode) {
                        if (listener != null) {
                            listener.onResponse(response, statusCode);
                        }
                    }
                });
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
                // The caller is notified first, and then any partial output file is removed.
                new File(outFName).delete();
            }
        });
    }

    /**
     * Works like uploadAsWav but produces .mp3 under the same naming rule, logs the encoded size
     * before posting, and has the encoded copy deleted after the upload.
     */
    private void uploadAsMp3(final String token, final String vin, final File file, final long duration, final ApiCallback listener) {
        final String inFName = file.getPath();
        final String outFName = file.getPath().substring(0, file.getPath().lastIndexOf(".")) + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".mp3";
        AudioEncoder.getInstance().encodeToMp3(inFName, outFName, new EncodeListener() {
            @Override
            public void suc(String outFile) {
                final File encodedFile = new File(outFile);
                LogFacade.debugObject(DateUtil.getCurrentDateTime2() + "-voiceMp3-" + encodedFile.getPath() + "#length=" + encodedFile.length());
                postVoice(token, vin,true, encodedFile, duration, new ApiCallback() {
                    @Override
                    public void onError(int type, String message) {
                        if (listener != null) {
                            listener.onError(type, message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int statusCode) {
                        if (listener != null) {
                            listener.onResponse(response, statusCode);
                        }
                    }
                });
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
                new File(outFName).delete();
            }
        });
    }


    /**
     * Posts a voice file to the voice endpoint as the multipart part voice, labelled audio/mp3
     * whichever encoder produced it, together with vin and duration. needDelete decides whether
     * the file is removed once the request ends, on success or on error.
     */
    private void postVoice(String token, String vin, final boolean needDelete, final File file, long duration, final ApiCallback listener) {
        OkHttpManager.getInstance().postForm().url(ApiConfig.getInstance().getVoiceUploadUrl()).addHeader("Authorization", "Bearer " + token)
                .addParams("vin", vin)
                .addParams("duration", String.valueOf(duration))
                .addFile("voice", file.getName(), file, "audio/mp3")
                .build().readTimeOut(timeout).writeTimeOut(timeout).connTimeOut(timeout).execute(new MyStringCallback(
                        new ApiCallback() {

                            @Override
                            public void onError(int type, String message) {
                                // As in uploadImage, the file is deleted before the listener hears
                                // the result.
                                if (needDelete) {
                                    file.delete();
                                }
                                if (listener != null) {
                                    listener.onError(type, message);
                                }
                            }

                            @Override
                            public void onResponse(String response, int statusCode) {
                                if (needDelete) {
                                    file.delete();
                                }
                                if (listener != null) {
                                    listener.onResponse(response, statusCode);
                                }
                            }
                        }));
    }

    /**
     * Tries AAC first, naming the output like uploadAsWav but with .aac. On success the encoded
     * copy is posted and then deleted by postVoice, and the original input file is kept on every
     * path.
     */
    public void uploadAacVoice(final String token, final String vin, final File file, final long duration, final ApiCallback listener) {
        final String outFName = file.getPath().substring(0, file.getPath().lastIndexOf(".")) + "_encodes" + DateUtil.getCurrentTime("HHmmssSSS") + ".aac";
        AudioEncoder.getInstance().encodeToAac(file.getPath(), outFName, new EncodeListener() {
            @Override
            public void fail(int errorCode, String errorMsg) {
                // AAC 编码失败时改用 wav 编码上传
                uploadAsWav(token, vin, file, duration, listener);
            }

            @Override
            public void suc(String outFile) {
                postVoice(token, vin, true, new File(outFile), duration, new ApiCallback() {
                    @Override
                    public void onError(int type, String message) {
                        if (listener != null) {
                            listener.onError(type, message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int statusCode) {
                        if (listener != null) {
                            listener.onResponse(response, statusCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Compresses the image with the manager's context and then uploads the compressed output with
     * needDelete set, so only that copy is removed and the input file stays. If compression fails,
     * the listener gets the compressor's code and message and no request is sent.
     */
    public void uploadImageWithCompress(String token, final String vin, File file, final ApiCallback listener) {
        ImageCompressor.compress(
                ComplainManager.getInstance().getContext(), file.getPath(), new EncodeListener() {

                    @Override
                    public void suc(String outFile) {
                        uploadImage(token, vin, new File(outFile), true, listener);
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Both branches delete a file after upload. Without compression, that is the caller's own file.
     */
    public void uploadImageMode(String token, String vin, File file, boolean isNeedCompress, ApiCallback listener) {
        if (isNeedCompress) {
            uploadImageWithCompress(token, vin, file, listener);
        } else {
            uploadImage(token, vin, file, true, listener);
        }
    }

    // 提交问题详情
    public void submitFeedback(String token, String vin, int type, String content, String voiceUrl, List<String> imageList, long localId,
                               final ApiCallback listener) {
        // Builds the question body. image_url is always an array, empty when imageList is null or
        // empty, and localId is sent as time. A JSONException is only printed, and whatever was
        // put before it is still submitted.
        JSONObject json = new JSONObject();
        JSONArray picJsonArray = new JSONArray();
        try {

            if (imageList != null && imageList.size() > 0) {
                for (String picUrl : imageList) {
                    picJsonArray.put(picUrl);
                }
            }
            json.put("content", content);
            json.put("vin", vin);
            json.put("type", type);
            json.put("time", localId);
            json.put("image_url", picJsonArray);
            json.put("voice_url", voiceUrl);
            json.put("deviceType", DeviceConfig.getInstance().getDeviceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessageByHttp(token, json.toString(), listener);
    }

    /**
     * Posts an already serialized JSON string to the question submit endpoint with a UTF-8 JSON
     * media type; content is not checked here.
     */
    public void sendMessageByHttp(String token, String content, final ApiCallback listener) {

        OkHttpManager.getInstance().postString().url(ApiConfig.getInstance().getQuestSubmitUrl()).addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json").content(content).mediaContentType("application/json; charset=utf-8")
                .build().execute(new MyStringCallback(
                        new ApiCallback() {

                            @Override
                            public void onError(int type, String message) {
                                if (listener != null) {
                                    listener.onError(type, message);
                                }
                            }

                            @Override
                            public void onResponse(String response, int statusCode) {
                                // If the reply has a non-blank auto_replies field, it is also
                                // turned into a local message: its text is copied to content, and
                                // the whole reply becomes result inside an envelope with code 0,
                                // msg success, resultIsSuccess true and payload_type
                                // auto_reply_body, which is dispatched under the source http.
                                // Example: a reply {"auto_replies":"Hi"} is dispatched with result
                                // {"auto_replies":"Hi","content":"Hi"}.
                                if (response != null) {
                                    try {
                                        JSONObject responseJson = new JSONObject(response);
                                        String autoReplies = responseJson.optString("auto_replies");
                                        if (!StringUtils.isBlank(autoReplies)) {
                                            responseJson.put("content", autoReplies);
                                            JSONObject finalJson = new JSONObject();
                                            finalJson.put("code", 0);
                                            finalJson.put("msg", "success");
                                            finalJson.put("resultIsSuccess", true);
                                            finalJson.put("payload_type", "auto_reply_body");
                                            finalJson.put("result", responseJson);
                                            String finalMsgJsonStr = finalJson.toString();
                                            LogFacade.debugObject(finalMsgJsonStr);
                                            MessageDispatcher.getInstance().dispatchMessage("http", finalMsgJsonStr);
                                        }
                                    } catch (JSONException e) {
                                        // A reply that is not a JSON object only skips the
                                        // dispatch; the listener below still gets the raw reply.
                                        e.printStackTrace();
                                    }

                                }
                                // The listener always receives the unmodified reply text and
                                // status code, after any dispatch has run.
                                if (listener != null) {
                                    listener.onResponse(response, statusCode);
                                }
                            }
                        }));
    }


    /**
     * 获取任务协助消息
     */
    public void fetchTaskNews(String token, String vin, String questId, final ApiCallback listener) {
        // Plain GET with vin and quest_id as query parameters; no timeout is set on it.
        OkHttpManager.getInstance().get().url(ApiConfig.getInstance().getTaskNewsUrl()).addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json")
                .addParams("vin", vin).addParams("quest_id", questId)
                .build().execute(new MyStringCallback(listener));
    }

    /**
     * 查询历史问题详情內容
     */

    public void fetchQuestDetail(String token, String vin, int page, int pageSize, final ApiCallback listener) {

        // vin goes into both the path and the query. page and page_size are sent unchanged, with
        // no default for negative values.
        OkHttpManager.getInstance().get().url(ApiConfig.getInstance().getQuestDetailUrl() + "/" + vin).addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json").addParams("vin", vin).addParams("page", String.valueOf(page))
                .addParams("page_size", String.valueOf(pageSize)).build().execute(new MyStringCallback(listener));
    }

    /**
     * 对协助区的评价接口
     */
    public void submitQuestEvaluation(String token, Long questId, String content, List<String> imageUrls, Long localId, int star, final ApiCallback listener) {
        // Builds the evaluation body. image_url is always an array, empty for a null or empty
        // list, and localId is sent as time. A JSONException is only printed, and the partly built
        // body is still sent.
        JSONObject json = new JSONObject();
        JSONArray picJsonArray = new JSONArray();
        try {

            if (imageUrls != null && imageUrls.size() > 0) {
                for (String picUrl : imageUrls) {
                    picJsonArray.put(picUrl);
                }
            }
            json.put("content", content);
            json.put("quest_id", questId);
            json.put("content", content);
            json.put("image_url", picJsonArray);
            json.put("star", star);
            json.put("time", localId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManager.getInstance().postString().url(ApiConfig.getInstance().getQuestEvaluationUrl())
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json").content(json.toString()).mediaContentType("application/json; charset=utf-8")
                .build().execute(new MyStringCallback(listener));
    }

    /**
     * 提交评价
     */
    public void submitAppScore(String vin, String appName, int score, String content, String appId, String appVersion, final ApiCallback listener) {
        // vin, appName and score are always sent. content, appId and appVersion are left out when
        // they are null or empty, because TextUtils.isEmpty treats both as empty.
        JSONObject json = new JSONObject();
        try {
            json.put("vin", vin);
            json.put("appName", appName);
            json.put("score", score);
            if (!TextUtils.isEmpty(content))
                json.put("content", content);
            if (!TextUtils.isEmpty(appId))
                json.put("appId", appId);
            if (!TextUtils.isEmpty(appVersion))
                json.put("appVersion", appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other requests here, this one carries no Authorization header.
        OkHttpManager.getInstance().postString().url(ApiConfig.getInstance().getAppScoreUrl()).content(json.toString())
                .mediaContentType("application/json; charset=utf-8").build().execute(new MyStringCallback(listener));
    }
}
