/*
 * Builds and sends signed JSON requests for a vehicle-service backend. Each public method turns
 * its arguments into a body (a HashMap or an org.json JSONObject) and serializes it. It then puts
 * that text into the common parameter map together with an "apiCode" route string and posts the
 * serialized map through the one OkHttpManager this object owns. In every method that both signs
 * and encrypts, the steps run in a fixed order: sign while "body" still holds plaintext, replace
 * "body" with ciphertext, then add "sign" and serialize. A group of calls that mostly carry no
 * user token encrypts with an RSA public key, most others use the AES key only when
 * Configs.isIsAES() is on, and the binding and QR calls send plaintext. The boolean results never
 * carry the server's answer, and false only marks a local failure before anything is sent.
 */
package com.zenrilia.winmunet.mode;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.zenrilia.winmunet.Predefine.ApiAddress;
import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.bean.FeedbackInfo;
import com.zenrilia.winmunet.bean.FenceInfo;
import com.zenrilia.winmunet.bean.Product;
import com.zenrilia.winmunet.bean.SubscribeDriveInfo;
import com.zenrilia.winmunet.bean.SubscribeMaintenaceInfo;
import com.zenrilia.winmunet.bean.User;
import com.zenrilia.winmunet.bean.VehicleDealer;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.garnorio.common.util.AesUtil;
import com.zenrilia.winmunet.util.GsonUtils;
import com.zenrilia.winmunet.util.LogUtil;
import com.zenrilia.winmunet.util.RSAUtil;
import com.zenrilia.winmunet.util.SignTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets getCommonMap by inheritance, and each signing method here starts its parameter map from
 * that call before adding "apiCode", "body" and "sign"; the two image-upload methods skip the map
 * entirely and go straight to OkHttpManager.upImage.
 */
public class OperateHttpMode extends BaseOperateHttpMode {

    /**
     * Per-instance log tag, not static, used by every LogUtil call in this class; because it reads
     * the class literal it is always "OperateHttpMode", even in a subclass.
     */
    public final String TAG = OperateHttpMode.class.getSimpleName();


    /**
     * The one transport for this instance: every request method ends in postHttp or upImage on
     * this object, so assigning another manager to this public field redirects all later requests.
     */
    public OkHttpManager mOkHttpManager;

    /**
     * The listener goes straight to the new OkHttpManager and this class never calls it itself, so
     * replies reach the caller only through that manager; constructing the object sends nothing.
     */
    public OperateHttpMode(IHttpRequest iHttpRequest) {
        mOkHttpManager = new OkHttpManager(iHttpRequest);
    }


    //注册
    public boolean register(User user) {
        // Stays null unless generateSign returns a value; the null check before posting turns a
        // null signature into a false result with no request sent.
        String sign = null;
        //根据公钥进行消息加密
        String bodyData;
        // Every User field is put without a check, including passWord and device_token, whereas
        // the String overload below leaves those two out when they are empty; a null getter value
        // becomes a null map entry, whose output depends on GsonUtils.
        Map<String, Object> body = new HashMap<>();
        body.put("phone", user.getPhone());
        body.put("userName", user.getUserName());
        body.put("idCard", user.getIdCard());
        body.put("checkCode", user.getCheckCode());
        body.put("passWord", user.getPassWord());
        // The three device fields come from the Configs singleton, not from the User, so they
        // describe the running device whatever User object is passed in.
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        body.put("device_token", user.getDeviceToken());
        // The body is serialized exactly once, and that one string is both signed (through the
        // parameter map) and encrypted, so the signed text and the encrypted text are guaranteed
        // to be the same characters.
        bodyData = GsonUtils.GsonString(body);

        // "apiCode" is the backend route name carried inside the signed map; it is separate from
        // the URL given to postHttp, which comes from ApiAddress.
        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/register");
        // Plaintext goes into "body" first because generateSign runs next over the whole map;
        // putting the encryption above the signing would make the signature cover the ciphertext
        // instead of the JSON.
        parameters.put("body", bodyData);
        try {
            // Any exception from signing ends the call with false before encryption or any network
            // work starts; the exception is only printed, not logged through LogUtil.
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            //此处body进行RSA加密
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            // The RSA ciphertext overwrites "body" in place, so the map now differs from what was
            // signed only in this entry and in the "sign" entry still to be added.
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            // An encryption failure returns false after signing has already succeeded; nothing is
            // posted, and the signature computed above is simply dropped.
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            // "sign" is added last, after signing and encryption, so it is never part of its own
            // input; the whole map is then serialized as the request JSON.
            String json = GsonUtils.GsonString(parameters);
            // Like the other RSA-encrypted calls before login, this passes an empty token and 0 as
            // the last postHttp argument; true only means the request was handed to OkHttpManager.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_REGISTER(), json, "", 0);
            return true;
        } else {
            return false;
        }
    }

