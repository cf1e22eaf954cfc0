/*
 * Settings come from winmunet.properties on the class path, loaded once into one shared Properties
 * the first time any value is read. Configs and ApiAddress are lazy singletons that read through
 * setting() on every call, so all their values come from that one load. Configs also holds state
 * set at run time: the device serial from init, and the app id and secret that JTRemoteBaseManager
 * passes in, which win over the file. Every address is api.base joined to a fixed path.
 */
package com.zenrilia.winmunet;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.garnorio.common.BaseLibManager;
import com.zenrilia.winmunet.util.LogUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's predefined values: Configs (app id, secret, public keys, AES switch and key, debug
 * flag) and ApiAddress (the address of every API call). Both read winmunet.properties from the
 * class path once, on first use.
 */
public class Predefine {

    /**
     * Resolved against the class path root, because it is looked up through the class loader and
     * not relative to this package.
     */
    private static final String SETTINGS = "winmunet.properties";
    /**
     * Null until the first setting() call; only touched inside the static synchronized setting(),
     * so the class lock guards it.
     */
    private static Properties settings;

    /**
     * A missing key reads as "", so callers can compare without a null check.
     */
    static synchronized String setting(String key) {
        // The Properties is assigned before load runs, so a failed load is never retried: the map
        // stays empty and every key then reads "".
        if (settings == null) {
            settings = new Properties();
            // When the file is missing, getResourceAsStream returns null and Properties.load(null)
            // throws a NullPointerException, which the catch below takes; try-with-resources does
            // not close a null resource.
            try (InputStream in = Predefine.class.getClassLoader().getResourceAsStream(SETTINGS)) {
                settings.load(in);
            } catch (Exception e) {
                // Logs and goes on, so a missing or broken file leaves all settings blank instead
                // of failing the caller.
                LogUtil.e("Predefine", SETTINGS + " not readable: " + e);
            }
        }
        // Surrounding whitespace is trimmed, so a line "debug = true " yields "true"; a missing
        // key yields "" and never null.
        return settings.getProperty(key, "").trim();
    }

    /**
     * 配置信息
     */
    public static class Configs {
        /**
         * Created on first getInstance() and kept for the life of the process.
         */
        private static Configs instance;
        /**
         * Null until init(context) runs.
         */
        private String phoneSn;
        /**
         * Null means no override, so getAppId falls back to the settings file.
         */
        private String appId;
        private String secretKey;

        /**
         * Synchronized so two threads making the first call still share one instance.
         */
        public static synchronized Configs getInstance() {
            if (instance == null) {
                instance = new Configs();
            }
            return instance;
        }

        /**
         * Whether request bodies of the AES calls are encrypted (and their answers decrypted).
         */
        public static boolean isIsAES() {
            // Boolean.parseBoolean is true only for "true" in any letter case; a missing key ("")
            // or a value such as "yes" or "1" gives false.
            return Boolean.parseBoolean(setting("aes.enabled"));
        }

