/*
 * Each public method builds a new OperateHttpMode around the caller's listener and starts one
 * request, so no request state is shared between calls. The boolean result is what the mode
 * returns on start-up; the server's answer arrives later through the listener. Remote-control
 * calls turn a command code and value into a JSON command through ControlCommand and send it with
 * the seriesCode that setBrandCodeType stored. Report and order-link calls build their body here
 * and post it through the mode's HTTP manager. The MQTT methods fetch the vehicle's broker account
 * before they connect, then hand listeners to the shared message manager.
 */
package com.zenrilia.winmunet.manager;

import android.content.Context;

import com.zenrilia.winmunet.Predefine.ApiAddress;
import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.bean.FenceInfo;
import com.zenrilia.winmunet.bean.PageInfos;
import com.zenrilia.winmunet.bean.Product;
import com.zenrilia.winmunet.externalDefine.CmdCode;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.mode.ControlCommand;
import com.zenrilia.winmunet.mode.OperateHttpMode;
import com.zenrilia.winmunet.mqtt.RTMqttAddress2;
import com.zenrilia.winmunet.mqtt.bean.MqttSubscriber;
import com.zenrilia.winmunet.mqtt.manager.RTMessageManager;
import com.zenrilia.winmunet.mqtt.manager.RTMqttManager2;

import org.eclipse.paho.client.mqttv3.IMqttToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JTMobile remote 管理基类: each operation hands its request to one OperateHttpMode, whose
 * listener gets the server's answer. The parameters follow IJTRemoteManager by position and are
 * named after what the callers pass.
 */
public class JTRemoteBaseManager extends BaseManager {

    /**
     * Sent by queryBindList; null until setBrandCodeType is called.
     */
    private String brandCode;
    /**
     * Passed with every remote-control command; null until setBrandCodeType is called.
     */
    private String seriesCode;

    /**
     * The context field and init(context) come from BaseManager. The MQTT address and connection
     * singletons are then set up with the same context, before connectMqtt can use them.
     */
    public JTRemoteBaseManager(Context context) {
        this.context = context;
        init(context);
        RTMqttAddress2.getInstance().init(context);
        RTMqttManager2.getInstance().init(context);
    }

    /**
     * @param accountSn 手机号
     * @param appId the app's id, sent as appId in every envelope
     * @param secretKey the secret that every envelope is signed with
     */
    public JTRemoteBaseManager(Context context, String accountSn, String appId, String secretKey) throws Exception {
        // Runs the one-argument constructor first; the id and secret then go into the process-wide
        // Configs singleton, so a later manager built with other values replaces them for every
        // caller.
        this(context);
        Configs.getInstance().setAppId(appId);
        Configs.getInstance().setSECRETKEY(secretKey);
    }

    public void setBrandCodeType(String brandCode, String seriesCode) {
        this.brandCode = brandCode;
        this.seriesCode = seriesCode;
    }

    /**
     * RTMqttAddress2 receives the negation of isPro, so setEnvironmentMode(true) passes false to
     * it.
     */
    public void setEnvironmentMode(boolean isPro) {
        RTMqttAddress2.getInstance().setEnvironmentMode(!isPro);
    }

    /************************************************ 账号 ********************************************************/

    public boolean userLogin(String phone, String passWord, String deviceToken, IHttpRequest httpRequest) {
        // The result is whatever OperateHttpMode.login returns when it starts the request; the
        // login outcome itself arrives through httpRequest.
        return new OperateHttpMode(httpRequest).login(phone, passWord, deviceToken);
    }

    public boolean authenticationSDK(String userId, String token, IHttpRequest httpRequest) {
        // The caller supplies no value for the second argument of authenticationSDK; an empty
        // string is passed in its place.
        return new OperateHttpMode(httpRequest).authenticationSDK(userId, "", token);
    }

