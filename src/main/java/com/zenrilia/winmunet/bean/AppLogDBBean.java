/*
 * Adds database bookkeeping to an app log entry: an int key, a local id and an insert time, set
 * alongside the inherited log fields.
 */
package com.zenrilia.winmunet.bean;

public class AppLogDBBean extends AppLogBean{
    public int id; //主键
    /**
     * Boxed Long, so it is null after the no-argument constructor; unboxing a null value into a
     * long throws NullPointerException.
     */
    public Long localId; //本地Id
    public Long createTime; //插入数据库时间

    public AppLogDBBean(){}

    /**
     * Copies every argument, including fields inherited from AppLogBean. The id is not a
     * parameter, so it stays 0 until setId is called.
     */
    public AppLogDBBean(String phone, String vin, String phoneSn,
                        String operate, String operateType, Long operateTime, String result, Long createTime, Long localId, double longitude, double latitude) {
        this.phone = phone;
        this.vin = vin;
        this.phoneSn = phoneSn;
        this.operate = operate;
        this.operateType = operateType;
        this.operateTime = operateTime;
        this.result = result;
        this.createTime = createTime;
        this.localId = localId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }
}