        /**
         * Takes the device serial (ANDROID_ID) that the bodies carry as phoneSn, and hands the
         * context and the debug flag to BaseLibManager.
         */
        public void init(Context context) {
            // BaseLibManager gets the context first, then the debug flag from the settings.
            BaseLibManager.getInstance().init(context);
            BaseLibManager.getInstance().setDebug(isDebug());
            // Read anew on each init; getPhoneSn returns null if init was never called.
            phoneSn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        public String getAesKey() {
            // Read from the settings on every call; a missing key gives "".
            return setting("aes.key");
        }

        /**
         * The app id and secret that JTRemoteBaseManager was given, else those of the settings.
         */
        public String getAppId() {
            // Example: after setAppId("a1") this returns "a1"; if nothing was set, or
            // setAppId(null) was called, it returns app.id from the file, or "" if that key is
            // missing.
            return appId != null ? appId : setting("app.id");
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSECRETKEY() {
            // Same fallback as getAppId: the value from setSECRETKEY if not null, else secret.key
            // from the file.
            return secretKey != null ? secretKey : setting("secret.key");
        }

        public void setSECRETKEY(String secretKey) {
            this.secretKey = secretKey;
        }

        /**
         * RSA public key (Base64 X.509) of the login-type calls, answers decoded in mode 0.
         */
        public String getPublicAuthKey() {
            // Returned as stored in the file, trimmed; a missing key gives "".
            return setting("rsa.auth.public.key");
        }

        /**
         * RSA public key (Base64 X.509) of the AES key request, answers decoded in mode 1.
         */
        public String getPublicKey() {
            // Same lookup as getPublicAuthKey, but under the key rsa.public.key.
            return setting("rsa.public.key");
        }

        public String getPhoneSn() {
            // Null until init(context) has run.
            return phoneSn;
        }

        public String getOsVersion() {
            // The platform's user-visible release string, not the API level.
            return Build.VERSION.RELEASE;
        }

        public String getOsType() {
            return "android";
        }

        public boolean isDebug() {
            // Same parsing as isIsAES: only "true" in any letter case turns it on.
            return Boolean.parseBoolean(setting("debug"));
        }
    }

    /**
     * 接口地址: api.base followed by the apiCode. Calls whose apiCode getResultJson derives from
     * the address sit under one of the two module prefixes, which it strips again.
     */
    public static class ApiAddress {
        /**
         * Created on first getInstance() and kept for the life of the process; it has no state of
         * its own.
         */
        private static ApiAddress instance;

        public static synchronized ApiAddress getInstance() {
            if (instance == null) {
                instance = new ApiAddress();
            }
            return instance;
        }

        /**
         * No separator is added, so api.base must end in "/" for the paths to join: with api.base
         * "srv/" the login address is "srv/v1/btUser/login". A missing key gives the bare path.
         */
        private String base() {
            return setting("api.base");
        }

        /**
         * Module prefix for the btkey calls; getModifyUserinfo and upHeadImg build on it.
         */
        public String getBtModel() { return base() + "app-btkey/"; }
        /**
         * Module prefix for the vehicle calls; several later getters build on it.
         */
        public String getVehicleModel() { return base() + "app-vehicle/"; }

        // 用户、短信、鉴权
        public String getADDRESS_REGISTER() { return base() + "v1/btUser/register"; }
        public String getADDRESS_SEND_MSG() { return base() + "v1/message/sendMsg"; }
        public String getADDRESS_LOGIN() { return base() + "v1/btUser/login"; }
        public String getLoginByCode() { return base() + "v1/btUser/codeLogin"; }
        public String getADDRESS_ACTIVITY() { return base() + "v1/appKey/activeApp"; }
        public String getADDRESS_SDK_AUR() { return base() + "v1/appKey/sdkAuth"; }
        public String getADDRESS_GET_AES() { return base() + "v1/appKey/aesKey"; }
        public String getADDRESS_CHANGE_PHONE() { return base() + "v1/btUser/chgPhone"; }
        public String getADDRESS_SET_PCODE() { return base() + "v1/btUser/setPcode"; }
        public String getADDRESS_FEEDBACK() { return base() + "v1/btUser/feedback"; }
        public String getADDRESS_OPT_LOG() { return base() + "v1/btLog/queryLog"; }
        public String getADDRESS_UPDATE_HOMEPHONE() { return base() + "v1/btUser/updateHomePhone"; }
        public String getADDRESS_QUERY_HOMEPHONE() { return base() + "v1/btUser/queryHomePhone"; }
        public String getADDRESS_ADD_HOMEPHONE() { return base() + "v1/btUser/addHomePhone"; }
        public String getADDRESS_QUERY_BINDLIST() { return base() + "v1/btKey/queryBindList"; }
        /**
         * Goes through getBtModel, so the path sits under app-btkey/.
         */
        public String getModifyUserinfo() { return getBtModel() + "v1/btUser/updateUserInfo"; }
        public String upHeadImg() { return getBtModel() + "v1/btUser/upHeadImg"; }
        public String upImage() { return base() + "v1/file/upImage"; }

        // 车辆
        public String getADDRESS_REMOTE_CONTROL() { return base() + "v1/appVehicle/remoteControl"; }
        public String getADDRESS_OLTER_LICENCE() { return base() + "v1/appVehicle/upVehLicenseNo"; }
        public String getADDRESS_QUERY_VEHSTATUS() { return base() + "v2/appVehicle/queryVehStatus"; }
        public String getADDRESS_QUERY_VEHSTATUS_EV() { return base() + "v2/appVehicle/queryVehStatusEV"; }
        public String getADDRESS_GET_VEHFUNS() { return base() + "v1/appVehicle/appVehicle"; }
        public String getADDRESS_GET_MANUALS() { return base() + "v1/appVehicle/getVehManuals"; }
        public String getADDRESS_QUERY_APN2() { return base() + "v1/appVehicle/queryAPN2"; }
        public String getADDRESS_QUERY_VEHDATA() { return base() + "v1/appVehicle/queryVehDate"; }
        public String getADDRESS_QUERY_MESSAGE_NOTIFY() { return base() + "v1/appVehicle/queryNotifMsg"; }
        /**
         * Writes the app-vehicle/ prefix out in full instead of calling getVehicleModel; the
         * result is the same string.
         */
        public String getvehicleList() { return base() + "app-vehicle/v1/appVehicle/getModelList"; }
        public String getQueryUserinfo() { return base() + "app-vehicle/v1/appVehicle/get"; }
        public String getvoiceinfoUrl() { return base() + "app-vehicle/v1/appVehicle/queryVoiceMsg"; }
        public String queryAuthRealInfo() { return base() + "app-vehicle/v1/appVehicle/queryAuthRealInfo"; }
        public String getAuthReal() { return base() + "app-vehicle/v1/appVehicle/getAuthReal"; }
        /**
         * Writes the app-btkey/ prefix out in full, as getBtModel would produce it.
         */
        public String getrecoVehBind() { return base() + "app-btkey/v1/btKey/recoVehBind"; }
        /**
         * Built on getVehicleModel, so it sits under app-vehicle/.
         */
        public String getVehicleMedicalCheckup() { return getVehicleModel() + "v1/appVehicle/getVehicleMedicalCheckup"; }

        // 保养、维修、试驾
        public String getADDRESS_MAINTENACE_SUBSCRIBE() { return base() + "v1/appVehicle/maintenaceSubscribe"; }
        public String getADDRESS_GET_MAINTENACE_LIST() { return base() + "v1/appVehicle/getMaintenaceList"; }
        public String getADDRESS_GET_REPAIR_RECORDLIST() { return base() + "v1/appVehicle/getRepairRecordList"; }
        public String getADDRESS_TEST_DRIVE() { return base() + "v1/appVehicle/testDrive"; }
        public String getADDRESS_GET_TESTDRI_LIST() { return base() + "v1/appVehicle/getTestDriveList"; }
        public String addRepair() { return base() + "app-vehicle/v1/appVehicle/addRepair"; }
        public String cancelSubscribeRepair() { return base() + "app-vehicle/v1/appVehicle/cancelSubscribeRepair"; }
        public String addComment() { return base() + "app-vehicle/v1/appVehicle/addComment"; }
        public String queryCommentList() { return base() + "app-vehicle/v1/appVehicle/queryCommentList"; }
        public String addRoadService() { return getVehicleModel() + "v1/appVehicle/addRoadService"; }
        public String getVehDealer() { return getVehicleModel() + "v1/appVehicle/getVehDealer"; }

        // 电子围栏
        public String getADDRESS_ADD_FENCEINFO() { return base() + "v1/appVehicle/addFenceInfo"; }
        public String getADDRESS_QUERY_FENCEINFO() { return base() + "v1/appVehicle/getFenceInfoByVin"; }
        public String getADDRESS_DEL_FENCEINFO() { return base() + "v1/appVehicle/delFenceInfoByVin"; }
        public String getADDRESS_POLICE_FENCEINFO() { return base() + "v1/appVehicle/getFenceAlertList"; }
        public String getADDRESS_SETFENCEALARM() { return base() + "v1/appVehicle/fenceAlertswitch"; }

        // 驾驶行为
        public String getADDRESS_GET_BEHAVIOR_LIST() { return base() + "v1/appVehicle/getDriveBehavior"; }
        public String getADDRESS_GET_BEHAVIOR_INFO() { return base() + "v1/appVehicle/getDriveBehaviorInfo"; }
        /**
         * The v2 behaviour calls sit under app-vehicle/, some spelled out in full and some built
         * through getVehicleModel.
         */
        public String getMonthlyData() { return base() + "app-vehicle/v2/appVehicle/driveBehaviour/monthlyData"; }
        public String getDrivingTimeRanking() { return base() + "app-vehicle/v2/appVehicle/driveBehaviour/query-bank"; }
        public String getBehaviourScore() { return getVehicleModel() + "v2/appVehicle/driveBehaviour/score"; }
        public String getBehaviourTag() { return getVehicleModel() + "v2/appVehicle/driveBehaviour/tag"; }
        public String getYearReport() { return getVehicleModel() + "v2/appVehicle/driveBehaviour/yearReport"; }
        public String getMonthReport() { return getVehicleModel() + "v2/appVehicle/driveBehaviour/monthReport"; }
        public String getDayReport() { return getVehicleModel() + "v2/appVehicle/driveBehaviour/dayReport"; }

        // 产品、订单
        public String getADDRESS_QUERY_CARLIFE_PRODUCT() { return base() + "v1/appVehicle/queryProduct"; }
        public String getADDRESS_SUBMIT_CARLIFE_ORDER() { return base() + "v1/appVehicle/productOrder"; }
        public String getADDRESS_SUBMIT_STATUS_ORDER() { return base() + "v1/appVehicle/orderStatus"; }
        public String getOrderList() { return base() + "app-vehicle/v1/appVehicle/queryOrderList"; }
        public String getProductUrl() { return base() + "app-vehicle/v1/appVehicle/productMarket"; }
        public String getProductUrlByOrder() { return getVehicleModel() + "v1/appVehicle/productMarketByOrder"; }

        // OTA、扫码
        public String getADDRESS_OTA_APPOTASTATUS() { return base() + "ota-service/appOta/checkAppOtaStatus"; }
        public String getADDRESS_OTA_APPLASTVER() { return base() + "ota-service/appOta/getAppLastVersion"; }
        public String getADDRESS_APPRUN_OTA() { return base() + "ota-service/appOta/runAppOta"; }
        /**
         * Like confirmAuthQRCode below, it uses a prefix other than the two module prefixes.
         */
        public String scanQRCodeSuc() { return base() + "qr/scanService"; }
        public String confirmAuthQRCode() { return base() + "uaa/v1/qr/confirmAuth"; }
    }
}
