package com.evberex.ev_car_module.model;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后返回的数据
 **/
public class CarLoginRes {
    String pcode;
    String userId;
    String token;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Uses org.json, not fastjson. A missing pcode reads as "". On a JSONException the trace is
     * printed, fields not yet read stay null, and the partly filled object is still returned.
     */
    public static CarLoginRes fromJson(JSONObject json) {
        CarLoginRes res = new CarLoginRes();
        try {
            res.pcode = json.optString("pcode");
            res.userId = json.getString("userId");
            res.token = json.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Writes the same keys fromJson reads. In org.json, putting a null value removes the key, so
     * null fields are left out.
     */
    public static JSONObject toJSONObject(CarLoginRes res) {
        JSONObject json = new JSONObject();

        try {
            json.put("pcode", res.pcode);
            json.put("userId", res.userId);
            json.put("token", res.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
