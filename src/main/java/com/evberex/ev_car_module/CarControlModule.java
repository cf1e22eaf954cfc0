/*
 * Bridges a JavaScript page to a remote vehicle-control SDK and to push binding, map navigation,
 * payments and permission checks, with each public method exposed as a uni-app module call. Almost
 * every call follows the same path: it parses the options into a CarControlRequestBody, calls one
 * JTRemoteManager operation with an IHttpRequest listener, and sends the outcome to the
 * UniJSCallback as a JSON string through dealListenerSuccess or dealListenerFailure. init is the
 * only code here that passes the phone number and app keys to JTRemoteManager.getInstance, and it
 * runs only from the login entry points; every other method uses the one-argument getInstance.
 * Shared state is the static login fields in CarControlConfig that code login fills, and the two
 * RxBus subscriptions that payment and event registration replace on every call.
 */
package com.evberex.ev_car_module;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.quinoxless.IInitCallback;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.blankj.utilcode.util.AppUtils;
import com.evberex.ev_car_module.common.CarControlConfig;
import com.evberex.ev_car_module.model.CarControlErrorResBody;
import com.evberex.ev_car_module.model.CarControlRequestBody;
import com.evberex.ev_car_module.model.CarLoginRes;
import com.evberex.ev_car_module.pay.CloudPayActivity;
import com.evberex.ev_car_module.utils.ALipayEvent;
import com.evberex.ev_car_module.utils.AddressMapBean;
import com.evberex.ev_car_module.utils.AddressMapDialog;
import com.evberex.ev_car_module.utils.CallbackEvent;
import com.evberex.ev_car_module.utils.CloudpayEvent;
import com.evberex.ev_car_module.utils.RxBus;
import com.evberex.iCarProdAndroid.MyApplication;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.mpaas.mps.adapter.api.MPPush;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrilia.winmunet.bean.FenceInfo;
import com.zenrilia.winmunet.bean.PageInfos;
import com.zenrilia.winmunet.bean.Product;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.manager.JTRemoteManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CarControlModule  extends UniModule {
    /**
     * Log tag used by every log line in this module, so filtering on it shows all request
     * outcomes.
     */
    private static final String TAG = "ICar_CarControlManager";
    /**
     * Current payment-result subscription, shared by sendPayRequest and sendCloudPayRequest.
     * Starting either payment cancels whatever listener the other one, or an earlier call of the
     * same method, left here.
     */
    Subscription subscribe;
    /**
     * Subscription created by registerUniCallback. Each registration cancels the previous one, so
     * only the most recently registered JS callback receives CallbackEvents.
     */
    Subscription uniCallbackSubscribe;
    /**
     * Counter used around QuinoxlessFramework.init inside init. init sets it back to zero before
     * returning, so no count carries over from one init call to the next.
     */
    private int retryCount = 0;


    /**
     * 监听器调用失败，例如 输入参数错误、网络出错等
     *
     * @param methodName 方法名称
     * @param code       结果码
     * @param message    结果描述
     * @param callback
     */
    private void dealListenerFailure(String methodName, int code, String message, UniJSCallback callback) {
        // The error reply always has success false and carries the SDK's own code and message.
        // fastjson serializes it, so the JS side gets a string whose field names come from
        // CarControlErrorResBody.
        CarControlErrorResBody errResBody = new CarControlErrorResBody(false, code, message);
        String errResBodyStr = JSON.toJSONString(errResBody);
        // Failures are logged with their full body. Successes are logged only by method name.
        Log.e(TAG, methodName + ", 失败 : " + errResBodyStr);
        // With a null callback only the log line is written and no reply is sent.
        if (callback != null) {
            callback.invoke(errResBodyStr);
        }
    }

    /**
     * 监听器调用成功
     *
     * @param methodName 方法名称
     * @param resBody    返回数据
     * @param callback
     */
    private void dealListenerSuccess(String methodName, JSONObject resBody, UniJSCallback callback) {
        // A null SDK payload still counts as success, and the JS side receives the literal
        // {"success": true}. As a result every success reply from this helper carries a success
        // flag.
        if (resBody == null) {
            Log.d(TAG, methodName + ", 成功 : " + null);
            if (callback != null) {
                callback.invoke("{\"success\": true}");
            }
        } else {
            // A success key the SDK already set is left as it is, and only a missing one is added
            // as true. For example, {"list":[]} becomes {"list":[],"success":true}. The SDK's own
            // JSONObject is changed in place.
            if (!resBody.has("success")) {
                try {
                    resBody.put("success", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // 返回数据可能含有token、操作码，不写入日志
            Log.d(TAG, methodName + ", 成功");
            if (callback != null) {
                // org.json toString gives compact JSON text, which is what the uni callback
                // receives.
                callback.invoke(resBody.toString());
            }
        }
    }
    /**
     * 初始化sdk
     *
     * @param context
     * @param body 请求体
     */
    private void init(Context context,CarControlRequestBody body,UniJSCallback callback){
        // QuinoxlessFramework.init runs first, before the push SDK and the vehicle SDK are set up
        // below.
        try{
            QuinoxlessFramework.init();
        }catch (Exception e){
            if(retryCount < 3){
                // A second failure is caught too, so that the login still starts.
                try{
                    QuinoxlessFramework.init();
                }catch (Exception retryFailure){
                    retryFailure.printStackTrace();
                }
                retryCount++;
            }
        }
        retryCount = 0;
        // Push initialisation uses the application context from MyApplication, not the page
        // context passed in.
        MPPush.init(MyApplication.appContext);
        Log.d(TAG,  "初始化mpaas：QuinoxlessFramework.init");
        try {
            // Supplies the caller's phone number and the release app id and secret from
            // CarControlConfig to JTRemoteManager. No other method in this module passes these
            // values.
            JTRemoteManager.getInstance(context,
                            body.getPhone(),
                            CarControlConfig.APP_ID_RELEASE,
                            CarControlConfig.SECRET_KEY_RELEASE);
            // setEnvironmentMode(false) is applied right after, through the one-argument
            // getInstance that the rest of the module uses.
            JTRemoteManager.getInstance(context).setEnvironmentMode(false);
        } catch (Exception e) {
            Log.e(TAG, "初始化失败：" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * 1、SDK初始化：使用手机号&密码
     *
     */
    @UniJSMethod(uiThread = false)
    public void initStartSdk(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        // methodName labels the fromJson parse, the log lines and the error replies; nothing
        // dispatches on it.
        String methodName = "手机号密码登录";
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // init runs synchronously before userLogin, so the manager has already been given this
        // phone number when the login request goes out.
        init(mUniSDKInstance.getContext(),body,callback);
        // The phone and password come from the parsed options and the third argument is an empty
        // string. Both outcomes are routed through the shared helpers, so JS always receives a
        // JSON string.
        JTRemoteManager.getInstance(mUniSDKInstance.getContext()).userLogin(body.getPhone(), body.getPassWord(), "", new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }

    /**
     * 2、sdkAuth授权
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void sdkAuthWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "sdkAuth授权";
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Runs the same init as password login, then authenticates a userId and token that the
        // caller already holds.
        init(mUniSDKInstance.getContext(),body,callback);
        // The argument order is userId first, then token. codeloginWithPhone makes the same
        // authenticationSDK call, but with the static CarControlConfig values.
        JTRemoteManager.getInstance(mUniSDKInstance.getContext()).authenticationSDK(body.getUserId(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    @UniJSMethod(uiThread = false)
    public void bindmPaasPushMemberNo(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        // Binds a member number to the push channel. MPPush.bind returns its result directly
        // instead of through a listener, so the reply is sent before this method returns.
        String methodName = "mPaas绑定客户号";
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The member number comes from the options; the push token is a constant from
        // CarControlConfig.
        ResultPbPB bindResult = MPPush.bind(mUniSDKInstance.getContext(), body.getMemberNo(), CarControlConfig.MPPush_TOKEN);
        // A null result is reported as failure with code 0. A bind that returns success false also
        // uses code 0, so JS has to read the message to tell the two cases apart.
        if(bindResult == null){
            dealListenerFailure(methodName, 0, "bindResult是null", callback);
            return;
        }
        if(bindResult.success){
            // A successful bind passes a null payload, so JS receives {"success": true}.
            dealListenerSuccess(methodName, null, callback);
        }else{
            dealListenerFailure(methodName, 0, bindResult.message, callback);
        }
    }
    /**
     * 1、查询车辆绑定列表
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryVehicleListWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "查询车辆绑定列表";
        // This query does not call init. It works on whatever JTRemoteManager state an earlier
        // login or auth call left.
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // queryBindList needs the userId and token returned by an earlier login.
        JTRemoteManager.getInstance(context).queryBindList(body.getUserId(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 2、发送短信获取验证码
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void sendMsgWithPhone(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "发送短信获取验证码";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The literal "SETPCODE" is the purpose argument for sendMsg. sendMsgLoginPhoneNumber
        // sends the same call with "MESSAGELOGIN".
        JTRemoteManager.getInstance(context).sendMsg(body.getPhone(), "SETPCODE", new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 3、发送短信登录验证码
     *
     * @param options    请求体参数
     */
    @UniJSMethod(uiThread = false)
    public void sendMsgLoginPhoneNumber(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "短信验证码";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // SMS login starts here, so init runs before the code is requested and the manager is
        // given this phone number.
        init(mUniSDKInstance.getContext(),body,callback);
        // Same sendMsg call as sendMsgWithPhone, but with the "MESSAGELOGIN" purpose.
        JTRemoteManager.getInstance(context).sendMsg(body.getPhone(), "MESSAGELOGIN", new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 验证码登录接口
     *
     * @param options    请求体参数
     */
    @UniJSMethod(uiThread = false)
    public void codeloginWithPhone(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "验证码登录";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // When isSendSmsCode is true, init is skipped and the SDK state comes from an earlier
        // init, such as the one sendMsgLoginPhoneNumber runs. Otherwise init runs here first.
        if(!body.isSendSmsCode()){
            init(mUniSDKInstance.getContext(),body,callback);
        }
        // The phone, the SMS check code and the token are passed in that order. The success
        // listener chains a second request.
        JTRemoteManager.getInstance(context).userLoginByCode(body.getPhone(), body.getCheckCode(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                // Each of userId, token and pcode overwrites its static CarControlConfig value
                // only when it is non-empty. optString returns "" for a missing key, so a reply
                // without pcode keeps the pcode from the previous login.
                String userId = data.optString("userId");
                if(!userId.isEmpty())
                    CarControlConfig.USER_ID = userId;
                String token = data.optString("token");
                if(!token.isEmpty())
                    CarControlConfig.ACCESS_TOKEN = token;
                String pcode = data.optString("pcode");
                if(!pcode.isEmpty())
                    CarControlConfig.PCODE = pcode;
                // The login reply goes to JS first. authenticationSDK is then chained with the
                // stored userId and token, and its outcome goes to the same callback, so one JS
                // call can produce two replies. The first keeps the callback alive (a plain invoke
                // releases it), so that the second reaches JS too.
                dealListenerSuccess(methodName, data, new UniJSCallback() {
                    @Override
                    public void invoke(Object reply) {
                        callback.invokeAndKeepAlive(reply);
                    }

                    @Override
                    public void invokeAndKeepAlive(Object reply) {
                        callback.invokeAndKeepAlive(reply);
                    }
                });
                JTRemoteManager.getInstance(mUniSDKInstance.getContext()).authenticationSDK(CarControlConfig.USER_ID, CarControlConfig.ACCESS_TOKEN, new IHttpRequest() {
                    @Override
                    public void onRequestonResponse(int code, String message, JSONObject data) {
                        // The auth reply is rebuilt from the static CarControlConfig values, not
                        // from the auth response data. JS therefore receives pcode, token and
                        // userId in one object.
                        CarLoginRes carLoginRes = new CarLoginRes();
                        carLoginRes.setPcode(CarControlConfig.PCODE);
                        carLoginRes.setToken(CarControlConfig.ACCESS_TOKEN);
                        carLoginRes.setUserId(CarControlConfig.USER_ID);
                        // The auth reply is labelled as sdkAuth rather than as code login, so logs
                        // show which step answered.
                        dealListenerSuccess("sdkAuth授权", CarLoginRes.toJSONObject(carLoginRes), callback);
                    }
                    @Override
                    public void onRequestFailure(int errorCode, String errorMsg) {
                        // An auth failure uses the sdkAuth label too, which keeps it apart from a
                        // failure of the code login itself.
                        dealListenerFailure("sdkAuth授权", errorCode, errorMsg, callback);
                    }
                });
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 4、设置操作码
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void setPcodeWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "设置操作码";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // setPcode takes the new pcode, the userId, the SMS check code and the token, in that
        // order.
        JTRemoteManager.getInstance(context).setPcode(body.getpCode(), body.getUserId(), body.getCheckCode(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }

    @UniJSMethod(uiThread = false)
    public void navAlert(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        // The dialog uses the uni instance context, and its button handlers are the only path to
        // the callback.
        Context context = mUniSDKInstance.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前车辆电量无法顺利到达目的地，是否需要为您导航至最近的充电站？");
        // Confirm passes a null payload, so JS receives {"success": true}.
        builder.setPositiveButton("确定", (dialog, which) -> dealListenerSuccess("导航确认弹窗", null, callback));
        // Cancel is reported as a failure with code 0 and an empty message. Dismissing the dialog
        // without a button sends no reply, because no cancel listener is set.
        builder.setNegativeButton("取消", (dialog, which) -> dealListenerFailure("导航确认弹窗", 0, "", callback));
        builder.show();
    }

    @UniJSMethod(uiThread = false)
    public void navigationGps(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        Context context = mUniSDKInstance.getContext();
        // Only map apps that getAddressList detects are offered.
        List<AddressMapBean> mapList = getAddressList(options);
        // With no detected app, a long toast is shown and the method returns without invoking
        // callback.
        if(mapList.isEmpty()) {
            Toast.makeText(context, "未安装地图软件",Toast.LENGTH_LONG).show();
            return;
        }
        // AddressMapDialog receives the prebuilt label and URI pairs.
        new AddressMapDialog(context, mapList).show();
    }

    /**
     * Builds one navigation entry per detected map app, in a fixed order, pairing a display label
     * with a deep-link URI. The URI is built from the destination fields in options and, for the
     * baidumap entry, an optional waypoint. Values are concatenated as given, without encoding.
     */
    private List<AddressMapBean> getAddressList(com.alibaba.fastjson.JSONObject options) {
        String latitude = options.getString("latitude");//终点纬度
        String longitude = options.getString("longitude");//终点经度
        String address = options.getString("address");//终点简略地址
        String pointLatitude = options.getString("pointLatitude");//途经点纬度
        String pointLongitude = options.getString("pointLongitude");//途经点经度
        String pointAddress = options.getString("pointAddress");//途经点简略地址
        List<AddressMapBean> mapList = new ArrayList<>();

        //判断高德app包名数据文件是否存在
        if (new File("/data/data/com.autonavi.minimap").exists()) {
            // The androidamap URI carries the destination name as poiname and the coordinates as
            // lat and lon parameters.
            mapList.add(new AddressMapBean("高德地图", "androidamap://navi?sourceApplication=com.evberex.iCarProdAndroid&poiname=" + address + "&lat=" + latitude + "&lon=" + longitude));
        }
        //判断百度app包名数据文件是否存在
        if (new File("/data/data/com.baidu.BaiduMap").exists()) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("baidumap://map/navi?coord_type=wgs84");
            strBuilder.append("&location=");
            strBuilder.append(latitude).append(",").append(longitude);
            String baiDuUrl;
            String baiDuName;
            // The waypoint is added only when all three waypoint fields are non-empty;
            // TextUtils.isEmpty treats null as empty. If any one is missing, the waypoint is
            // dropped and the plain label is used.
            if(!TextUtils.isEmpty(pointAddress) && !TextUtils.isEmpty(pointLongitude) && !TextUtils.isEmpty(pointLatitude)){
                // viaPoints is a hand-built JSON object holding a one-element array with name, lng
                // and lat as strings. The label then changes to show that the route includes the
                // waypoint.
                strBuilder.append("&viaPoints={\"viaPoints\":[{\"name\":\"").append(pointAddress).append("\"").append(",\"lng\":\"").append(pointLongitude).append("\"").append(",\"lat\":\"").append(pointLatitude).append("\"}]}");
                baiDuUrl = strBuilder.toString();
                baiDuName = "百度地图（支持途经点）";
            }else{
                baiDuUrl = strBuilder.toString();
                baiDuName = "百度地图";
            }
            mapList.add(new AddressMapBean(baiDuName, baiDuUrl));
        }
        //判断腾讯地图app包名数据文件是否存在
        if (new File("/data/data/com.tencent.map").exists()) {
            // The qqmap route uses type=drive. The destination coordinates go into tocoord as
            // "latitude,longitude", and the start is the current location.
            mapList.add(new AddressMapBean("腾讯地图", "qqmap://map/routeplan?type=drive&from=" + address + "&fromcoord=CurrentLocation&to=" + address + "&tocoord=" + latitude + "," + longitude + "&referer=YOUR_QQMAP_KEY"));
        }
        // List order follows the order of the checks, so the dialog always shows the apps in that
        // sequence.
        return mapList;
    }
    /**
     * 1、连接消息服务
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void startMessageServer(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        // This method runs on the UI thread, unlike the other methods in this module.
        String methodName = "启动消息服务";
        Context context = mUniSDKInstance.getContext();
        // The MQTT connect request, and with it the callback, happens only when no connection
        // exists. If already connected, callback is never invoked, but the push listeners below
        // are still installed.
        boolean connected = JTRemoteManager.getInstance(context).isConnectedMqtt();
        if (!connected) {
            CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
            // The connection is keyed by the vin and userId from the options.
            JTRemoteManager.getInstance(context).connectMqtt(body.getVin(), body.getUserId(), new IHttpRequest() {
                @Override
                public void onRequestonResponse(int code, String message, JSONObject data) {
                    dealListenerSuccess(methodName, data, callback);
                }

                @Override
                public void onRequestFailure(int errorCode, String errorMsg) {
                    dealListenerFailure(methodName, errorCode, errorMsg, callback);
                }
            });
        }
        // 车况推送
        JTRemoteManager.getInstance(context).setReceiveVerInfoMsgCallback(new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                Map<String, Object> param = new HashMap<>();
                param.put("body", data != null ? data.toString() : "");
                Log.d(TAG, "收到车况推送: " + (data != null ? data.toString() : ""));
                // Vehicle-status pushes reach the page as the global event vehicleInfoEvent, not
                // through the callback passed to this method.
                mUniSDKInstance.fireGlobalEventCallback("vehicleInfoEvent", param);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
            }
        });
        // 远控推送
        JTRemoteManager.getInstance(context).setReceiveRtcMsgCallback(new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                Map<String, Object> param = new HashMap<>();
                param.put("body", data != null ? data.toString() : "");
                Log.d(TAG, "收到远控推送: " + (data != null ? data.toString() : ""));
                // Remote-control results reach the page as the global event carControlResultEvent,
                // with the same body format as the status push.
                mUniSDKInstance.fireGlobalEventCallback("carControlResultEvent", param);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
            }
        });
    }
    /**
     * 2、断开连接mqtt
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void stopMessageServer(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "断开连接mqtt";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The disconnect reports no result, and callback is never invoked.
        JTRemoteManager.getInstance(context).disConnectMqtt();
    }
    /**
     * 3、查询车辆状态
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryVehStatuEVWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "查询车辆状况";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // queryVehStatusEV takes vin, then userId, then token. Other queries below take userId
        // before vin, so check the order when adding calls.
        JTRemoteManager.getInstance(context).queryVehStatusEV(body.getVin(), body.getUserId(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 4、用户查询车辆体检
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getVehicleMedicalCheckupWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "用户查询车辆体检";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // getVehicleMedicalCheckup takes userId first, then vin, the reverse of queryVehStatusEV.
        JTRemoteManager.getInstance(context).getVehicleMedicalCheckup(body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 5、驾驶行为分析行程列表
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getDriveBehaviorWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "驾驶行为分析行程列表";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Paging comes from pageIndex and pageSize in the options. The same PageInfos construction
        // is reused by every paged query in this module.
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        // The trip list is keyed by vin and token only; no userId is passed.
        JTRemoteManager.getInstance(context).getDriveBehavior(body.getVin(), pageInfos, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 6、驾驶行为详情查询
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getDriveBehaviorInfoWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "驾驶行为详情查询";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        // Trip details take the driveId from the options, together with the same paging object
        // used by the trip list.
        JTRemoteManager.getInstance(context).getDriveBehaviorInfo(body.getVin(), body.getDriveId(), pageInfos, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 7、驾驶行为分数排名
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void driveRankingWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "驾驶行为分数排名";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        // The score ranking takes userId, then vin, then paging.
        JTRemoteManager.getInstance(context).getBehaviourScore(body.getUserId(), body.getVin(), pageInfos, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 8、驾驶行为标签
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void driverTagWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "驾驶行为标签";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The behaviour tag request takes userId, vin and token, with no paging.
        JTRemoteManager.getInstance(context).getBehaviourTag(body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 9、车辆远程闭锁
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void actionLockWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "远程闭锁";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Lock and unlock share fortificationControl. The boolean true selects lock here, and
        // actionUnLockWithToken passes false.
        JTRemoteManager.getInstance(context).fortificationControl(body.getpCode(), body.getUserId(), body.getVin(), true, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 10、车辆远程开锁
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void actionUnLockWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "远程开锁";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The same call as actionLockWithToken, with false for unlock. Both need the pcode from
        // login or setPcodeWithToken.
        JTRemoteManager.getInstance(context).fortificationControl(body.getpCode(), body.getUserId(), body.getVin(), false, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 11、车辆远程寻车
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void actionFindVehicleWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "远程寻车";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // findCarControl takes the same pcode, userId, vin and token arguments as the other remote
        // commands, with no on/off flag.
        JTRemoteManager.getInstance(context).findCarControl(body.getpCode(), body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 12、近光灯
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void actionDippedHlightWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        String methodName = "近光灯";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // For dippedHlight, isOpen comes after the token. In the cmd* methods below, isOpen comes
        // before the token.
        JTRemoteManager.getInstance(context).dippedHlight(body.getpCode(), body.getUserId(), body.getVin(), body.getToken(), body.isOpen(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 13、智能补电
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdPowerSupply(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "智能补电";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Smart power supply has no on/off flag; only pcode, userId, vin and token are sent.
        JTRemoteManager.getInstance(context).cmdPowerSupply(body.getpCode(), body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 14、智能保温
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdKeepWarm(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "智能保温";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // isOpen comes from the options and is passed before the token; the same order applies to
        // the climate and cleaning commands that follow.
        JTRemoteManager.getInstance(context).cmdKeepWarm(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 15、极速升温
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdQuickWarmUp(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "极速升温";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Quick warm-up uses the same argument layout as cmdKeepWarm.
        JTRemoteManager.getInstance(context).cmdQuickWarmUp(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 16、极速降温
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdQuickCoolDown(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "极速降温";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Quick cool-down uses the same argument layout as cmdKeepWarm.
        JTRemoteManager.getInstance(context).cmdQuickCoolDown(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 17、高温抑菌
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdHighTempKillGerms(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "高温抑菌";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // High-temperature germ killing uses the same argument layout as cmdKeepWarm.
        JTRemoteManager.getInstance(context).cmdHighTempKillGerms(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 18、空调清洁
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdAirConditionerClean(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "空调清洁";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Air conditioner cleaning uses the same argument layout as cmdKeepWarm.
        JTRemoteManager.getInstance(context).cmdAirConditionerClean(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 19、一键回家
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdQuickGoHome(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "一键回家";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // One-key go-home has no on/off flag, like cmdPowerSupply.
        JTRemoteManager.getInstance(context).cmdQuickGoHome(body.getpCode(), body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 20、一键迎宾
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdReceiveVisitors(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "一键迎宾";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // One-key welcome has no on/off flag, like cmdPowerSupply.
        JTRemoteManager.getInstance(context).cmdReceiveVisitors(body.getpCode(), body.getUserId(), body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 21、设置电子围栏
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void addFenceInfoWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "设置电子围栏";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // FenceInfo takes vin, radius, longitude, latitude, name, start time and end time, in that
        // order. Longitude comes before latitude here.
        FenceInfo fenceInfo = new FenceInfo(body.getVin(), body.getRadius(), body.getLongitude(), body.getLatitude(), body.getName(), body.getStartTime(), body.getEndTime());
        JTRemoteManager.getInstance(context).addFenceInfo(fenceInfo, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 22、查询电子围栏
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getFenceInfoWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "查询电子围栏";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Fences are queried by vin alone.
        JTRemoteManager.getInstance(context).queryFenceInfo(body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 23、删除电子围栏报警
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void delFenceInfoWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "删除电子围栏报警";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Deletion targets one fence by vin and fid.
        JTRemoteManager.getInstance(context).delFenceInfoByVin(body.getVin(), body.getFid(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 24、设置电子围栏报警开关
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void setFenceAlertSwitchWithToken(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "设置电子围栏报警开关";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The alert switch is set per fence region, using regionId and the boolean fenceSwitch.
        JTRemoteManager.getInstance(context).setFenceAlertSwitch(body.getVin(), body.getRegionId(), body.isFenceSwitch(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 25、查询电子围栏报警列表
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getFenceAlertList(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "查询电子围栏报警列表";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The alert list is paged like the driving trip list.
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        JTRemoteManager.getInstance(context).getFenceAlertList(body.getVin(), pageInfos, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 26、电池均衡
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void cmdBatteryEqualization(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "电池均衡";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // Battery equalization uses the same argument layout as the other cmd* methods with an
        // on/off flag.
        JTRemoteManager.getInstance(context).cmdBatteryEqualization(body.getpCode(), body.getUserId(), body.getVin(), body.isOpen(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 1、车辆功能查询
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getVehFuns(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "车辆功能查询";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The function query takes vin, then userId, then token.
        JTRemoteManager.getInstance(context).getVehFuns(body.getVin(), body.getUserId(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 2、趣味年报
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getYearReport(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "趣味年报";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The yearly report adds a year field to the vin and userId arguments.
        JTRemoteManager.getInstance(context).getYearReport(body.getVin(), body.getUserId(), body.getYear(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 3、趣味月报
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getMonthReport(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "趣味月报";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The monthly report takes year and month.
        JTRemoteManager.getInstance(context).getMonthReport(body.getVin(), body.getUserId(), body.getYear(), body.getMonth(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 4、趣味日报
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getDayReport(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "趣味日报";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The daily report takes year, month and day, each read from the options.
        JTRemoteManager.getInstance(context).getDayReport(body.getVin(), body.getUserId(), body.getYear(), body.getMonth(), body.getDay(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 打开微信在线客服
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void openWXCustomerService(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(mUniSDKInstance.getContext(), "YOUR_WX_APP_ID");
        // The request is sent only if the installed app supports at least this API level. No reply
        // is sent in either case, because callback is never invoked.
        if(api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT){
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // 微信客服的企业ID
            req.corpId = "YOUR_CORP_ID";
            // 接待该用户的客服账号
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            // sendReq hands the customer service request to the installed app.
            api.sendReq(req);
        }
    }
    /**
     * 银联支付
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void sendPayRequest(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson("银联支付", options);
        // The pay request string from the options is passed through unchanged as the payment data.
        String payRequest = body.getAppPayRequest();
        // AppUtils checks the package named here. Only when that app is installed does the payment
        // go through UnifyPayPlugin with channel "04".
        boolean isInstallAliPay = AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
        if (isInstallAliPay) {
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "04";
            request.payData = payRequest;
            // The plugin's result is handed on as the ALipayEvent subscribed to below.
            UnifyPayPlugin.getInstance(context).setListener((resultCode, resultInfo) -> RxBus.getInstance().post(new ALipayEvent(resultCode, resultInfo)));
            UnifyPayPlugin.getInstance(context).sendPayRequest(request);
            // Any earlier payment subscription, from this method or from sendCloudPayRequest, is
            // cancelled before a new one is registered.
            if (subscribe != null) {
                subscribe.unsubscribe();
            }
            // The result arrives later as an ALipayEvent on RxBus. The subscription stays active
            // after the first event, so every later ALipayEvent also goes to this callback until
            // the next payment call replaces it.
            subscribe = RxBus.getInstance().toObserverable(ALipayEvent.class).subscribe(
                    (ALipayEvent payEvent) -> {
                        JSONObject resBody = new JSONObject();
                        try {
                            resBody.put("resultCode", payEvent.getResultCode());
                            resBody.put("resultInfo", payEvent.getResultInfo());
                            Log.d(TAG, "银联支付" + " : " + resBody.toString());
                            callback.invoke(resBody.toString());
                        } catch (JSONException e) {
                        }
                    });
        } else {
            // Without the app, JS receives resultCode "1003" with a not-installed message, in the
            // same shape as the event-driven result.
            JSONObject resBody = new JSONObject();
            try {
                resBody.put("resultCode", "1003");
                resBody.put("resultInfo", "支付客户端未安装");
                Log.d(TAG, "银联支付" + " : " + resBody.toString());
                callback.invoke(resBody.toString());
            } catch (JSONException e) {
            }
        }
    }
    /**
     * 银联云闪付
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void sendCloudPayRequest(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson("云闪付", options);
        String payRequest = body.getAppPayRequest();
        try {
            // The pay request must be a JSON string with a tn field. A parse failure or a missing
            // tn only prints a stack trace; the subscription below is still registered, and no
            // reply is sent unless a CloudpayEvent arrives.
            JSONObject json = new JSONObject(payRequest);
            // CloudPayActivity.action starts the payment flow with the tn value.
            CloudPayActivity.action(context, json.getString("tn"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in sendPayRequest, this replaces the shared payment subscription.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // Each CloudpayEvent is sent to the callback as resultCode and resultInfo, the same shape
        // as the other payment result.
        subscribe = RxBus.getInstance().toObserverable(CloudpayEvent.class).subscribe(
                (CloudpayEvent payEvent) -> {
                    JSONObject resBody = new JSONObject();
                    try {
                        resBody.put("resultCode", payEvent.getResultCode());
                        resBody.put("resultInfo", payEvent.getResultInfo());
                        Log.d(TAG, "云闪付" + " : " + resBody.toString());
                        callback.invoke(resBody.toString());
                    } catch (JSONException e) {
                    }
                });
    }
    /**
     * 查询车联网产品
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryProduct(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "查询车联网产品列表";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The product list is paged, and the productType from the options filters it.
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        JTRemoteManager.getInstance(context).queryProduct(body.getUserId(), body.getVin(), body.getProductType(), pageInfos, body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 提交车联网订单
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void productOrder(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "提交车联网订单";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // A Product is made from productId and count, and the order also carries the payWay from
        // the options.
        Product product = new Product(body.getProductId(), body.getCount());
        JTRemoteManager.getInstance(context).productOrder(body.getUserId(), body.getVin(), product, body.getPayWay(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 订单状态查询
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void orderStatus(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "订单状态查询";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The order status is looked up by orderNo together with userId and token.
        JTRemoteManager.getInstance(context).orderStatus(body.getOrderNo(), body.getUserId(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 查询我的车联网订单
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryOrderList(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "查询我的车联网订单";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        PageInfos pageInfos = new PageInfos(body.getPageIndex(), body.getPageSize());
        // queryOrderList takes the token first and has no userId or vin, unlike the other order
        // calls.
        JTRemoteManager.getInstance(context).queryOrderList(body.getToken(), pageInfos, new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 获取推广链接地址
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void getProductUrl(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "获取推广链接地址";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // getProductUrl takes token before vin.
        JTRemoteManager.getInstance(context).getProductUrl(body.getToken(), body.getVin(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 车辆静态数据查询
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryVehDate(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "车辆静态数据查询";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The static vehicle data is keyed by vin and token.
        JTRemoteManager.getInstance(context).queryVehDate(body.getVin(), body.getToken(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 实名认证状态查询接口
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryAuthRealInfo(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "实名认证状态查询";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The real-name status takes token, then vin, then phone.
        JTRemoteManager.getInstance(context).queryAuthRealInfo(body.getToken(), body.getVin(), body.getPhone(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 注册uni事件回调
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void registerUniCallback(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        Log.d(TAG, "注册uni事件回调");
        Context context = mUniSDKInstance.getContext();
        // An earlier registration is cancelled, so only the latest callback gets events.
        if (uniCallbackSubscribe != null) {
            uniCallbackSubscribe.unsubscribe();
        }
        // Each CallbackEvent is sent to JS as resultCode and resultInfo. The app is then brought
        // forward by starting a new Intent for the page Activity's own class.
        uniCallbackSubscribe = RxBus.getInstance().toObserverable(CallbackEvent.class).subscribe(
                (CallbackEvent callbackEvent) -> {
                    JSONObject resBody = new JSONObject();
                    try {
                        resBody.put("resultCode", callbackEvent.getResultCode());
                        resBody.put("resultInfo", callbackEvent.getResultInfo());
                        Log.d(TAG, "注册uni事件回调" + " : " + resBody.toString());
                        callback.invoke(resBody.toString());
                        // The module context must be an Activity, or this cast throws inside the
                        // subscriber.
                        Activity activity = (Activity) context;
                        Intent intent = new Intent(activity, activity.getClass());
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                    }
                });
    }
    /**
     * 记录App日志
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void logApp(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        // Writes the JS-supplied log text at debug level under TAG. No reply is sent.
        Log.d(TAG,  options.getString("log"));
    }
    /**
     * 获取车联网h5链接
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void queryProductUrlByOrder(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        final String methodName = "查询车联网H5";
        Context context = mUniSDKInstance.getContext();
        CarControlRequestBody body = CarControlRequestBody.fromJson(methodName, options);
        // The H5 link request takes token, vin, orderNo and type, in that order.
        JTRemoteManager.getInstance(context).getProductUrlByOrder(body.getToken(), body.getVin(), body.getOrderNo(), body.getType(), new IHttpRequest() {
            @Override
            public void onRequestonResponse(int code, String message, JSONObject data) {
                dealListenerSuccess(methodName, data, callback);
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                dealListenerFailure(methodName, errorCode, errorMsg, callback);
            }
        });
    }
    /**
     * 初始化三方sdk
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void initThirdSdk(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {
        Log.d(TAG,  "initThirdSdk");
        // setup needs the Application, which is obtained by casting MyApplication.appContext.
        QuinoxlessFramework.setup((Application)(MyApplication.appContext),
                new IInitCallback() {
                    @Override
                    public void onPostInit() {
                        Log.d(TAG,  "QuinoxlessFramework.setup 返回成功");
                        // JS is answered only from onPostInit, so a setup that never reaches that
                        // callback sends no reply.
                        callback.invoke("{\"success\": true}");
                    }
                });
    }
    /**
     * 校验权限
     *
     * @param options    请求体参数
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void checkPermissions(com.alibaba.fastjson.JSONObject options, UniJSCallback callback) {

        // A null request body answers {"result": false}.
        CarControlRequestBody body = CarControlRequestBody.fromJson("checkPermission", options);
        if(body == null){
            Log.d(TAG,  "checkPermissions param null");
            if(callback != null){
                callback.invoke("{\"result\": false}");
            }
            return;
        }
        JSONArray jsonArray = body.getPermissions();
        // The permission list must be non-empty. An empty or missing list also answers false, so
        // an empty list never counts as all granted.
        if(jsonArray != null && jsonArray.size() > 0){
            for (int i = 0; i < jsonArray.size(); i++){
                // Each element's toString is checked as a permission name against the application
                // context. For example,
                // ["android.permission.CAMERA","android.permission.ACCESS_FINE_LOCATION"] with
                // location denied returns false on the second element.
                int check = ContextCompat.checkSelfPermission(MyApplication.appContext, jsonArray.get(i).toString());
                if(check != PackageManager.PERMISSION_GRANTED){
                    if(callback != null)
                        callback.invoke("{\"result\": false}");
                    // The method returns at the first denied permission, so the remaining ones are
                    // not checked.
                    return;
                }
            }
            if(callback != null){
                // true is sent only after every listed permission has passed the check.
                callback.invoke("{\"result\": true}");
            }
        }else{
            Log.d(TAG,  "checkPermissions jsonArray 0");
            if(callback != null){
                callback.invoke("{\"result\": false}");
            }
        }

    }
}
