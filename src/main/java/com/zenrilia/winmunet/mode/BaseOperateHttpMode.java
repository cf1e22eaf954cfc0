/*
 * Builds the common parameter maps that subclasses attach to their HTTP requests. Each map carries
 * a transaction id, a timestamp, a 32-character random string and the app id. The transaction id
 * joins the configured app id, a date-time string and eight random characters. getCommonMap and
 * getCommonMap2 optionally add the phone, and getKeyMap adds an apiCode instead. Every method
 * reads the Configs singleton, keeps no state of its own and returns a fresh map per call.
 */
package com.zenrilia.winmunet.mode;

import com.garnorio.common.BaseLibManager;
import com.zenrilia.winmunet.Predefine.Configs;
import com.garnorio.common.util.DateUtil;
import com.zenrilia.winmunet.util.LogUtil;
import com.zenrilia.winmunet.util.RandomCharData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BaseOperateHttpMode {
    private final String TAG = BaseOperateHttpMode.class.getSimpleName();

    protected Map<String, Object> getCommonMap(String phone) {
        Map<String, Object> mCommonMap = new HashMap<>();
        String dateTime = DateUtil.getCurrentDateTime1();
        BaseLibManager.getInstance().isDebug();
        // The phone key is added only for a non-null, non-empty value, so a caller passing null or
        // "" gets a map without it.
        if (null != phone && !phone.equals("")) {
            mCommonMap.put("phone", phone);
        }
        String transationID = Configs.getInstance().getAppId() + dateTime + RandomCharData.createData(8);
        // An id whose length is not 40 is only logged; it is still put into the map unchanged.
        if (transationID.length() != 40) {
            LogUtil.d(TAG, "transationid=" + transationID, true);
        }
        mCommonMap.put("transationid", transationID);
        mCommonMap.put("timestamp", dateTime);
        mCommonMap.put("randomstr", RandomCharData.getStringRandom(32));
        mCommonMap.put("appId",Configs.getInstance().getAppId());
        return mCommonMap;
    }

    protected Map<String, Object> getCommonMap2(String phone) {
        Map<String, Object> mCommonMap = new HashMap<>();
        String dateTime = DateUtil.getCurrentDateTime1();
        boolean debug = BaseLibManager.getInstance().isDebug();
        if (debug) {
            // In debug builds the transaction id carries a date ten days ahead
            long currentTimeMillis = System.currentTimeMillis()+1000*60*60*24*10;
            dateTime = DateUtil.formatyyyyMMddHHmmss1(new Date(currentTimeMillis));
        }
        if (null != phone && !phone.equals("")) {
            mCommonMap.put("phone", phone);
        }
        String transationID = Configs.getInstance().getAppId() + dateTime + RandomCharData.createData(8);
        if (transationID.length() != 40) {
            LogUtil.d(TAG, "transationid=" + transationID, true);
        }
        mCommonMap.put("transationid", transationID);
        // Unlike getCommonMap, the timestamp here is epoch milliseconds as a decimal string and
        // always the real current time, so in debug mode it does not match the shifted date inside
        // the transaction id.
        mCommonMap.put("timestamp", System.currentTimeMillis() + "");
        mCommonMap.put("randomstr", RandomCharData.getStringRandom(32));
        mCommonMap.put("appId", Configs.getInstance().getAppId());
        return mCommonMap;
    }

    protected String encryptByAes(String input){
        return "";
    }

    protected Map<String, Object> getKeyMap( String apiCode) {
        Map<String, Object> keyMap = new HashMap<>();
        String dateTime = DateUtil.getCurrentDateTime1();
        keyMap.put("apiCode", apiCode);
        // Same id, timestamp, random and appId fields as getCommonMap, but keyed by apiCode with
        // no phone, and the id length is not checked here.
        keyMap.put("transationid", Configs.getInstance().getAppId() + dateTime + RandomCharData.createData(8));
        keyMap.put("timestamp", dateTime);
        keyMap.put("randomstr", RandomCharData.getStringRandom(32));
        keyMap.put("appId", Configs.getInstance().getAppId());
        return keyMap;
    }
}