    public boolean sendMsg(String phone, String messageType, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).sendMessageOperate(phone, messageType);
    }

    public boolean userLoginByCode(String phone, String checkCode, String deviceToken, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).loginByCode(phone, checkCode, deviceToken);
    }

    public boolean setPcode(String pcode, String userId, String checkCode, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).setPcode(pcode, userId, checkCode, token);
    }

    public boolean queryAuthRealInfo(String token, String vin, String phone, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).queryAuthRealInfo(token, vin, phone);
    }

    /************************************************ 车辆 ********************************************************/

    public boolean queryBindList(String userId, String token, IHttpRequest httpRequest) {
        // Sends the brandCode stored by setBrandCodeType, which is null if that method was never
        // called.
        return new OperateHttpMode(httpRequest).queryBindList(userId, brandCode, token);
    }

    public boolean queryVehStatusEV(String vin, String userId, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).queryVehStatusEV(vin, userId, token);
    }

    public boolean queryVehDate(String vin, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).queryVehDate(vin, token);
    }

    public boolean getVehFuns(String vin, String userId, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getVehFuns(vin, userId, token);
    }

    public boolean getVehicleMedicalCheckup(String userId, String vin, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getVehicleMedicalCheckup(userId, vin, token);
    }

    /************************************************ 驾驶行为 ********************************************************/

    public boolean getDriveBehavior(String vin, PageInfos page, String token, IHttpRequest httpRequest) {
        // getPageJson comes from BaseManager; a PageInfos built from index and size alone keeps
        // its two counts at -1, so they are left out.
        return new OperateHttpMode(httpRequest).getDriveBehavior(vin, getPageJson(page), token);
    }

    public boolean getDriveBehaviorInfo(String vin, String driveId, PageInfos page, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getDriveBehaviorInfo(vin, driveId, getPageJson(page), token);
    }

    public boolean getBehaviourScore(String userId, String vin, PageInfos page, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getBehaviourScore(userId, vin, token);
    }

    public boolean getBehaviourTag(String userId, String vin, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getBehaviourTag(userId, vin, token);
    }

    public boolean getYearReport(String vin, String userId, int year, String token, IHttpRequest httpRequest) {
        // Month and day are passed as -1, so postReport sends vin, userId and year only.
        return postReport(ApiAddress.getInstance().getYearReport(), vin, userId, year, -1, -1, token, httpRequest);
    }

    public boolean getMonthReport(String vin, String userId, int year, int month, String token, IHttpRequest httpRequest) {
        // Day is passed as -1 and left out. Example: month 3 gives a body of vin, userId, year and
        // month 3.
        return postReport(ApiAddress.getInstance().getMonthReport(), vin, userId, year, month, -1, token, httpRequest);
    }

    public boolean getDayReport(String vin, String userId, int year, int month, int day, String token, IHttpRequest httpRequest) {
        return postReport(ApiAddress.getInstance().getDayReport(), vin, userId, year, month, day, token, httpRequest);
    }

    /**
     * 年/月/日报表: month and day are sent only when given (not negative).
     */
    private boolean postReport(String address, String vin, String userId, int year, int month, int day, String token, IHttpRequest httpRequest) {
        // The body fields are named here, not inside OperateHttpMode, so the field names live in
        // this class.
        JSONObject body = new JSONObject();
        try {
            body.put("vin", vin);
            body.put("userId", userId);
            body.put("year", year);
            // Zero counts as given and is sent; only negative values are left out.
            if (month >= 0) {
                body.put("month", month);
            }
            if (day >= 0) {
                body.put("day", day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return post(address, body, token, httpRequest);
    }

    private boolean post(String address, JSONObject body, String token, IHttpRequest httpRequest) {
        // A fresh mode gives this request its own listener; its mOkHttpManager carries out the
        // HTTP call.
        OperateHttpMode mode = new OperateHttpMode(httpRequest);
        // getResultJson wraps the body in the request envelope, taking the apiCode from the
        // address; per ApiAddress, it strips the module prefix first.
        mode.mOkHttpManager.postHttp(address, mode.getResultJson(body.toString(), address), token, 2);
        // Always true, since the outcome, success or failure, reaches the caller only through
        // httpRequest.
        return true;
    }

    /************************************************ 远程控制 ********************************************************/

    private boolean control(String pcode, String userId, String vin, String code, Object value, String token, IHttpRequest httpRequest) {
        // Turns the code and value into a single code/value JSON command, then goes through the
        // JSONObject overload below.
        return control(pcode, userId, vin, ControlCommand.getCtrlCmdJson(code, value), token, httpRequest);
    }

    private boolean control(String pcode, String userId, String vin, JSONObject command, String token, IHttpRequest httpRequest) {
        // Adds the seriesCode stored by setBrandCodeType to every command; it is null if that
        // method was never called.
        return new OperateHttpMode(httpRequest).control(pcode, userId, vin, seriesCode, command, token);
    }

    /**
     * 布防/撤防 [true(布防)/false(撤防)]
     */
    public boolean fortificationControl(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        // The boolean itself is the command value: true arms, false disarms.
        return control(pcode, userId, vin, CmdCode.KeyCode.Fortification, isOpen, token, httpRequest);
    }

    public boolean findCarControl(String pcode, String userId, String vin, String token, IHttpRequest httpRequest) {
        // A one-way command, so the value is always true.
        return control(pcode, userId, vin, CmdCode.KeyCode.FindCar, true, token, httpRequest);
    }

    public boolean dippedHlight(String pcode, String userId, String vin, String token, boolean isOpen, IHttpRequest httpRequest) {
        // The light command comes ready-made from getLightCtrlCmdExt and skips the code/value
        // helper; note that token comes before isOpen in this method's parameter order.
        return control(pcode, userId, vin, ControlCommand.getLightCtrlCmdExt(isOpen), token, httpRequest);
    }

    public boolean cmdPowerSupply(String pcode, String userId, String vin, String token, IHttpRequest httpRequest) {
        // Like the other one-way commands below (quickGoHome, receiveVisitors), it always sends
        // true.
        return control(pcode, userId, vin, CmdCode.KeyCode.powerSupply, true, token, httpRequest);
    }

    public boolean cmdKeepWarm(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        // The on/off commands that follow send isOpen as the command value.
        return control(pcode, userId, vin, CmdCode.KeyCode.keepWarm, isOpen, token, httpRequest);
    }

    public boolean cmdQuickWarmUp(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.quickWarmUp, isOpen, token, httpRequest);
    }

    public boolean cmdQuickCoolDown(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.quickCoolDown, isOpen, token, httpRequest);
    }

    public boolean cmdHighTempKillGerms(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.highTempKillGerms, isOpen, token, httpRequest);
    }

    public boolean cmdAirConditionerClean(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.airConditionerClean, isOpen, token, httpRequest);
    }

    public boolean cmdQuickGoHome(String pcode, String userId, String vin, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.quickGoHome, true, token, httpRequest);
    }

    public boolean cmdReceiveVisitors(String pcode, String userId, String vin, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.receiveVisitors, true, token, httpRequest);
    }

    public boolean cmdBatteryEqualization(String pcode, String userId, String vin, boolean isOpen, String token, IHttpRequest httpRequest) {
        return control(pcode, userId, vin, CmdCode.KeyCode.batteryEqualization, isOpen, token, httpRequest);
    }

    /************************************************ 电子围栏 ********************************************************/

    public boolean addFenceInfo(FenceInfo fenceInfo, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).addFenceInfo(fenceInfo, token);
    }

    public boolean queryFenceInfo(String vin, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).queryFenceInfo(vin, token);
    }

    public boolean delFenceInfoByVin(String vin, long id, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).delFenceInfoByVin(vin, id, token);
    }

    public boolean setFenceAlertSwitch(String vin, long regionId, boolean enabled, String token, IHttpRequest httpRequest) {
        // The fence is named by its regionId; enabled turns its alerts on or off.
        return new OperateHttpMode(httpRequest).setFenceAlertSwitch(vin, regionId, enabled, token);
    }

    public boolean getFenceAlertList(String vin, PageInfos page, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getFenceAlertList(vin, getPageJson(page), token);
    }

    /************************************************ 商品与订单 ********************************************************/

    public boolean queryProduct(String userId, String vin, String productType, PageInfos page, String token, IHttpRequest httpRequest) {
        // The page turns into JSON through getPageJson, as in the other list queries.
        return new OperateHttpMode(httpRequest).queryProduct(userId, vin, productType, getPageJson(page), token);
    }

    public boolean productOrder(String userId, String vin, Product product, int payWay, String token, IHttpRequest httpRequest) {
        // One Product, id and count, makes up the order; payWay goes to OperateHttpMode as is.
        return new OperateHttpMode(httpRequest).productOrder(userId, vin, product, payWay, token);
    }

    public boolean orderStatus(String orderNo, String userId, String token, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).orderStatus(orderNo, userId, token);
    }

    public boolean queryOrderList(String token, PageInfos page, IHttpRequest httpRequest) {
        // Unlike the other queries, the token comes first and the page second.
        return new OperateHttpMode(httpRequest).queryOrderList(token, getPageJson(page));
    }

    public boolean getProductUrl(String token, String vin, IHttpRequest httpRequest) {
        return new OperateHttpMode(httpRequest).getproductUrl(token, vin);
    }

    public boolean getProductUrlByOrder(String token, String vin, String orderNo, int queryModel, IHttpRequest httpRequest) {
        // Built here and sent through post, like the reports, since OperateHttpMode is not given
        // this request.
        JSONObject body = new JSONObject();
        try {
            body.put("vin", vin);
            body.put("orderNo", orderNo);
            body.put("queryModel", queryModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The address sits under app-vehicle/ through getVehicleModel, which getResultJson strips
        // when it derives the apiCode.
        return post(ApiAddress.getInstance().getProductUrlByOrder(), body, token, httpRequest);
    }

    /************************************************ 消息通道 ********************************************************/

    public boolean isConnectedMqtt() {
        // Shows the current state of the shared connection, whichever manager opened it.
        return RTMqttManager2.getInstance().isConnected();
    }

    /**
     * Fetches the vin's broker account (APN账号查询), saves it, then connects. The listener gets the
     * first outcome only: the account query's failure, or the connect's success or failure.
     */
    public void connectMqtt(final String vin, final String userId, final IHttpRequest httpRequest) {
        // Wraps the caller's listener: the APN account query (queryAPN2, sent with an empty token
        // argument) runs first, and its success starts the connect.
        new OperateHttpMode(new IHttpRequest() {
            @Override
            public void onRequestFailure(int errorcode, String msg) {
                // A failed account query is passed on unchanged, and no connect is tried.
                httpRequest.onRequestFailure(errorcode, msg);
            }

            @Override
            public void onRequestonResponse(int trxCode, String msg, JSONObject response) {
                // The order is fixed: save this vin's account, record the vin and user, then
                // connect, so RTMqttAddress2 holds this vehicle's data before connect is called.
                RTMqttAddress2.getInstance().saveAccount(vin, response);
                RTMqttAddress2.getInstance().setInfo(vin, userId);
                // Each connectMqtt call gets its own subscriber, and with it its own answered
                // flag.
                RTMqttManager2.getInstance().connect(new MqttSubscriber() {
                    // Set by whichever callback fires first, so later success or failure reports
                    // from this connection are dropped and the caller hears only once.
                    private boolean answered;

                    @Override
                    public void connectSuccess(String msg) {
                        if (!answered) {
                            answered = true;
                            // Success reports trxCode 0 with an empty JSON object, since the
                            // connect gives back no data.
                            httpRequest.onRequestonResponse(0, msg, new JSONObject());
                        }
                    }

                    @Override
                    public void connectFailed(IMqttToken token, Throwable e) {
                        if (!answered) {
                            answered = true;
                            // Failure code 1301; a null throwable yields an empty message and not
                            // a NullPointerException.
                            httpRequest.onRequestFailure(1301, e != null ? e.getMessage() : "");
                        }
                    }
                });
            }
        }).queryAPN2(vin, "");
    }

    public void disConnectMqtt() {
        // Closes the shared connection, which affects every manager that uses RTMqttManager2.
        RTMqttManager2.getInstance().close();
    }

    public void setReceiveVerInfoMsgCallback(IHttpRequest verInfoCallback) {
        // Stored on the shared RTMessageManager singleton, so it serves every manager instance.
        RTMessageManager.getInstance().setVerInfoMsgCallback(verInfoCallback);
    }

    public void setReceiveRtcMsgCallback(IHttpRequest rtcMsgCallback) {
        // Stored on the same RTMessageManager singleton as the version-info callback.
        RTMessageManager.getInstance().setRtcMsgCallback(rtcMsgCallback);
    }
}
