/*
 * Holds the parameters of car-control requests in one flat object and fills it from a fastjson
 * JSONObject. Fields are grouped by feature: credentials and VIN, a vehicle setting switch,
 * geofence data, a time window, paged trip history, push binding and SMS login, payment, product
 * orders, year-month-day reports and a permission list. The overload that takes a method name
 * rejects a null JSONObject and then passes the object to the single-argument overload, which
 * reads one key per field. Fields such as memberNo, orderNo, count, year and permissions have
 * getters but no setters, so only fromJson gives them values.
 */
package com.evberex.ev_car_module.model;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 车控，请求参数
 **/
public class CarControlRequestBody {
    /**
     * String fields filled by fromJson are null when their key is absent, because getString
     * returns null for a missing key.
     */
    String token;
    String userId;
    String checkCode;
    String vin;
    String phone;
    String passWord;
    String pCode;

    //车辆设置
    boolean isOpen;

    //添加更新围栏信息
    long fid; //围墙id
    /**
     * fid and regionId stay 0 when their keys are missing, since fromJson assigns them only when
     * getLong returns a value.
     */
    long regionId; //城市Id
    boolean fenceSwitch; //围墙开关状态
    /**
     * Stays 0.0 when the radius key is absent.
     */
    double radius; //围栏圆心辐射半径
    String longitude; //经度
    String latitude; //纬度
    String name; //围栏名称

    //配置时间段
    String startTime; //开始时间
    String endTime;   //结束时间

    //获取历史行程（分页）
    int pageIndex;
    /**
     * Like pageIndex, this keeps its default of 0 when the key is missing.
     */
    int pageSize;
    String driveId; //行程唯一标识

    //推送绑定、验证码登录
    String memberNo;
    boolean isSendSmsCode;

    //支付
    String appPayRequest;

    //车联网产品与订单
    String productType;
    String productId;
    /**
     * A 0 in count, payWay, type or the report date fields cannot be told apart from a key that
     * was never sent.
     */
    int count;
    int payWay;
    String orderNo;
    int type;

    //年、月、日报告
    int year;
    int month;
    int day;

    //校验权限
    JSONArray permissions;

    public String getMemberNo() {
        return memberNo;
    }

    public boolean isSendSmsCode() {
        return isSendSmsCode;
    }

    public String getAppPayRequest() {
        return appPayRequest;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public JSONArray getPermissions() {
        return permissions;
    }

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public boolean isFenceSwitch() {
        return fenceSwitch;
    }

    public void setFenceSwitch(boolean fenceSwitch) {
        this.fenceSwitch = fenceSwitch;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * json must not be null, because the first getString call dereferences it; the two-argument
     * overload checks for null before calling this one. Each call builds a new body.
     */
    public static CarControlRequestBody fromJson(JSONObject json){
        CarControlRequestBody body = new CarControlRequestBody();
        body.token = json.getString("token");
        body.userId = json.getString("userId");
        body.checkCode = json.getString("checkCode");
        body.vin = json.getString("vin");
        body.phone = json.getString("phone");
        body.passWord = json.getString("passWord");
        body.pCode = json.getString("pCode");
        body.isOpen = json.getBooleanValue("isOpen");

        // getLong returns a boxed Long that is null when fid is absent. Assigning that null to the
        // primitive field would throw NullPointerException on unboxing, so the check keeps the
        // default of 0.
        Long fid = json.getLong("fid");
        if (fid != null) {
            body.fid = fid;
        }
        Long regionId = json.getLong("regionId");
        if (regionId != null) {
            body.regionId = regionId;
        }
        // getBooleanValue turns a missing fenceSwitch into false, so no null check is needed here.
        body.fenceSwitch = json.getBooleanValue("fenceSwitch");
        Double radius = json.getDouble("radius");
        if (radius != null) {
            body.radius = radius;
        }
        body.longitude = json.getString("longitude");
        body.latitude = json.getString("latitude");
        body.name = json.getString("name");
        body.startTime = json.getString("startTime");
        body.endTime = json.getString("endTime");

        // This uses the same boxed-null guard as fid. For example, {"pageIndex": 2} with no
        // pageSize key gives pageIndex 2 and leaves pageSize at 0.
        Integer pageIndex = json.getInteger("pageIndex");
        if (pageIndex != null) {
            body.pageIndex = pageIndex;
        }

        Integer pageSize = json.getInteger("pageSize");
        if (pageSize != null) {
            body.pageSize = pageSize;
        }
        body.driveId = json.getString("driveId");

        body.memberNo = json.getString("memberNo");
        body.isSendSmsCode = json.getBooleanValue("isSendSmsCode");
        body.appPayRequest = json.getString("appPayRequest");
        body.productType = json.getString("productType");
        body.productId = json.getString("productId");
        body.orderNo = json.getString("orderNo");
        // Missing numbers leave 0, as for paging.
        body.count = json.getIntValue("count");
        body.payWay = json.getIntValue("payWay");
        body.type = json.getIntValue("type");
        body.year = json.getIntValue("year");
        body.month = json.getIntValue("month");
        body.day = json.getIntValue("day");
        body.permissions = json.getJSONArray("permissions");

        return body;
    }

    /**
     * Parses the options of the module call named methodName. Without options there is no body:
     * null comes back and the name is logged.
     */
    public static CarControlRequestBody fromJson(String methodName, JSONObject json) {
        // This check comes before delegating, because the other overload would fail on its first
        // read of a null object.
        if (json == null) {
            Log.w("CarControlRequestBody", methodName + ": no options");
            return null;
        }
        return fromJson(json);
    }

}