    //注册
    public boolean register(String phone, String checkCode, String passWord, String userName, String idCard, String deviceToken) {
        // Registration from separate strings: same route, RSA key, ApiAddress URL and order of
        // steps as the User version, differing only in which body keys may be left out.
        String sign = null;
        // 请求的时候，要将参数bodyData进行加密
        String bodyData;
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("userName", userName);
        body.put("idCard", idCard);
        body.put("checkCode", checkCode);
        // passWord is optional here: TextUtils.isEmpty is true for null and for "", so for example
        // passWord "" drops the key from the body entirely instead of sending an empty string.
        if (!TextUtils.isEmpty(passWord)) {
            body.put("passWord", passWord);
        }
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        // Same rule for the device token, which is stored under "device_token" with an underscore,
        // while both login calls below use "deviceToken".
        if (!TextUtils.isEmpty(deviceToken)) {
            body.put("device_token", deviceToken);
        }
        //将参数整合到一个json参数中准备传递
        bodyData = GsonUtils.GsonString(body);
        //准备公共的参数信息
        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/register");
        parameters.put("body", bodyData);

        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);
            //请求注册信息
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_REGISTER(), json, "", 0);
            return true;
        } else {
            return false;
        }
    }

    //发送验证码
    public boolean sendMessageOperate(String phone, String messageType) {
        // The code request body holds only phone and messageType, without the device fields the
        // registration and login bodies add; it is signed, RSA-encrypted and posted with an empty
        // token exactly like register.
        String sign = null;
        // 请求的时候，要将参数bodyData进行加密
        String bodyData;
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("messageType", messageType);
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/message/sendMsg");
        parameters.put("body", bodyData);

        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SEND_MSG(), json, "", 0);
            return true;
        } else {
            return false;
        }
    }

    //登录  密码登录
    public boolean login(String phone, String passWord, String deviceToken) {
        // 请求的时候，要将参数bodyData进行加密
        String bodyData;
        // Password login body: phone, passWord, phoneSn and deviceToken, but no osVersion or
        // osType, unlike the code login below; all four are put without checks, so empty values
        // are sent as they are.
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("passWord", passWord);
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        body.put("deviceToken", deviceToken);
        //将参数整合到一个json参数中准备传递
        bodyData = GsonUtils.GsonString(body);
        //准备公共的参数信息
        Map<String, Object> parameters = getCommonMap(null);
        String sign = null;
        parameters.put("body", bodyData);
        parameters.put("apiCode", "v1/btUser/login");
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // 对bodyData进行加密处理
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);

            // Posted to the ApiAddress login URL with an empty token and 0, since the caller has
            // no token yet at this point in the flow.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_LOGIN(), json, "", 0);
            return true;
        } else {
            return false;
        }
    }

    //登录  验证码登录
    public boolean loginByCode(String phone, String checkCode, String deviceToken) {
        // 请求的时候，要将参数bodyData进行加密
        String bodyData;
        // Code login adds osVersion and osType to the password login's device fields and sends
        // checkCode where the password login sends passWord; the route is "v1/btUser/codeLogin".
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("checkCode", checkCode);
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        body.put("deviceToken", deviceToken);
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        //将参数整合到一个json参数中准备传递
        bodyData = GsonUtils.GsonString(body);
        //准备公共的参数信息
        Map<String, Object> parameters = getCommonMap(null);
        String sign = null;
        parameters.put("body", bodyData);
        parameters.put("apiCode", "v1/btUser/codeLogin");
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // 对bodyData进行加密处理
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);

            // Same postHttp shape as the password login, empty token and 0, but aimed at the
            // separate ApiAddress login-by-code URL.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getLoginByCode(), json, "", 0);
            return true;
        } else {
            return false;
        }
    }

    //远程控制
    public boolean control(String pcode, String userId, String vin, String modelCode, JSONObject command, String token) {

        // Remote control with the command already given as an org.json object; the common map is
        // fetched before the body here, which changes nothing because signing happens only after
        // both are filled.
        Map<String, Object> parameters = getCommonMap(null);
        String sign = null;
        //请求的时候，要将参数bodyData进行AES加密
        String bodyData;
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("vin", vin);
        body.put("modelCode", modelCode);
        body.put("command", command);
        body.put("pcode", pcode);
        // new JSONObject(body).toString() is used here instead of GsonUtils, so the JSONObject
        // command is written as a nested JSON object; the String overload further down reaches the
        // same nested shape by parsing into a Gson JsonObject.
        bodyData = new JSONObject(body).toString();

        parameters.put("apiCode", "v1/appVehicle/remoteControl");
        parameters.put("body", bodyData);
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 对bodyData进行加密处理
        if (Configs.isIsAES()) {
            // AES runs only when the static Configs.isIsAES() flag is on; with it off, "body"
            // stays the plaintext JSON that was signed, and the request is still signed and posted
            // the same way.
            try {
                LogUtil.w(TAG, " **********************************control isIsAES");
                // The AES key is read from Configs at call time, so a key stored there later
                // applies to the very next request without rebuilding this object.
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        // Posting depends on a non-null signature; authenticated calls like this one pass the
        // caller's token and 2 as the last two postHttp arguments.
        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);
            //json数据请求
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_REMOTE_CONTROL(), json, token, 2);
        }
        return true;
    }

    //App激活（申请SDK权限）
    public boolean activeApp(String phone, String checkCode, String deviceToken) {

        // App activation body: phone and checkCode, an optional deviceToken, then the three device
        // fields from Configs.
        String bodyData;
        //请求所需的参数封装成Map
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("checkCode", checkCode);
        // This null-or-"" check is the same test TextUtils.isEmpty makes elsewhere: a missing
        // token drops the "deviceToken" key rather than sending an empty value.
        if (deviceToken != null && !deviceToken.equals("")) {
            body.put("deviceToken", deviceToken);
        }
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        //将参数转成String字符序列
        bodyData = GsonUtils.GsonString(body);
        //公共参数信息封装成Map

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("body", bodyData);
        String sign = null;
        parameters.put("apiCode", "v1/appKey/activeApp");

        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {

            //此处body进行Rsa加密
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            // RSA-encrypted like the registration calls and posted with an empty token and 0, to
            // the ApiAddress activation URL.
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_ACTIVITY(), returnString, "", 0);
            return true;
        }
        return false;
    }

    //SDK 鉴权
    public boolean authenticationSDK(String userId, String deviceToken, String token) {

        // SDK authentication body: deviceToken, the three device fields and userId, all put
        // without checks, so a null deviceToken still becomes an entry in the map.
        String bodyData;
        //Body中的参数
        Map<String, Object> body = new HashMap<>();
        body.put("deviceToken", deviceToken);
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        body.put("userId", userId);
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appKey/sdkAuth");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);

            // The one RSA-encrypted call that forwards the caller's token while keeping 0 as the
            // last postHttp argument; the other RSA calls pass "" with 0, or a token with 1 in
            // getAES.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SDK_AUR(), returnString, token, 0);
            return true;
        }
        return false;
    }

    //修改车牌
    public boolean alterVehLicenseNo(String userId, String vin, String licenseNo, String token) {

        // Licence plate change: userId, vin and licenseNo serialized with GsonUtils; from here on
        // most methods use the optional AES step and pass the caller's token with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("userId", userId);
        body.put("vin", vin);
        body.put("licenseNo", licenseNo);
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/upVehLicenseNo");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Same switch as control: an AESEncode failure returns false, while with the flag off no
        // encryption is attempted and the plaintext body is sent.
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_OLTER_LICENCE(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //车辆状态查询
    public boolean queryVehStatus(String vin, String userId, String token) {
        // Vehicle status query: vin and userId on the "v2" route "v2/appVehicle/queryVehStatus".
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("userId", userId);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v2/appVehicle/queryVehStatus");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_VEHSTATUS(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //车辆状态查询-new
    public boolean queryVehStatusEV(String vin, String userId, String token) {
        // Body identical to queryVehStatus; only the apiCode ("queryVehStatusEV") and the
        // ApiAddress URL differ between the two methods.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("userId", userId);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v2/appVehicle/queryVehStatusEV");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_VEHSTATUS_EV(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //车型集合查询
    public boolean getVehFuns(String vin, String userId, String token) {

        // Function set query: vin and userId, route "v1/appVehicle/appVehicle", optional AES,
        // caller's token with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("userId", userId);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/appVehicle");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_VEHFUNS(), returnString, token, 2);
            return true;
        }
        return false;

    }

    //政策信息获取
    public boolean getManuals(String vin, String token) {
        // Manual lookup needs only vin; everything else follows the optional-AES pattern above.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/getVehManuals");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_MANUALS(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //维保预约
    public boolean maintenaceSubscribe(SubscribeMaintenaceInfo info, String token) {

        // Maintenance booking built from SubscribeMaintenaceInfo; the info object must be
        // non-null, since every field is read from it before any try block.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("name", info.getName());//维保人姓名
        body.put("phone", info.getPhone());//维保人手机号
        body.put("orderTime", info.getOrderTime());//预约时间
        body.put("vin", info.getVin());//车辆vin
        // String.valueOf turns upkeepType into text, so it goes out as a JSON string; for example
        // an upkeep type of 2 is sent as "2", not as 2.
        body.put("upkeepType", String.valueOf(info.getUpkeepType()));
        body.put("dmsCode", info.getDmsCode());
        // detail and address are optional and left out when null; the other six fields are put
        // even when their getters return null.
        if (info.getDetail() != null) {
            body.put("detail", info.getDetail());
        }
        if (info.getAddress() != null) {
            body.put("address", info.getAddress());
        }

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/maintenaceSubscribe");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_MAINTENACE_SUBSCRIBE(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //试驾预约
    public boolean testDrive(SubscribeDriveInfo info, String token) {
        // Test drive booking: seven fields from info put without checks, then RSA encryption and
        // an empty token, the same path as the registration calls rather than the AES one.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("name", info.getName());
        body.put("sex", info.getSex());
        body.put("phone", info.getPhone());
        body.put("orderTime", info.getOrderTime());
        body.put("modelCode", info.getModelCode());
        body.put("budGet", info.getBudGet());
        body.put("dmsCode", info.getDmsCode());
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/testDrive");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {

            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);

            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_TEST_DRIVE(), returnString, "", 0);
            return true;
        }
        return false;

    }

    //更换手机
    public boolean changePhone(String oldPhone, String newPhone, String newCheckCode, String oldCheckCode, String userId, String access_token) {
        // Both phones and both codes go in the body; access_token is written into the body and is
        // also the token handed to postHttp.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("oldPhone", oldPhone);
        body.put("newPhone", newPhone);
        body.put("newCheckCode", newCheckCode);
        body.put("oldCheckCode", oldCheckCode);
        body.put("userId", userId);
        body.put("access_token", access_token);
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/chgPhone");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);

            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_CHANGE_PHONE(), returnString, access_token, 2);
            return true;
        }
        return false;

    }

    //点读配对_查找绑定记录
    public boolean queryBindList(String userId, String brandCode, String token) {
        // Bound key list: userId and brandCode on "v1/btKey/queryBindList", optional AES, caller's
        // token with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("userId", userId);
        body.put("brandCode", brandCode);
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btKey/queryBindList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_BINDLIST(), returnString, token, 2);
            return true;
        }
        return false;

    }


    //远程控制     使用Gson转换
    public boolean control(String pcode, String userId, String vin, String modelCode, String command, String token) {
        // Remote control with the command as JSON text; it reaches the same route and URL as the
        // JSONObject overload above.
        Map<String, Object> parameters = getCommonMap(null);
        String sign = null;
        //请求的时候，要将参数bodyData进行AES加密
        String bodyData;

        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("vin", vin);
        body.put("pcode", pcode);
        body.put("modelCode", modelCode);
        // command must be the text of a JSON object: other text makes Gson throw an unchecked
        // exception (JsonSyntaxException or IllegalStateException) before any try block, so it
        // reaches the caller instead of a false result. Parsing lets GsonUtils write command as a
        // nested object, where the raw String would become a quoted string.
        body.put("command", new JsonParser().parse(command).getAsJsonObject());
        bodyData = GsonUtils.GsonString(body);
        parameters.put("apiCode", "v1/appVehicle/remoteControl");
        parameters.put("body", bodyData);
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                // 对bodyData进行加密处理
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String json = GsonUtils.GsonString(parameters);
            //json数据请求
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_REMOTE_CONTROL(), json, token, 2);

        }
        return true;
    }

    //获取AES密钥
    public boolean getAES(String token) {

        // AES-key request body holds only the three device fields from Configs and no user data.
        Map<String, Object> body = new HashMap<>();
        body.put("osVersion", Configs.getInstance().getOsVersion());
        body.put("osType", Configs.getInstance().getOsType());
        body.put("phoneSn", Configs.getInstance().getPhoneSn());
        String bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appKey/aesKey");
        parameters.put("body", bodyData);

        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            // Uses getPublicKey, not the getPublicAuthKey of the other RSA calls, and reads no AES
            // state at all; it is posted with the caller's token and 1, the only use of 1 in this
            // class.
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_AES(), returnString, token, 1);
            return true;
        }
        return false;

    }

    //获取保养记录，type为逗号分隔的类型列表
    public boolean getMaintenaceList(JSONObject page, int[] type, String token) {
        // Maintenance list where several types are joined into one comma-separated string; page is
        // optional.
        Map<String, Object> parameters = getCommonMap(null);

        JSONObject jsonObject = new JSONObject();
        try {
            if (page != null) {
                jsonObject.put("page", page);
            }
            // Builds the list: negative entries are skipped and a comma is written only when the
            // buffer already holds text, so {1, -1, 3} gives "1,3" and {-1, 2} gives "2" with no
            // leading comma.
            StringBuffer stringBuffer = new StringBuffer();
            if (type != null && type.length > 0) {
                for (int i = 0; i < type.length; i++) {
                    int mType = type[i];
                    if (mType >= 0) {
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(mType);
                    }
                }
            }

            // "type" is always present: a null array, an empty array or one holding only negatives
            // all give "" instead of dropping the key, unlike the int overload below.
            jsonObject.put("type", stringBuffer.toString());
        } catch (JSONException e) {
            // A JSONException is only printed; the body is then whatever was put before the
            // failure, and signing and sending go on as normal.
            e.printStackTrace();
        }

        String bodyData = jsonObject.toString();
        LogUtil.w(TAG, " **********************************control getMaintenaceList=" + bodyData);
        parameters.put("apiCode", "v1/appVehicle/getMaintenaceList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_MAINTENACE_LIST(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //获取保养记录
    public boolean getMaintenaceList(JSONObject page, int type, String token) {
        // Single-type maintenance list; same route and URL as the array overload, but the body is
        // built from a HashMap.
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (page != null) {
            body.put("page", page);
        }
        // A negative type leaves "type" out, so type -1 with a null page sends "{}"; a
        // non-negative type goes out as a JSON number, not the string the array overload sends.
        if (type >= 0) {
            body.put("type", type);
        }

        String bodyData = new JSONObject(body).toString();
        LogUtil.w(TAG, " **********************************control getMaintenaceList=" + bodyData);

        parameters.put("apiCode", "v1/appVehicle/getMaintenaceList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_MAINTENACE_LIST(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //添加围栏
    public boolean addFenceInfo(FenceInfo info, String token) {
        // Fence creation: vin, radius, longitude, latitude, name, startTime and endTime from info,
        // all put without checks and serialized with GsonUtils.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", info.getVin());
        body.put("radius", info.getRadius());
        body.put("longitude", info.getLongitude());
        body.put("latitude", info.getLatitude());
        body.put("name", info.getName());
        body.put("startTime", info.getStartTime());
        body.put("endTime", info.getEndTime());
        bodyData = GsonUtils.GsonString(body);
        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/addFenceInfo");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_ADD_FENCEINFO(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //查询围栏
    public boolean queryFenceInfo(String vin, String token) {
        // Fence lookup by vin alone, on the route "v1/appVehicle/getFenceInfoByVin".
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/getFenceInfoByVin");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_FENCEINFO(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //根据vin删除围栏
    public boolean delFenceInfoByVin(String vin, long id, String token) {
        // Fence deletion needs both vin and id; the long id is boxed and written as a JSON number.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("id", id);

        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/delFenceInfoByVin");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_DEL_FENCEINFO(), returnString, token, 2);
            return true;
        }
        return false;

    }

    //围栏告警列表
    public boolean getFenceAlertList(String vin, JSONObject page, String token) {
        // Fence alert list; page is put even when null here, while the other paged calls check it
        // first.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("page", page);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/getFenceAlertList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_POLICE_FENCEINFO(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //围栏告警
    public boolean setFenceAlertSwitch(String vin, long regionId, boolean isOpen, String token) {
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        // regionId goes out as a string (42 becomes "42"), and isOpen is written as the text "ON"
        // or "OFF" under "fenceSwitch".
        body.put("regionId", String.valueOf(regionId));
        if (isOpen) {
            body.put("fenceSwitch", "ON");
        } else {
            body.put("fenceSwitch", "OFF");
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/fenceAlertswitch");
        parameters.put("body", bodyData);

        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SETFENCEALARM(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //消息通知查询
    public boolean queryNotifMsg(String userId, JSONObject page, String token) {
        // Notification query: userId always, page only when non-null, optional AES, caller's token
        // with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("userId", userId);
        if (page != null) {
            body.put("page", page);
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/queryNotifMsg");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_MESSAGE_NOTIFY(), returnString, token, 2);
            return true;
        }
        return false;

    }

    /**
     * Feedback: every body value, userId included, is read from info; the body is built with
     * GsonUtils and follows the optional-AES path.
     */
    public boolean feedback(String userId, FeedbackInfo info, String token) {
        // body  需要加密  进行了AES加密
        String bodyData;
        Map<String, Object> body = new HashMap<>();
        body.put("userId", info.getUserId());
        body.put("type", info.getType());
        body.put("content", info.getContent());
        body.put("phone", info.getPhone());
        body.put("email", info.getEmail());
        bodyData = GsonUtils.GsonString(body);

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/feedback");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String jsonData = GsonUtils.GsonString(parameters);

            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_FEEDBACK(), jsonData, token, 2);
            return true;
        }
        return false;

    }

    //驾驶行为列表
    public boolean getDriveBehavior(String vin, JSONObject page, String token) {
        // Driving behaviour list: vin always, page only when non-null.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        if (page != null) {
            body.put("page", page);
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/getDriveBehavior");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_BEHAVIOR_LIST(), returnString, token, 2);
            return true;
        }
        return false;

    }

    //驾驶行为详情
    public boolean getDriveBehaviorInfo(String vin, String id, JSONObject page, String token) {
        // Driving behaviour detail: vin and the record id, which is already a String and is sent
        // as one, plus an optional page.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("id", id);
        if (page != null) {
            body.put("page", page);
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/getDriveBehaviorInfo");
        parameters.put("body", bodyData);

        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_BEHAVIOR_INFO(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //carlife产品查询
    public boolean queryProduct(String userId, String vin, String productType, JSONObject page, String token) {
        // Product query: vin, userId and productType always, page only when non-null.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("userId", userId);
        body.put("productType", productType);
        if (page != null) {
            body.put("page", page);
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/queryProduct");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_CARLIFE_PRODUCT(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //carlife产品订购
    public boolean productOrder(String userId, String vin, Product product, int payWay, String token) {
        // Order submission: productId and count come from product, which must be non-null, payWay
        // is written as a JSON number, and tradeType is fixed to the string "1" for every order
        // sent from here.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("userId", userId);
        body.put("productId", product.getProductId());
        body.put("count", product.getCount());
        body.put("payWay", payWay);
        body.put("tradeType", "1");
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/productOrder");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SUBMIT_CARLIFE_ORDER(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //carlife订单状态查询
    public boolean orderStatus(String orderNo, String userId, String token) {
        // Order status by orderNo and userId on "v1/appVehicle/orderStatus".
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("orderNo", orderNo);
        body.put("userId", userId);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/orderStatus");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SUBMIT_STATUS_ORDER(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //设置车控支付密码
    public boolean setPcode(String pcode, String userId, String checkCode, String token) {
        // Sets the control code: pcode, userId and checkCode all go in the body, which is
        // AES-encrypted only when the global flag is on.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("pcode", pcode);
        body.put("userId", userId);
        body.put("checkCode", checkCode);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/setPcode");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_SET_PCODE(), returnString, token, 2);
            return true;
        }
        return false;
    }


    //日志查询
    public boolean queryLog(String userId, String vin, String msgType, JSONObject page, String token) {
        // Log query: msgType, vin and userId are put as given, and page is added only when
        // non-null.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("msgType", msgType);
        body.put("vin", vin);
        body.put("userId", userId);
        if (page != null) {
            boolean isEmpty = page.toString().equals("");
            if (!isEmpty) {
                body.put("page", page);
            }
        }
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btLog/queryLog");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String jsonData = GsonUtils.GsonString(parameters);

            LogUtil.i(TAG, " jsonData=" + jsonData);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_OPT_LOG(), jsonData, token, 2);
            return true;
        }
        return false;
    }

    //查询APN配置(查询app相关的配置)
    public boolean queryAPN2(String vin, String token) {
        // Configuration query by vin on "v1/appVehicle/queryAPN2", optional AES, caller's token
        // with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/queryAPN2");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_APN2(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //日期:平台接收DMS车辆档案回传消息
    public boolean queryVehDate(String vin, String token) {
        // Date record query by vin on "v1/appVehicle/queryVehDate".
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/appVehicle/queryVehDate");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_VEHDATA(), returnString, token, 2);
            return true;
        }
        return false;
    }


    //修改住宅电话
    public boolean updateHomePhone(String homePhone, String vin, String checkCode, String token) {
        // Home phone update: homePhone, vin and checkCode are all put as given.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("homePhone", homePhone);
        body.put("vin", vin);
        body.put("checkCode", checkCode);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/updateHomePhone");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_UPDATE_HOMEPHONE(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //查询住宅电话
    public boolean queryHomePhone(String homePhone, String token) {
        // Home phone query: the body holds only homePhone.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("homePhone", homePhone);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/queryHomePhone");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_QUERY_HOMEPHONE(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //添加住宅电话
    public boolean addHomePhone(String homePhone, String vin, String token) {
        // Home phone addition: homePhone and vin, no check code, unlike the update above.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("homePhone", homePhone);
        body.put("vin", vin);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "v1/btUser/addHomePhone");
        parameters.put("body", bodyData);

        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);

            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_ADD_HOMEPHONE(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //维保记录
    public boolean getRepairRecordList(String vin, JSONObject page, String token) {
        // Repair record list: vin always, page only when non-null.
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (page != null) {
            body.put("page", page);
        }

        body.put("vin", vin);
        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "v1/appVehicle/getRepairRecordList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_REPAIR_RECORDLIST(), returnString, token, 2);
            return true;
        }
        return false;
    }

    //获取试驾预约
    public boolean getTestDriveList(String phone, JSONObject page) {
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (page != null) {
            body.put("page", page);
        }

        body.put("phone", phone);
        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "v1/appVehicle/getTestDriveList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            // Takes no token parameter: the body is RSA-encrypted with the auth key and posted
            // with an empty token and 0, like the test drive booking itself.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_GET_TESTDRI_LIST(), returnString, "", 0);
            return true;
        }
        return false;
    }


    /**
     * OTA 检查更新状态
     */
    public boolean checkAppOtaStatus(String vin, String taskId, String token) {

        // OTA status check: vin and taskId; the apiCode here carries an "ota-service/" prefix
        // ahead of the path.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("taskId", taskId);
        bodyData = new JSONObject(body).toString();

        Map<String, Object> parameters = getCommonMap(null);

        parameters.put("apiCode", "ota-service/appOta/checkAppOtaStatus");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_OTA_APPOTASTATUS(), returnString, token, 2);
            return true;
        }
        return false;

    }

    /**
     * OTA  本地App版本检查
     */
    public boolean getAppLastVersion(String vin, String token) {

        // Latest app version lookup by vin on the "ota-service" route, optional AES.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);

        bodyData = new JSONObject(body).toString();
        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "ota-service/appOta/getAppLastVersion");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }


        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_OTA_APPLASTVER(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * OTA  本地App开始更新
     */
    public boolean runAppOta(String vin, String taskId, String pcode, String token) {

        // Starts the app update: vin, pcode and taskId on the "ota-service" route, optional AES,
        // caller's token with 2.
        Map<String, Object> body = new HashMap<>();
        String bodyData;
        body.put("vin", vin);
        body.put("pcode", pcode);
        body.put("taskId", taskId);

        bodyData = new JSONObject(body).toString();
        Map<String, Object> parameters = getCommonMap(null);
        parameters.put("apiCode", "ota-service/appOta/runAppOta");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 加密数据选择
        if (Configs.isIsAES()) {
            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }


        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getADDRESS_APPRUN_OTA(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 车型列表
     */
    public boolean vehiclelist(String brand, JSONObject page) {
        // Model list: brand and page are each added only when non-null, so with both null the body
        // is "{}"; it is RSA-encrypted and sent with an empty token and 0.
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (brand != null) {
            body.put("brand", brand);
        }
        if (page != null) {
            body.put("page", page);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/getModelList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            String encodeBody = RSAUtil.encryptByPubKey(bodyData, Configs.getInstance().getPublicAuthKey());
            parameters.put("body", encodeBody);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getvehicleList(), returnString, "", 0);
            return true;
        }
        return false;
    }


    /**
     * 获取订单列表
     */
    public boolean queryOrderList(String token, JSONObject page) {
        // Order list: token comes first in the argument list here; a null page sends "{}".
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (page != null) {
            body.put("page", page);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/queryOrderList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getOrderList(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 获取商城链接
     */
    public boolean getproductUrl(String token, String vin) {
        // Shop link query: vin only when non-null, otherwise "{}".
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (vin != null) {
            body.put("vin", vin);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/productMarket");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getProductUrl(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 一车一码（点读配对）
     */
    public boolean recoVehBleBind(String token, String vin, String queryFlag) {
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (vin != null) {
            // queryFlag is put only together with vin, so a null vin sends "{}" even when
            // queryFlag is set.
            body.put("vin", vin);
            body.put("queryFlag", queryFlag);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "app-btkey/v1/btKey/recoVehBind");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // body不加密
        try {
            parameters.put("body", bodyData);
        } catch (Exception e) {
            LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
            return false;
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            // Last postHttp argument 3, with the body sent as plaintext JSON whatever the AES
            // flag; the two QR methods below do the same.
            mOkHttpManager.postHttp(ApiAddress.getInstance().getrecoVehBind(), returnString, token, 3);
            return true;
        }
        return false;
    }

    /**
     * 上报扫码结果
     */
    public boolean scanQRCodeSuc(String token, String msg) {
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        {
            // The bare block only limits scope; msg is always put, so the body is {"msg": ...}.
            body.put("msg", msg);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "qr/scanService");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // There is no encryption step here at all: the plaintext body is signed and posted with
        // the caller's token and 3.
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().scanQRCodeSuc(), returnString, token, 3);
            return true;
        }
        return false;
    }

    /**
     * 二维码授权确认，同意还是拒绝
     */
    public boolean confirmAuthQRCode(String token, String code, boolean confirmFlag) {
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        {
            body.put("code", code);
            // confirmFlag is written as a JSON boolean true or false, next to the code string.
            body.put("confirmFlag", confirmFlag);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "uaa/v1/qr/confirmAuth");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().confirmAuthQRCode(), returnString, token, 3);
            return true;
        }
        return false;
    }

    /**
     * 语音点读配置接口
     */
    public boolean getVoiceInfo(String token, String vin) {
        // Voice configuration query: vin only when non-null, optional AES, caller's token with 2.
        Map<String, Object> parameters = getCommonMap(null);
        Map<String, Object> body = new HashMap<>();
        if (vin != null) {
            body.put("vin", vin);
        }

        String bodyData = new JSONObject(body).toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/queryVoiceMsg");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getvoiceinfoUrl(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 增加维修预约
     */
    public boolean addRepair(String token, String name, String phone,String vin,String detail, String address, List<VehicleDealer> vehicleDealers) {
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (name != null) {
                bodyObject.put("name", name);
            }
            if (phone != null) {
                bodyObject.put("phone", phone);
            }if (vin != null) {
                bodyObject.put("vin", vin);
            }
            if (detail != null) {
                bodyObject.put("detail", detail);
            }
            if (address != null) {
                bodyObject.put("address", address);
            }
            JSONArray jsonArray = new JSONArray();
            // vehicleDealers must be non-null: a null list throws NullPointerException, which the
            // JSONException catch does not handle. Each dealer becomes an object with name,
            // dmsCode, longitude and latitude, in list order.
            for (VehicleDealer vehicleDealer : vehicleDealers) {
                JSONObject object = new JSONObject();
                object.put("name",vehicleDealer.getName());
                object.put("dmsCode",vehicleDealer.getDmsCode());
                object.put("longitude",vehicleDealer.getLongitude());
                object.put("latitude",vehicleDealer.getLatitude());
                jsonArray.put(object);
             }
            // "vehicleDealers" is always written, as [] when the list is empty.
            bodyObject.put("vehicleDealers",jsonArray);

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/addRepair");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().addRepair(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 取消维修预约订单
     */
    public boolean cancelSubscribeRepair(String token, String orderNum, String type, String cancelReasons) {
        // Cancels a repair order: orderNum, type and cancelReasons are each added only when
        // non-null.
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (orderNum != null) {
                bodyObject.put("orderNum", orderNum);
            }
            if (type != null) {
                bodyObject.put("type", type);
            }
            if (cancelReasons != null) {
                bodyObject.put("cancelReasons", cancelReasons);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/cancelSubscribeRepair");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().cancelSubscribeRepair(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 添加评价
     */
    public boolean addComment(String token, String orderNum, String content, String techLevel, List<String> urls) {
        Map<String, Object> parameters = getCommonMap(null);
        JSONArray jsonArray = new JSONArray();
        // A null or empty urls list leaves the array empty, and "urls" is put as [] in both cases.
        if (urls!=null && urls.size() > 0){
            for (String url : urls
            ) {
                jsonArray.put(url);
            }
        }
        JSONObject bodyObject = new JSONObject();
        try {
            if (orderNum != null) {
                bodyObject.put("orderNum", orderNum);
            }
            if (content != null) {
                bodyObject.put("content", content);
            }
            if (techLevel != null) {
                bodyObject.put("techLevel", techLevel);
            }
            bodyObject.put("urls", jsonArray);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/addComment");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().addComment(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 查询评价列表
     */
    public boolean queryCommentList(String token, String type) {
        // Comment list: type only when non-null, so a null type sends "{}".
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (type != null) {
                bodyObject.put("type", type);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/queryCommentList");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().queryCommentList(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 查询当月驾驶行为数据
     */
    public boolean getMonthlyData(String token, String vin, String year, String month) {
        // Monthly driving data: vin, year and month, each only when non-null, on the "v2"
        // driveBehaviour route.
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (vin != null) {
                bodyObject.put("vin", vin);
            }
            if (year != null) {
                bodyObject.put("year", year);
            }
            if (month != null) {
                bodyObject.put("month", month);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v2/appVehicle/driveBehaviour/monthlyData");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getMonthlyData(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 查询用车时长排名
     */
    public boolean getDrivingTimeRanking(String token, String vin, String year, String month) {
        // Same body as getMonthlyData; only the apiCode ("query-bank") and the ApiAddress URL
        // differ.
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (vin != null) {
                bodyObject.put("vin", vin);
            }
            if (year != null) {
                bodyObject.put("year", year);
            }
            if (month != null) {
                bodyObject.put("month", month);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v2/appVehicle/driveBehaviour/query-bank");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getDrivingTimeRanking(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 查询实名认证信息
     */
    public boolean queryAuthRealInfo(String token, String vin, String phone) {
        // Identity check query: vin and phone, each only when non-null.
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (vin != null) {
                bodyObject.put("vin", vin);
            }
            if (phone != null) {
                bodyObject.put("phone", phone);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/queryAuthRealInfo");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().queryAuthRealInfo(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 实名认证 要传验证码
     */
    public boolean getAuthReal(String token, String vin, String phone, String checkCode) {
        // Identity check with a code: vin, phone and checkCode, each only when non-null.
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (vin != null) {
                bodyObject.put("vin", vin);
            }
            if (phone != null) {
                bodyObject.put("phone", phone);
            }
            if (checkCode != null) {
                bodyObject.put("checkCode", checkCode);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/getAuthReal");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getAuthReal(), returnString, token, 2);
            return true;
        }
        return false;
    }

    /**
     * 增加道路救援
     */
    public boolean addRoadService(SubscribeMaintenaceInfo subscribeMaintenaceInfo, String token)
    {

        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("name",subscribeMaintenaceInfo.getName());
            bodyObject.put("phone",subscribeMaintenaceInfo.getPhone());//维保人手机号
            bodyObject.put("orderTime",subscribeMaintenaceInfo.getOrderTime());//预约时间
            bodyObject.put("vin",subscribeMaintenaceInfo.getVin());//车辆vin
            bodyObject.put("upkeepType",String.valueOf(subscribeMaintenaceInfo.getUpkeepType()));
            bodyObject.put("dmsCode",subscribeMaintenaceInfo.getDmsCode());
            // detail and address are put without null checks, unlike maintenaceSubscribe;
            // org.json's put removes a key when given null, so a null value is still left out of
            // the body.
            bodyObject.put("detail",subscribeMaintenaceInfo.getDetail());
            bodyObject.put("address",subscribeMaintenaceInfo.getAddress());
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();

        // Signing, the optional AES step and the apiCode all come from getResultJson; the same
        // ApiAddress value feeds both the apiCode derivation and the postHttp URL.
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().addRoadService());
        mOkHttpManager.postHttp(ApiAddress.getInstance().addRoadService(), bodyData, token, 2);
        return true;
    }

    /**
     * 修改用户头像
     */
    public boolean upHeadImg(File file, String token) {
        // Hands the file to OkHttpManager.upImage under the form field "avatar"; there is no
        // signing, common map or encryption here, and the result is always true.
        mOkHttpManager.upImage(ApiAddress.getInstance().upHeadImg(), token, "avatar", file);
        return true;

    }

    /**
     * 修改用户信息
     */
    public boolean updateUserInfo(String userId, String userName,
                            String idCard, String sex,
                            String birthday, String avator, String token) {

        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("userId",userId);
            if (!TextUtils.isEmpty(userName)){
                bodyObject.put("userName",userName);
            }
            if (!TextUtils.isEmpty(idCard)){
                bodyObject.put("idCard",idCard);
            }
            // userId and sex are put as given, and org.json drops a null value, so a null sex is
            // left out; the other four are skipped whenever TextUtils.isEmpty is true, that is for
            // null or "".
            bodyObject.put("sex",sex);
            if (!TextUtils.isEmpty(birthday)){
                bodyObject.put("birthday",birthday);
            }
            if (!TextUtils.isEmpty(avator)){
                bodyObject.put("avator",avator);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();

        // The whole request is assembled by getResultJson with AES allowed, then posted with the
        // caller's token and 2.
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().getModifyUserinfo());
        mOkHttpManager.postHttp(ApiAddress.getInstance().getModifyUserinfo(), bodyData, token, 2);
        return true;
    }

    /**
     * 用户信息查询
     */
    public boolean queryUserinfo(String userId, String token) {
        Map<String, Object> parameters = getCommonMap(null);
        JSONObject bodyObject = new JSONObject();
        try {
            if (userId != null) {
                bodyObject.put("userId", userId);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        String bodyData = bodyObject.toString();
        // User info query on the route "v1/appVehicle/get"; unlike the getResultJson callers, its
        // apiCode is written out by hand here.
        parameters.put("apiCode", "app-vehicle/v1/appVehicle/get");
        parameters.put("body", bodyData);
        String sign = null;
        try {
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Configs.isIsAES()) {

            try {
                String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                parameters.put("body", encodeBody);
            } catch (Exception e) {
                LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                return false;
            }
        }
        if (sign != null) {
            parameters.put("sign", sign);
            String returnString = GsonUtils.GsonString(parameters);
            mOkHttpManager.postHttp(ApiAddress.getInstance().getQueryUserinfo(), returnString, token, 2);
            return true;
        }
        return false;
    }
    /**
     * 查询车辆体检报告
     */
    public boolean getVehicleMedicalCheckup(String userId, String vin, String token) {
        // Vehicle check report: userId and vin through getResultJson, so the apiCode is derived
        // from the ApiAddress URL.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("userId", userId);
            bodyObject.put("vin", vin);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        String bodyData = bodyObject.toString();
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().getVehicleMedicalCheckup());
        mOkHttpManager.postHttp(ApiAddress.getInstance().getVehicleMedicalCheckup(), bodyData, token, 2);
        return true;
    }
    /**
     * 驾驶行为综合评分
     */
    public boolean getBehaviourScore(String userId, String vin, String token) {
        // Behaviour score: same body and path as getVehicleMedicalCheckup, with only the
        // ApiAddress entry changed.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("userId", userId);
            bodyObject.put("vin", vin);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        String bodyData = bodyObject.toString();
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().getBehaviourScore());
        mOkHttpManager.postHttp(ApiAddress.getInstance().getBehaviourScore(), bodyData, token, 2);
        return true;
    }
    /**
     * 查询驾驶行为标签
     */
    public boolean getBehaviourTag(String userId, String vin, String token) {
        // Behaviour tags: same body and path again, with its own ApiAddress entry.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("userId", userId);
            bodyObject.put("vin", vin);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        String bodyData = bodyObject.toString();
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().getBehaviourTag());
        mOkHttpManager.postHttp(ApiAddress.getInstance().getBehaviourTag(), bodyData, token, 2);
        return true;
    }
    /**
     * 查询下属经销商信息
     */
    public boolean getVehDealer(String proviceCode, String cityCode,JSONObject page, String token) {
        JSONObject bodyObject = new JSONObject();
        try {
            // proviceCode is put as given, and a null drops the key under org.json; cityCode is
            // added only when non-empty and page only when non-null.
            bodyObject.put("proviceCode", proviceCode);
            if (!TextUtils.isEmpty(cityCode)){
                bodyObject.put("cityCode", cityCode);
            }
            if (page != null){
                bodyObject.put("page", page);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        String bodyData = bodyObject.toString();
        // Passes isAes false, so this body is signed and sent in plaintext even when the global
        // AES flag is on; it is the only caller that does so.
        bodyData = getResultJson(bodyData,ApiAddress.getInstance().getVehDealer(), false);
        mOkHttpManager.postHttp(ApiAddress.getInstance().getVehDealer(), bodyData, token, 2);
        return true;
    }

    /**
     * Two-argument form that allows AES; the global Configs flag still decides whether the body is
     * actually encrypted.
     */
    public final String getResultJson(String bodyData, String address) {
        return getResultJson(bodyData, address, true);
    }

    // apiCode由请求地址去掉模块前缀得到
    public final String getResultJson(String bodyData, String address,boolean isAes) {
        String sign = null;
        Map<String, Object> parameters = getCommonMap(null);
        // String.replace removes every occurrence of each module string anywhere in address, not
        // only at the start, with getBtModel's text removed first; whatever remains becomes the
        // apiCode.
        String requestApiCode = address.replace(ApiAddress.getInstance().getBtModel(), "").replace(ApiAddress.getInstance().getVehicleModel(), "");

        parameters.put("apiCode", requestApiCode);
        parameters.put("body", bodyData);
        try {
            // Unlike the hand-written methods, a signing or encryption failure here is only
            // printed: a JSON string is still returned, with "sign" null or "body" left as
            // plaintext, and the callers post it and return true.
            sign = SignTool.generateSign(parameters, Configs.getInstance().getSECRETKEY());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Encryption needs both switches: the caller's isAes and the global Configs flag; for
        // example getVehDealer passes false, so its body stays plaintext even with the global flag
        // on.
        if (isAes){
            if (Configs.isIsAES()) {

                try {
                    String encodeBody = AesUtil.AESEncode(Configs.getInstance().getAesKey(), bodyData);
                    parameters.put("body", encodeBody);
                } catch (Exception e) {
                    LogUtil.e(TAG, "body getEncryptBody is error:" + e.toString());
                }
            }
        }
        // "sign" is put last, as in the other methods, so the serialized map holds the signature
        // of the plaintext body.
        parameters.put("sign", sign);
        return GsonUtils.GsonString(parameters);
    }

    public void upImage(String token,File file){
        // Uploads under the form field "file" to the fixed ApiAddress upload URL; nothing is
        // signed, and no result is returned to the caller.
        mOkHttpManager.upImage(ApiAddress.getInstance().upImage(), token, "file",file);

    }

}
