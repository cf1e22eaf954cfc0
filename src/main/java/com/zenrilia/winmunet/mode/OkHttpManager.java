/*
 * Sends JSON POST requests and multipart image uploads through OkHttp, then reads the service's
 * JSON envelope (errorCode, errorMessage, extMessage, apiCode, status, body) and hands the result
 * to an IHttpRequest listener on the main thread via HandlerUtil.postMain. Every call is
 * asynchronous: the request is enqueued, OkHttp's callback thread runs onRespose, and the listener
 * is invoked later. The listener field is shared by all calls on one instance, and any call that
 * passes a non-null listener replaces it for later calls as well. The JSON client is built on
 * first use and reused.
 */
package com.zenrilia.winmunet.mode;

import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.util.HandlerUtil;
import com.zenrilia.winmunet.util.JsonRSAUtils;
import com.zenrilia.winmunet.util.LogUtil;
import com.zenrilia.winmunet.util.LoggerInterceptor;
import com.zenrilia.winmunet.util.PrintUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpManager {
    private static String TAG = "OkHttpManager";
    /**
     * Media type of every JSON request body built by postHttp.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpManager() {

    }

    /**
     * The listener given here gets every callback from this instance until a postHttp overload
     * passes a different non-null one.
     */
    public OkHttpManager(IHttpRequest iHttpRequest) {
        this.iHttpRequest = iHttpRequest;
    }

    /**
     * Built lazily by the first JSON post and reused afterwards; upImage builds its own client and
     * never touches this one.
     */
    public OkHttpClient client;
    private IHttpRequest iHttpRequest;
    /**
     * Private and never reassigned, so it stays true and every branch guarded by !isPublice is
     * skipped.
     */
    private boolean isPublice = true;


    /**
     * Passes a null listener, so whatever listener is already stored keeps receiving the result.
     */
    public void postHttp(final String url, String json, String access_token, int encryptType) {
        postHttp(url, json, access_token, encryptType, null);
    }

    /**
     * A non-null listener is stored in the field rather than bound to this one call, so it also
     * receives the results of later calls that pass none.
     */
    public void postHttp(final String url, String json, String access_token, int encryptType, IHttpRequest iHttpRequest) {
        if (iHttpRequest != null)
            this.iHttpRequest = iHttpRequest;
        LogUtil.i(TAG, "postHttp:url= " + url + ",encryptType=" + encryptType);
        // This check only logs; the request is still sent with the requested encryptType.
        if (Configs.getInstance().getAesKey().equals("") && encryptType == 2) {
            LogUtil.e("SDK probably  init failed,beacuse aesKey is null");
        }
        postHttp(url, json, true, access_token, encryptType);
    }


    /**
     * Returns as soon as the call is enqueued; the outcome reaches the listener only through the
     * callbacks below.
     */
    public void postHttp(final String url, String json, boolean isAnimotion, String access_token, int encryptType) {
        RequestBody body = RequestBody.create(JSON, json);

        // the token itself is not written to the logs
        String maskedToken = access_token == null ? "null" : "***";
        PrintUtil.printLog("\n" + url + "\nAccess_token:\n" + maskedToken + "\n\n" + json + "\n\n");
        LogUtil.d(TAG, "\n" + url + "\nAccess_token:[" + maskedToken + "]\n\n" + json + "\n\n");
        LogUtil.d(TAG, body.toString());
        final Request request;
        try {
            // OkHttp's addHeader rejects a null value, so a missing token is sent as an empty
            // Access_token header.
            if (access_token == null) {
                access_token = "";
            }
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Context-Type", "application/json charset=utf-8")
                    .addHeader("Access_token", access_token)
                    .post(body)
                    .build();
        } catch (Exception e) {
            // For example, a malformed url makes Request.Builder.url throw; the method then
            // returns without any listener callback.
            e.printStackTrace();
            return;
        }
        if (null == client) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);

            // Added only when this shared client is first built, so every later JSON post goes
            // through the same interceptor.
            builder.addInterceptor(new LoggerInterceptor(null));
            client = builder.build();
        }
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i(TAG, "onFailure: " + e.toString());
                // Transport errors such as timeouts or refused connections reach the listener as
                // code 1001, posted to the main thread.
                HandlerUtil.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (iHttpRequest != null) {
                            iHttpRequest.onRequestFailure(1001, "网络请求Failure");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // JSON posts always decode with the encryption flag set to true and the caller's
                // encryptType.
                OkHttpManager.this.onRespose(call, response, true, encryptType, url);
            }
        };
        client.newCall(request).enqueue(callback);
    }

    /**
     * Shared by postHttp and upImage; upImage passes encryption false and type 3.
     */
    private void onRespose(Call call, Response response, Boolean encryption, int encryptTypes, final String url) throws IOException {
        // For a non-2xx HTTP status the listener gets code 1000 first, and the response is closed
        // before the exception stops the envelope parsing below.
        if (!response.isSuccessful()) {
            HandlerUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    if (iHttpRequest != null) {
                        iHttpRequest.onRequestFailure(1000, "网络请求异常");

                    }
                }
            });
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // The body can be read only once, so the raw text is kept for both the envelope parse and
        // getBody.
        final String reponseStrEncry = response.body().string();

        try {
            final JSONObject jsonObjectAll = new JSONObject(reponseStrEncry);
            // A missing errorCode defaults to "0", and missing extMessage or apiCode fall back to
            // errorMessage; e.g. {"status":"SUCCEED","errorMessage":"x"} gives apiCode "x".
            String errorCode =
                    jsonObjectAll.optString("errorCode", "0");
            final String errorMessage = jsonObjectAll.optString("errorMessage", "");
            String extMessage = jsonObjectAll.optString("extMessage", errorMessage);
            final String apiCode = jsonObjectAll.optString("apiCode", errorMessage);

            final String status = jsonObjectAll.optString("status");
            // optString yields "" for an absent key, so the body test below never fails and
            // success is decided by status ending in "SUCCEED".
            final String body = jsonObjectAll.optString("body");

            LogUtil.d(TAG, "onResponse: " + url + "\nstatus=" + status + "\nerrorCode=" + errorCode + "\nerrorMessage=" + errorMessage + "\nextMessage=" + extMessage + "\napiCode=" + apiCode);
            if (!isPublice) {
                if (extMessage == null || extMessage.equals("")) {
                    extMessage = "null";
                }

            }

            // Without a listener nothing is decoded or posted.
            if (iHttpRequest != null) {
                int code = -100;
                try {
                    // A non-numeric errorCode such as "abc" leaves code at -100, and the result is
                    // still delivered with that code.
                    code = Integer.parseInt(errorCode);
                    analysisCode(code);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
                if (status.endsWith("SUCCEED") && body != null) {

                    // Uses the full raw response text, not the body field read above.
                    final String responseMsg = JsonRSAUtils.getBody(reponseStrEncry, 1, encryption, encryptTypes);
                    LogUtil.d(TAG, "responseMsg: " + responseMsg);
                    JSONObject mRequestresponse = new JSONObject();

                    if (!isPublice) {
                        mRequestresponse.put("placeholder", "placeholder");
                    }
                    // Suffixes are tested in order: queryBindList parses the text as an object,
                    // sdkAuth or appKey/aesKey put the text into the message and leave the object
                    // empty, personalConfig/own/list wraps it as {"configs":...}, getShortToken
                    // wraps it as {"data":...}, and anything else is parsed unless it equals
                    // "nullbody".
                    if (apiCode.endsWith("queryBindList")) {
                        mRequestresponse = new JSONObject(responseMsg);
                    } else if (apiCode.endsWith("sdkAuth") || apiCode.endsWith("appKey/aesKey")) {
                        extMessage = responseMsg;

                    } else if (apiCode.endsWith("personalConfig/own/list")) {
                        mRequestresponse = new JSONObject("{\"configs\":" + responseMsg + "}");
                    } else if (apiCode.endsWith("v1/appVehicle/getShortToken")) {
                        mRequestresponse = new JSONObject().put("data", responseMsg);
                    } else {
                        if (!"nullbody".equals(responseMsg)) {
                            mRequestresponse = new JSONObject(responseMsg);
                        }

                    }
                    PrintUtil.printLog("onResponse:\nurl= " + url + "\n" + mRequestresponse);
                    // Copied into final locals so the main-thread Runnable can capture the values
                    // current at this point.
                    final int finalCode = code;
                    final String finalExtMessage = extMessage;
                    final JSONObject finalMRequestresponse = mRequestresponse;

                    HandlerUtil.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (iHttpRequest != null) {
                                iHttpRequest.onRequestonResponse(finalCode, finalExtMessage, finalMRequestresponse);
                            }
                        }
                    });
                } else {
                    // Any status not ending in "SUCCEED" is reported as a failure carrying the
                    // parsed code and extMessage.
                    LogUtil.d(TAG, "请求失败onRequestFailure:code= " + code + ",extMessage=");
                    PrintUtil.printLog("onRequestFailure:\nurl= " + url + "\n" + extMessage);
                    final int finalCode = code;
                    final String finalExtMessage = extMessage;
                    HandlerUtil.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (iHttpRequest != null) {
                                iHttpRequest.onRequestFailure(finalCode, finalExtMessage);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A parse or decode error reaches the listener as code 1000, as a non-2xx status does,
            // and then clears the listener, so later calls on this instance report nothing until a
            // listener is passed again.
            e.printStackTrace();
            final IHttpRequest listener = iHttpRequest;
            HandlerUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRequestFailure(1000, "网络请求异常");
                    }
                }
            });
            iHttpRequest = null;
        }
    }


    /**
     * Each upload builds a new client with 30-second timeouts and reports through the current
     * listener field.
     */
    public void upImage(final String url, String access_token, String fkey, File file) {
        LogUtil.d("url=" + url);
        // As in postHttp, a missing token is sent as an empty Access_token header.
        if (access_token == null) {
            access_token = "";
        }
        // The part is always labelled image/png and named image.png, whatever the file holds.
        RequestBody req_body = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fkey, "image.png", req_body)
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Access_token", access_token)
                .post(requestBody)
                .build();


        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new LoggerInterceptor(null));
        OkHttpClient okHttpClient = builder.build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i(TAG, "onFailure: " + e.toString());

                HandlerUtil.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (iHttpRequest != null) {
                            iHttpRequest.onRequestFailure(1001, "网络请求Failure");
                        }
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpManager.this.onRespose(call, response, false, 3, url);


            }

        };
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Only logs a fixed message for the listed codes (error level for 500 to 505, info for 200 and
     * 600) and leaves the control flow unchanged.
     */
    private void analysisCode(int errorCode) {
        if (errorCode == 500){
            LogUtil.e(TAG,"服务异常");
        }else if (errorCode == 501){
            LogUtil.e(TAG,"参数异常");
        }else if (errorCode == 502){
            LogUtil.e(TAG,"业务异常");
        }else if (errorCode == 503){
            LogUtil.e(TAG,"解密异常");
        }else if (errorCode == 504){
            LogUtil.e(TAG,"TOKEN 过期");
        }else if (errorCode == 505){
            LogUtil.e(TAG,"初始化RAS异常");
        }else if (errorCode == 200){
            LogUtil.i(TAG,"网络请求成功");
        }else if (errorCode == 600){
            LogUtil.i(TAG,"车联网服务到期，请续费");
        }
    }

    /**
     * Runs synchronously with no network call: newlines and no-break spaces are stripped first,
     * then the text is passed to getBody with encryption true and type 2.
     */
    public String getDecryptData(String reponseStr) {
        reponseStr = reponseStr.replaceAll("\\n", "").replaceAll("\u00a0\u00a0\u00a0\u00a0", "").replaceAll("\u00a0", "");
        return JsonRSAUtils.getBody(reponseStr, 1, true, 2);
    }

}
