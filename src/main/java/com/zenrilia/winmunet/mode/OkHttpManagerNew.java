/*
 * A Handler-based variant of the JSON POST flow: results are sent as android Messages whose what
 * is the parsed errorCode (or 1000 for HTTP failures and unreadable responses, 1001 for transport
 * failures), with extMessage, apiCode and the response JSON text in the Message's Bundle. It can
 * be used as a lazily created singleton, where a Handler must first be attached through
 * setHandler, or as a separate object built with a Handler. The handler and client fields are
 * shared by every call on an object. Messages are sent from OkHttp's callback thread and handled
 * on the Handler's own looper.
 */
package com.zenrilia.winmunet.mode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.util.JsonRSAUtils;
import com.zenrilia.winmunet.util.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpManagerNew {
    private static final int RESPONSE_ERROR = 0;
    /**
     * Built from OkHttpManager, so both classes log under the same tag.
     */
    private static String TAG = OkHttpManager.class.getSimpleName();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed object.
     */
    private static volatile OkHttpManagerNew instance = null;

    /**
     * Never reassigned, so the !isPublice branches below do not run.
     */
    private boolean isPublice = true;//是否是公版
    /**
     * Not used: each postHttp call builds and enqueues a request of its own.
     */
    private Request request;
    private Handler handler;

    private OkHttpManagerNew() {

    }

    /**
     * The singleton starts with no Handler, and results are dropped until setHandler supplies one.
     */
    public static OkHttpManagerNew getInstance(){
        if (instance == null){
            synchronized (OkHttpManager.class){
                if (instance == null){
                    instance = new OkHttpManagerNew();
                }
            }
        }
        return instance;
    }

    /**
     * Creates an object separate from the singleton, with its own client and request fields.
     */
    public OkHttpManagerNew(Handler handler){
        this.handler = handler;
    }

    public OkHttpClient client;

    /**
     * Returns this object, so that a chained postHttp reaches the Handler just set.
     */
    public OkHttpManagerNew setHandler(Handler handler) {
        this.handler = handler;
        return  this;
    }

    public void postHttp(final String url,String json,String access_token,int encryptType){
        // Only logs; the request is still sent.
        if (Configs.getInstance().getAesKey().equals("") && encryptType == 2) {
            LogUtil.e("SDK probably  init failed,beacuse aesKey is null");
        }
        postHttp(url, json, true, access_token, encryptType);
    }

    /**
     * keyType is passed straight to JsonRSAUtils.getBody when the response is decoded.
     */
    public void postHttp(final String url,String json,boolean isAnimotion,String access_token,int keyType){
        RequestBody requestBody = RequestBody.create(JSON, json);
        Request request;

        try {
            if (isAnimotion){
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Context-Type","application/json charset=utf-8")
                        .addHeader("Access_token",access_token)
                        .post(requestBody)
                        .build();
            }else {
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Context-Type","application/json charset=utf-8")
                        .addHeader("Access_token",access_token)
                        .post(requestBody)
                        .build();
            }

        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        LogUtil.d("json",url+"---"+json);

        // Created once per object; unlike OkHttpManager, it has no interceptor and a 30-second
        // read timeout.
        if (client == null){
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10,TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .build();
        }
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LogUtil.i(TAG,"onFailure: "+e.toString());
                if (handler != null){
                    // A transport failure sends what 1001 and obj "onFailure", with no Bundle.
                    Message message = handler.obtainMessage();
                    message.what = 1001;
                    message.obj = "onFailure";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx HTTP status sends what 1000 with fixed Bundle text, and the response is
                // closed before the throw skips the parsing below.
                if (!response.isSuccessful()) {

                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = 1000;
                        message.obj = "onResponse";
                        Bundle bundle = new Bundle();
                        bundle.putString("info","onResponse is not successful");
                        bundle.putString("response","onResponse is not successful");
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String responseStrEncry = response.body().string();
                try {
                    JSONObject jsonObjectAll = new JSONObject(responseStrEncry);
                    // Defaults match OkHttpManager: errorCode "0", and extMessage and apiCode fall
                    // back to errorMessage.
                    String errorCode =
                            jsonObjectAll.optString("errorCode", "0");
                    String errorMessage = jsonObjectAll.optString("errorMessage", "");
                    String extMessage = jsonObjectAll.optString("extMessage",errorMessage);
                    String apiCode = jsonObjectAll.optString("apiCode",errorMessage);

                    LogUtil.d(TAG,"onResponse: errorCode="+errorCode);
                    LogUtil.d(TAG,"onResponse: errorMessage="+errorMessage);
                    LogUtil.d(TAG,"onResponse: extMessage="+extMessage);
                    LogUtil.d(TAG,"onResponse: apiCode="+apiCode);
                    if (!isPublice){
                        if (extMessage == null || extMessage.equals("")){
                            extMessage = "null";
                        }

                    }

                    // Without a Handler the response is not decoded.
                    if (handler != null){
                        int code = -100;
                        try {
                            // A non-numeric errorCode leaves code at -100, which then becomes
                            // message.what.
                            code = Integer.parseInt(errorCode);
                            analysisCode(code);
                        }catch (Exception e){
                            LogUtil.e(TAG,e.toString());
                        }

                        // No status check is made here, so every parseable response is decoded and
                        // sent, whether it succeeded or failed.
                        String responseMsg = JsonRSAUtils.getBody(responseStrEncry, 1, true, keyType);
                        LogUtil.d(TAG,"apiCode="+apiCode);
                        JSONObject mRequestresponse = new JSONObject();
                        if (!isPublice){
                            mRequestresponse.put("placeholder","placeholder");
                        }
                        // Only queryBindList and sdkAuth or appKey/aesKey are special-cased; other
                        // apiCodes go through the generic parse, and "nullbody" leaves the object
                        // empty.
                        if (apiCode.endsWith("queryBindList")){
                            mRequestresponse = new JSONObject(responseMsg);
                        }else if (apiCode.endsWith("sdkAuth") || apiCode.endsWith("appKey/aesKey")){
                            extMessage = responseMsg;
                        }else {
                            if (!"nullbody".equals(responseMsg)){
                                mRequestresponse = new JSONObject(responseMsg);
                            }
                        }
                        if (handler != null){
                            // The receiver tells success from failure only by what; the Bundle
                            // holds info, apiCode and the response object as a string.
                            Message message = handler.obtainMessage();
                            message.what = code;
                            message.obj = "onResponse";
                            Bundle bundle = new Bundle();
                            bundle.putString("info",extMessage);
                            bundle.putString("apiCode",apiCode);
                            bundle.putString("response",mRequestresponse.toString());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }

                }catch (Exception e){
                    // A parse or decode error sends what 1000, as a non-2xx status does.
                    e.printStackTrace();
                    if (handler != null){
                        handler.sendMessage(handler.obtainMessage(1000, "onResponse"));
                    }
                }
            }
        };
        client.newCall(request).enqueue(callback);
    }

    /**
     * Same code-to-log mapping as OkHttpManager except that 600 is not handled here; it only logs.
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
        }
    }
}
