/*
 * Declares every operation of the remote-vehicle client: registration and login, setup of the MQTT
 * channel, vehicle and user queries, remote-control commands, geofences, service and shop orders,
 * driving reports, personal configurations, OTA upgrades and real-name checks. Nearly every method
 * follows one shape: the VIN comes first, often followed by a token and a timestamp string, the
 * IHttpRequest comes last, and the method returns a boolean. Push traffic is wired separately
 * through the setter methods near the end, which store callbacks instead of sending a request. The
 * OTA methods form a documented four-step chain that starts with getAppLastVersion and ends with
 * checkAppOtaStatus.
 */
package com.zenrilia.winmunet.manager;

import com.zenrilia.winmunet.bean.AirConditionerBean;
import com.zenrilia.winmunet.bean.CmdAutoAirTimelyBean;
import com.zenrilia.winmunet.bean.CmdChargeBean;
import com.zenrilia.winmunet.bean.CmdManualAirTimelyBean;
import com.zenrilia.winmunet.bean.CmdSecneCtrlBean;
import com.zenrilia.winmunet.bean.FeedbackInfo;
import com.zenrilia.winmunet.bean.FenceInfo;
import com.zenrilia.winmunet.bean.OperateParamBean;
import com.zenrilia.winmunet.bean.PageInfos;
import com.zenrilia.winmunet.bean.Product;
import com.zenrilia.winmunet.bean.SubscribeDriveInfo;
import com.zenrilia.winmunet.bean.SubscribeMaintenaceInfo;
import com.zenrilia.winmunet.bean.User;
import com.zenrilia.winmunet.bean.VehicleDealer;
import com.zenrilia.winmunet.bean.WindowCtrBean;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.listener.MQMsgCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * No method here has a default body, so every implementing class must supply all of them, and any
 * added or changed signature forces each implementation to change with it. The overloaded names,
 * such as register, autoAirConditioner, cmdSeatVen, cmdSeatHeating, getMaintenaceList,
 * cmdSteeringWheelHeating and queryCommentList, are told apart only by parameter count or types.
 */
public interface IJTRemoteManager {

    /**
     * 获取AES key
     * @param vin   车架号
     * @return  true:请求成功  false:请求失败
     */
    boolean getAES(String vin, IHttpRequest httpRequest);


    /**
     * 建立手机与远控盒的通道
     * @param vin   车架号
     * @return  true:请求成功  false:请求失败
     */
    boolean getShortToken(String vin,String key, IHttpRequest httpRequest);

    /**
     * 注册账户
     * @param user  用户信息对象
     * @return  true:请求成功  false:请求失败
     */
    boolean register(User user, IHttpRequest httpRequest);

    /**
     * 注册
     * @param vin  车架号
     * @param key  AES KEY
     * @param identNo  高端车主计划ID
     * @param mobile  手机号
     * @param password  密码
     *@param pinving  验证码
     * @return  true:请求成功  false:请求失败
     */
    boolean register(String vin,String key,String identNo,String mobile,String password,String pinving, IHttpRequest httpRequest);

    /**
     * 用户登录
     * @param username  用户名
     * @param password  密码
     * @return  true:请求成功  false:请求失败
     */
    boolean userLogin(String username, String password, String key,IHttpRequest httpRequest);

    /**
     * 用户登录（通过验证码）
     * @param phone 手机
     * @param phoneCode 验证码
     * @return  true:请求成功  false:请求失败
     */
    boolean userLoginByCode(String phone, String phoneCode, String key,IHttpRequest httpRequest);

    /**
     *mqtt注册 发送到鉴权服务器
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean mqttRegist(String vin, String token, IHttpRequest httpRequest);

    /**
     *建立MQTT链接
     * @param token 临时token
     */
    void connectMqtt(String vin, String token, IHttpRequest httpRequest);

    /**
     * 断开MQTT链接
     */
    void disConnectMqtt();

    /**
     * 判断MQTT链接
     */
    boolean isConnectedMqtt();

    /**
     * 软件在线授权
     * @param token  用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean activeApp(String vin,String token,  IHttpRequest httpRequest);

    /**
     * 修改密码,添加子用户密码
     * @param vin
     * @param oldPassword
     * @param newPassword
     * @return  true:请求成功  false:请求失败
     */
    boolean alterPasswordOperate(String vin,String oldPassword, String newPassword, IHttpRequest httpRequest);

    /**
     * 更换手机号
     * @param vin
     * @param oldphone
     * @param newPhone
     * @param pcode
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean changePhone(String vin,String oldphone, String newPhone, String pcode,String token,String key, IHttpRequest httpRequest);


    /**
     * 修改紧急联系人电话
     * @param vin
     * @param oldphone
     * @param newPhone
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean updateHomePhone(String vin,String oldphone, String newPhone, String token, IHttpRequest httpRequest);


    /**
     * 查询紧急联系人电话
     * @param vin
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean queryHomePhone(String vin,String token, IHttpRequest httpRequest);

    /**
     * 添加紧急联系人电话
     * @param vin
     * @param homePhone
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean addHomePhone(String vin,String homePhone, String token, IHttpRequest httpRequest);

    /**
     * 修改车牌号
     * @param vin
     * @param  token
     * @return  true:请求成功  false:请求失败
     */
    boolean alterVehLicenseNo(String vin,String licenseNo, String newlicenseNo,String token, IHttpRequest httpRequest);


    /**
     * 查询车辆信息
     * @param vin
     * @param  token
     * @return  true:请求成功  false:请求失败
     */
    boolean queryVehDate(String vin, String token, IHttpRequest httpRequest);

    /**
     * 更新用户信息
     * @param username  用户名
     * @param mobile    手机号
     * @param email     邮箱
     * @param address   地址
     * @param remark    备注
     * @return  true:请求成功  false:请求失败
     */
    boolean updateUserInfo(String vin, String username, String mobile, String email, String address, String remark, String token, IHttpRequest httpRequest);

    /**
     * 查询用户信息
     * @return  true:请求成功  false:请求失败
     */
    boolean queryUserInfo(String vin, String token, IHttpRequest httpRequest);

    /**
     * 同步其他信息到后置
     * @return  true:请求成功  false:请求失败
     */
    boolean sendAddressToCar(String vin, String token, String timeStamp, double lng, double lat, String locationName, IHttpRequest httpRequest);

    /**
     * 行车状态请求
     * @return  true:请求成功  false:请求失败
     */
    boolean queryVehStatus(String vin, String token, String timeStamp, IHttpRequest httpRequest);

    /**
     * 行车状态请求（EV）
     * @return  true:请求成功  false:请求失败
     */
    boolean queryVehStatusEV(String vin, String token, String timeStamp, IHttpRequest httpRequest);


    /**
     * 设置PIN码
     * @param vin
     * @param oldPCode
     * @param newPCode
     * @param token
     * @return  true:请求成功  false:请求失败
     */
    boolean setPcode(String vin, String oldPCode, String newPCode, String token, IHttpRequest httpRequest);

    /**
     * 控制接口(控制VIN与验证)
     * @return  true:请求成功  false:请求失败
     */
    boolean controlString(String vin, String token, String timeStamp, String payload, String cmdCode, IHttpRequest httpRequest);

    /**
     * 控制接口(控制VIN与验证)
     * @return  true:请求成功  false:请求失败
     */
    boolean controlJson(String vin, String token, String timeStamp, JSONObject jobectPalyeload, String cmdCode, IHttpRequest httpRequest);


    /**
     * 新增围栏
     * @param fenceInfo 围栏实体
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean addFenceInfo(FenceInfo fenceInfo, String token, IHttpRequest httpRequest);

    /**
     * 删除围栏
     * @param vin 车架号
     * @param id 围栏id
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean delFenceInfoByVin(String vin, long id, String token, IHttpRequest httpRequest);

    /**
     * 查询围栏
     * @param vin 车架号
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean queryFenceInfo(String vin, String token, IHttpRequest httpRequest);

    /**
     * 设置围栏告警开关
     * @param vin 车架号
     * @param id 围栏记录id
     * @param enabled 是否开启
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean setFenceAlertSwitch(String vin, long id, boolean enabled, String token, IHttpRequest httpRequest);

    /**
     * 查询地图围栏告警信息列表
     * @param vin 车架号
     * @param token 用户token
     * @param page 分页信息实体
     * @return  true:请求成功  false:请求失败
     */
    boolean getFenceAlertList(String vin, PageInfos page, String token, IHttpRequest httpRequest);


    /**
     * 告警信息推送操作
     * @param vin 车架号
     * @param token 用户token
     * @param logType 操作目标类型
     * @param action 操作类型
     * @param listOperateParamBeans 参数
     * @return  true:请求成功  false:请求失败
     */
    boolean mqPushOperate(String vin, long logType, String token, int action, List<OperateParamBean> listOperateParamBeans,String key, IHttpRequest httpRequest);

    /**
     * 新增故障位置信息
     * @param vin 车架号
     * @param token 用户token
     * @param ownerName 用户名
     * @param ownerPhone 用户电话
     * @param address 故障位置名称
     * @param description 故障描述
     * @param listDealer 故障救援服务商配置列表
     * @return  true:请求成功  false:请求失败
     */
    boolean addRepair(String vin, String token, String ownerName, String ownerPhone, String address, String description, List<VehicleDealer> listDealer, IHttpRequest httpRequest);


    /**
     * 查询故障救援记录
     * @param vin 车架号
     * @param token 用户token
     * @param pageInfos 页面信息
     * @return  true:请求成功  false:请求失败
     */
    boolean getRepairRecordList(String vin, PageInfos pageInfos, String token, IHttpRequest httpRequest);

    /**
     * 添加道路救援预约
     * @param orderInfo 预约订单信息
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean addRoadService(SubscribeMaintenaceInfo orderInfo, String token, IHttpRequest httpRequest);
    /**
     * 取消道路救援预约
     * @param vin 车架号
     * @param token 用户token
     * @param serviceOrderNo serviceOrderNo
     * @return  true:请求成功  false:请求失败
     */
    boolean cancelSubscribeRepair(String vin, String serviceOrderNo, String token, String key, IHttpRequest httpRequest);

    /**
     * 查询道路救援预约列表
     * @param token 用户token
     * @param pageInfos 页面信息
     * @return  true:请求成功  false:请求失败
     */
    boolean getMaintenaceList(PageInfos pageInfos, String token, int orderType, IHttpRequest httpRequest);

    /**
     * 查询道路救援预约列表
     * @param token 用户token
     * @param pageInfos 页面信息
     * @param orderTypeArray 订单类型集合
     * @return  true:请求成功  false:请求失败
     */
    boolean getMaintenaceList(PageInfos pageInfos, String token, int[] orderTypeArray, IHttpRequest httpRequest);


    /**
     * 维保预约
     * @param orderInfo 维保订单信息
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean maintenaceSubscribe(SubscribeMaintenaceInfo orderInfo, String token, IHttpRequest httpRequest);


    /**
     * 试驾
     * @param info 订单信息
     * @return  true:请求成功  false:请求失败
     */
    boolean testDrive(SubscribeDriveInfo info, IHttpRequest httpRequest);


    /**
     * 出现问题上传照片
     * @param vin 车架号
     * @param imagePath 图片路径
     * @return  true:请求成功  false:请求失败
     */
    boolean upImage(String vin, File imagePath, IHttpRequest httpRequest);


    /**
     * 反馈详情
     * @param vin 车架号
     * @param info 反馈详情
     * @param token 用户token
     * @return  true:请求成功  false:请求失败
     */
    boolean feedback(String vin, FeedbackInfo info, String token, IHttpRequest httpRequest);

    /**
     * 根据车型获取文档连接
     * @param vin 车架号
     * @return  true:请求成功  false:请求失败
     */
    boolean getManuals(String vin,String token,  IHttpRequest httpRequest);


    /**
     * 车型列表
     * @param pageInfos 车型列表
     * @return  true:请求成功  false:请求失败
     */
    boolean vehileModelList(PageInfos pageInfos, IHttpRequest httpRequest);


    /**
     * 查询商品控制地址
     * @param vin 车架号
     * @param token 通信token
     * @return  true:请求成功  false:请求失败
     */
    boolean getProductUrl(String vin, String token, IHttpRequest httpRequest);

    /**
     * 查询天气信息
     * @param vin 车架号
     * @param tips 天气信息类别
     * @param token 通信token
     * @return  true:请求成功  false:请求失败
     */
    boolean getTips(String vin, int tips, String token, IHttpRequest httpRequest);

    /**
     * The seven-parameter autoAirConditioner overload, in which mode is a free string. The
     * overload below adds a speed string before the callback, so Java chooses between them by
     * argument count alone.
     */
    boolean autoAirConditioner(String vin,
                               String token,
                               String time,
                               boolean isOpen,
                               String cmdCode,
                               String mode,
                               IHttpRequest httpRequest);

    /**
     * The eight-parameter form. Speed and mode are both Strings, so the signature fixes no numeric
     * range or format, and checking their values falls to the implementation and its callers.
     */
    boolean autoAirConditioner(String vin,
                                         String token,
                                         String time,
                                         boolean isOpen,
                                         String cmdCode,
                               String mode ,
                               String speed ,
                               IHttpRequest httpRequest);

    /**
     * This cmdSeatVen overload takes an int pos and an int mode between time and cmdCode. The
     * interface sets no range for either value, so a call with out-of-range numbers still
     * compiles.
     */
    boolean cmdSeatVen(String vin,
                              String token,
                              String time,
                              int pos ,
                              int mode ,
                              String cmdCode,
                              IHttpRequest httpRequest);

    /**
     * The on/off overload of cmdSeatVen, in which a boolean isOpen replaces pos and mode. The two
     * overloads differ by count (six versus seven parameters) as well as by type, so they can
     * never be confused at a call site.
     */
    boolean cmdSeatVen(String vin,
                     String token,
                     String time,
                     boolean isOpen ,
                     String cmdCode,
                     IHttpRequest httpRequest);

    /**
     * 座椅加热
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param level 档位
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean cmdSeatHeating(String vin,
                      String token,
                      String time,
                      int pos ,
                      int level ,
                      String cmdCode,
                      IHttpRequest httpRequest);

    /**
     * 座椅加热,on/off
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param isOpen    true:开启   false:关闭
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean cmdSeatHeating(String vin,
                      String token,
                      String time,
                      boolean isOpen ,
                      String cmdCode, IHttpRequest httpRequest);

    /**
     * 双区域空调控制请求指令
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param isOpen    true:开启   false:关闭
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean airConditioner(String vin,
                            String token,
                            String time,
                            boolean isOpen ,
                            String cmdCode ,
                            AirConditionerBean param ,
                            IHttpRequest httpRequest);
    /**
     * 双区域空调控制请求指令
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param isOpen    true:开启   false:关闭
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean windAirConditioner(String vin, String token, String time, boolean isOpen , String cmdCode, int mode, int startHour, int endHour, IHttpRequest httpRequest);

    /**
     * 批量功能条件查询
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean searchFucAvaiable(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查询预约充电
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getChargingInfo(String vin, String token, String time,IHttpRequest httpRequest);

    /**
     * 车机拍摄请求指令
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param cameraType  拍摄类型
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean cmdCameraStart(String vin, String token, String time,String cameraType, String cmdCode, IHttpRequest httpRequest);

    /**
     * 多用户配置查询
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigList(String vin, String token,String time,IHttpRequest httpRequest) ;

    /**
     * 获取驾驶里程信息
     * @param vin   车架号
     * @param token 通信token
     * @param year  年
     * @param month  月
     * @param day  日
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getDayReport(String vin, String token,int year,int month,int day,String cmdCode,IHttpRequest httpRequest);

    /**
     * The three getAdas methods share one signature of VIN, token and callback, with no timestamp
     * or cmdCode. They differ only in name, so swapping one for another at a call site compiles
     * without complaint.
     */
    boolean getAdasExamStatus(String vin, String token, IHttpRequest httpRequest);

    /**
     * Same parameter list as getAdasExamStatus, so the compiler cannot catch a call sent to the
     * wrong one.
     */
    boolean getAdasQuestion(String vin, String token, IHttpRequest httpRequest);

    boolean getAdasKnowledge(String vin, String token, IHttpRequest httpRequest);

    /**
     * 获取驾驶月报表
     * @param vin   车架号
     * @param token 通信token
     * @param year  年
     * @param month  月
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getMonthReport(String vin, String token,int year,int month,String cmdCode,IHttpRequest httpRequest);

    /**
     * 获取驾驶年报表
     * @param vin   车架号
     * @param token 通信token
     * @param year  年
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getYearReport(String vin, String token,int year,String cmdCode,IHttpRequest httpRequest);

    /**
     *订单查询
     * @param vin   车架号
     * @param pageInfos   页面信息
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryOrderList(String vin,PageInfos pageInfos,IHttpRequest httpRequest);

    /**
     * 新建订单
     * @param vin   车架号
     * @param token 通信token
     * @param productBean  商品
     * @param buyCount    购买数量
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean productOrder(String vin, String token, Product productBean,int buyCount, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查询下单进度接口
     * @param vin   车架号
     * @param token 通信token
     * @param orderNo    订单号
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean orderStatus(String vin,String token,String orderNo,IHttpRequest httpRequest);

    /**
     * 控制查询
     * @param vin   车架号
     * @param token 通信token
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryProduct(String vin,String token, String key , PageInfos pageInfos, String cmdCode,IHttpRequest httpRequest);
    /**
     * 一级菜单详情
     * @param vin   车架号
     * @param token 通信token
     * @param cmdCode   指令码
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getProductUrlByOrder(String vin,String token, String cmdCode,int queryModel,IHttpRequest httpRequest);



    /**
     * 用户配置查询
     * @param vin   车架号
     * @param token 通信token
     * @param timeStamp  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigWatch(String vin, String token, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 用户配置使用
     * @param vin   车架号
     * @param token 通信token
     * @param userConfigId  配置Id
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigUse(String vin, String token, String userConfigId, String cmdCode, IHttpRequest httpRequest);

    /**
     * 用户配置修改
     * @param vin   车架号
     * @param token 通信token
     * @param userConfigId  配置Id
     * @param userConfigName  配置名称
     * @param pic  配置图片
     * @param configModelResult  配置项
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigModify(String vin, String token, String userConfigId, String userConfigName, String pic, ArrayList<HashMap<String, String>> configModelResult, IHttpRequest httpRequest);

    /**
     * 用户配置启用（禁用）
     * @param vin   车架号
     * @param token 通信token
     * @param userConfigId  配置Id
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigEnable(String vin, String token, String userConfigId, IHttpRequest httpRequest);

    /**
     * 用户配置删除
     * @param vin   车架号
     * @param token 通信token
     * @param userConfigId  配置Id
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigDelete(String vin, String token, String userConfigId, IHttpRequest httpRequest);

    /**
     * 用户配置显示（隐藏）
     * @param vin   车架号
     * @param token 通信token
     * @param userConfigId  配置Id
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigDisplay(String vin, String token, String userConfigId, IHttpRequest httpRequest);

    /**
     * 用户配置添加
     * @param vin   车架号
     * @param token 通信token
     * @param time  时间戳
     * @param userConfigName  配置名称
     * @param userConfigModelResult 配置项
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean personalConfigAdd(String vin, String token, String time, String userConfigName, List<HashMap<String, String>> userConfigModelResult, IHttpRequest httpRequest);

    /**
     * 获取升级固件信息
     * @param vin   车架号
     * @param token 通信token
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getAppOtaVersion(String vin, String token, IHttpRequest httpRequest);

    /**
     * 下载某软件最新版本(软件升级第一步，判断是否有新版本)
     * @param vin   车架号
     * @param timeStamp  时间戳
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getAppLastVersion(String vin, String timeStamp, IHttpRequest httpRequest);

    /**
     * 痕迹检测，查询升级进度(软件升级第二步，判断是否有痕迹)
     * @param vin   车架号
     * @param timeStamp  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getAppOtaStatus(String vin, String timeStamp, String cmdCode,IHttpRequest httpRequest);

    /**
     * 软件工程运行(软件升级第三步，程序跑程序)
     * @param vin   车架号
     * @param token 通信token
     * @param timeStamp  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean cmdRunAppOta(String vin, String token, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查询app升级进度(软件升级第四步，查询升级进度)
     * @param vin   车架号
     * @param timeStamp  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean checkAppOtaStatus(String vin, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查看行车日志目录
     * @param vin   车架号
     * @param timeStamp  时间戳
     * @param logType   日志类型
     * @param pageInfos   页面信息
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryLog(String vin, String timeStamp, int logType, PageInfos pageInfos, String cmdCode, IHttpRequest httpRequest);

    /**
     * 获取车辆体检信息
     * @param vin   车架号
     * @param timeStamp  时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getVehicleMedicalCheckup(String vin, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查询认证状态
     * @param vin   车架号
     * @param timeStamp 时间戳
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean getAuthReal(String vin, String timeStamp, IHttpRequest httpRequest);

    /**
     * 实名认证结果反馈
     * @param vin   车架号
     * @param token 通信token
     * @param operaType 操作类型 false:拒绝，true：同意
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean confirmAuthQRCode(String vin, String token, boolean operaType, IHttpRequest httpRequest);

    /**
     * 扫描实真认证二维码成功
     * @param vin   车架号
     * @param token 通信token
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean scanQRCodeSuc(String vin, String token, IHttpRequest httpRequest);

    /**
     * 切换远程车辆绑定权限
     * @param vin 车架号
     * @param token 通信token
     * @param closeBle 是否关闭
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean actionRecoVehBleBind(String vin, String token, int closeBle, IHttpRequest httpRequest);

    /**
     * APN账号查询
     * @param vin   车架号
     * @param token 通信token
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryAPN2(String vin, String token, IHttpRequest httpRequest);

    /**
     * 用户信息查询(该接口用于获取被认证人信息)
     * @param vin   车架号
     * @param timeStamp 时间戳
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryAuthRealInfo(String vin, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 查看个人座驾绑定列表
     * @param vin   车架号
     * @param token 通信token
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean queryBindList(String vin, String token, IHttpRequest httpRequest);

    /**
     * Takes only a token and the callback, with no VIN, so nothing in this argument list ties the
     * request to a particular vehicle.
     */
    boolean getActivitys(String token, IHttpRequest httpRequest);

    /**
     * Paged: the PageInfos argument sits between token and cmdCode, in the same position as in
     * getVehDealer. Callers reuse one PageInfos object to step through the results.
     */
    boolean getBehaviourScore(String vin, String token, PageInfos page, String cmdCode, IHttpRequest httpRequest);

    /**
     * Same parameters as getBehaviourScore without the PageInfos, so it cannot be paged through
     * this signature.
     */
    boolean getBehaviourTag(String vin, String token, String cmdCode, IHttpRequest httpRequest);

    /**
     * Both dates are plain Strings and the interface fixes no format for them, so the callers and
     * the implementation have to agree on one.
     */
    boolean getMonthlyData(String vin, String token, String activedDate, String behaviourDate, IHttpRequest httpRequest);

    /**
     * Same parameter list as getMonthlyData, with activedDate before behaviourDate. Swapping the
     * two strings still compiles, so their order must be checked by hand.
     */
    boolean getDrivingTimeRanking(String vin, String token, String activedDate, String behaviourDate, IHttpRequest httpRequest);

    /**
     * Paged, with behaviourScope given as a free-form String after the PageInfos.
     */
    boolean getDriveBehaviorInfo(String vin, String token, PageInfos page, String behaviourScope, IHttpRequest httpRequest);

    /**
     * Same shape as getDriveBehaviorInfo, so the two are told apart only by name.
     */
    boolean getDriveBehaviorRapidInfo(String vin, String token, PageInfos page, String behaviourScope, IHttpRequest httpRequest);

    /**
     * Unlike the neighbouring behaviour methods, this one takes no token: only the VIN, page,
     * cmdCode and callback.
     */
    boolean getDriveBehavior(String vin, PageInfos page, String cmdCode, IHttpRequest httpRequest);

    /**
     * Needs no token, timestamp or page. The request carries only the VIN and cmdCode.
     */
    boolean getVoiceInfo(String vin, String cmdCode, IHttpRequest httpRequest);

    /**
     * Paged like getDriveBehavior, and likewise has no token parameter.
     */
    boolean queryNotifMsg(String vin, PageInfos page, String cmdCode, IHttpRequest httpRequest);

    /**
     * 订阅KEYBACK
     * @param vin   车架号
     * @param cmdCode   按钮指令集合
     * @param httpRequest   请求结果回调
     */
    void connectMqttHW(String vin, String cmdCode, String envMode, IHttpRequest httpRequest);

    /**
     * 取消订阅KEYBACK
     */
    void disConnectMqttHW();

    /**
     * 是否连接MQTT
     */
    boolean isConnectedMqttHW();

    /**
     * 设置回调
     * @param hwReceiveMsgCallback   请求消息回调
     */
    void setHWReceiveMsgCallback(MQMsgCallback hwReceiveMsgCallback);

    /**
     * 设置使用环境
     * @param isPro 是否为 Pro 环境
     */
    void setEnvironmentMode(boolean isPro);

    /**
     * 设置OTA消息主动上报消息回调
     */
    void setReceiveOtaMsgCallback(IHttpRequest OtaStatusCallback);

    /**
     * 设置实时热点信息主动上报消息回调
     */
    void setReceiveRtcMsgCallback(IHttpRequest rtcMsgCallback);

    /**
     * 设置APP版本信息主动上报消息回调
     */
    void setReceiveVerInfoMsgCallback(IHttpRequest verInfoCallback);

    /**
     * The File comes before the VIN here, which is the reverse of upImage(vin, File, ...). Because
     * the types differ, a swapped call fails to compile rather than sending wrong data.
     */
    boolean upHeadImg(File webImg, String vin, IHttpRequest httpRequest);

    /**
     * 上下近光灯控制接口
     * @param vin   车架号
     * @param token 通信token
     * @param time 时间戳
     * @param value <br> --true灯开启，--false：灯关闭
     * @param httpRequest   请求结果回调
     * @return  true:请求成功  false:请求失败
     */
    boolean dippedHlight(String vin, String token, String time, String preValue, boolean value, IHttpRequest httpRequest);

    /**
     * 灯光秀
     */
    boolean actionLightShow(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * 添加评论
     */
    boolean addComment(String vin, String token, String orderNo, String content, List<String> imageUrls, IHttpRequest httpRequest);

    /**
     * SDK鉴权
     */
    boolean authenticationSDK(String vin, String key, IHttpRequest httpRequest);

    /**
     * Takes VIN, token and time with no cmdCode, the same argument list as getChargingInfo.
     */
    boolean checkChargingDepend(String vin, String token, String time, IHttpRequest httpRequest);

    /**
     * From here down, most cmd methods share one shape: vin, token, time, boolean isOpen, cmdCode,
     * then the callback. isOpen is the only argument that carries the requested state.
     */
    boolean cmdAirConditionCtrlMode(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Here the level is a String and there is no cmdCode, whereas cmdGreenCabinManual and
     * cmdSteeringWheelHeating take an int level. Callers must convert accordingly.
     */
    boolean cmdAirConditionLevel(String vin, String token, String time, String level, IHttpRequest httpRequest);

    /**
     * Follows the common on/off shape, with isOpen selecting the state.
     */
    boolean cmdAirConditionerClean(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * The timer settings arrive as one CmdAutoAirTimelyBean, with cmdCode after it. The manual
     * variant cmdManualAirTimely takes a different bean type, so neither method accepts the
     * other's object.
     */
    boolean cmdAutoAirTimely(String vin, String token, String time, CmdAutoAirTimelyBean bean, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdBatteryEqualization(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Has no isOpen or value argument, so the call carries no state of its own: only the vehicle
     * identity, cmdCode and callback.
     */
    boolean cmdChargeNow(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * Trigger-style signature with no state argument, like cmdChargeNow.
     */
    boolean cmdCheckup(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdDefrosting(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * The automatic variant: an on/off flag only. Compare cmdGreenCabinManual below, which adds a
     * level.
     */
    boolean cmdGreenCabinAuto(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Adds an int level after isOpen. The interface does not say whether level matters when isOpen
     * is false.
     */
    boolean cmdGreenCabinManual(String vin, String token, String time, boolean isOpen, int level, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdHighTempKillGerms(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdKeepWarm(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Uses CmdManualAirTimelyBean in the same position where cmdAutoAirTimely uses its own bean.
     */
    boolean cmdManualAirTimely(String vin, String token, String time, CmdManualAirTimelyBean bean, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdPowerOnOff(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape, with the same parameters as cmdPowerOnOff. Only the method name keeps
     * the two apart.
     */
    boolean cmdPowerPhev(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Trigger-style signature with no state argument.
     */
    boolean cmdPowerSupply(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * On/off shape, matching cmdQuickWarmUp.
     */
    boolean cmdQuickCoolDown(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Trigger-style signature with no state argument.
     */
    boolean cmdQuickGoHome(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * On/off shape, matching cmdQuickCoolDown.
     */
    boolean cmdQuickWarmUp(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Trigger-style signature with no state argument.
     */
    boolean cmdReceiveVisitors(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * The reservation settings travel in a CmdChargeBean placed before cmdCode.
     */
    boolean cmdReserveCharge(String vin, String token, String time, CmdChargeBean bean, String cmdCode, IHttpRequest httpRequest);

    /**
     * Takes a String value instead of the CmdChargeBean used to create a reservation. The
     * signature does not say what the value identifies, so callers must match it to the
     * implementation.
     */
    boolean cmdReserveChargeCancel(String vin, String token, String time, String value, String cmdCode, IHttpRequest httpRequest);

    /**
     * Takes a CmdSecneCtrlBean. The same spelling appears in the KeyCode constant SECNE_CTRL, so
     * searches for this feature should use it.
     */
    boolean cmdSecneCtrlType(String vin, String token, String time, CmdSecneCtrlBean bean, String cmdCode, IHttpRequest httpRequest);

    /**
     * The seven-parameter steering-wheel overload, with an int level after isOpen.
     */
    boolean cmdSteeringWheelHeating(String vin, String token, String time, boolean isOpen, int level, String cmdCode, IHttpRequest httpRequest);

    /**
     * The six-parameter overload with no level. Overload resolution separates the two by argument
     * count.
     */
    boolean cmdSteeringWheelHeating(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdSterilize(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdTrunkDoor(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Common on/off shape.
     */
    boolean cmdWindowAll(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * 寻车
     */
    boolean findCarControl(String vin, String token, String time, String cmdCode, IHttpRequest httpRequest);

    /**
     * 布防/撤防
     */
    boolean fortificationControl(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Takes only the VIN, token and callback, with no timestamp.
     */
    boolean getAirConditionerTimers(String vin, String token, IHttpRequest httpRequest);

    /**
     * Same minimal VIN-and-token signature as getAirConditionerTimers.
     */
    boolean getSceneControlTask(String vin, String token, IHttpRequest httpRequest);

    /**
     * Paged, but without a token, unlike getVehDealer below.
     */
    boolean getTestDriveList(String vin, PageInfos pageInfos, IHttpRequest httpRequest);

    /**
     * Paged with both a token and a cmdCode, the PageInfos placed before cmdCode.
     */
    boolean getVehDealer(String vin, String token, PageInfos pageInfos, String cmdCode, IHttpRequest httpRequest);

    /**
     * Takes VIN, token and time, with no cmdCode.
     */
    boolean getVehFuns(String vin, String token, String time, IHttpRequest httpRequest);

    /**
     * 车门的锁车/开锁
     */
    boolean lockControl(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * The two-parameter queryCommentList overload: a token alone, with no vehicle.
     */
    boolean queryCommentList(String token, IHttpRequest httpRequest);

    /**
     * The three-parameter overload, which also identifies the vehicle. The compiler picks between
     * the two by argument count.
     */
    boolean queryCommentList(String vin, String token, IHttpRequest httpRequest);

    /**
     * Has exactly the same parameters as cmdRunAppOta. The interface does not relate the two, so
     * every implementation must provide both, and callers must pick by name.
     */
    boolean runAppOta(String vin, String token, String timeStamp, String cmdCode, IHttpRequest httpRequest);

    /**
     * 发送短信验证码
     */
    boolean sendMsg(String mobile, String msgType, IHttpRequest httpRequest);

    /**
     * Despite the set prefix, it has the same on/off command shape as the cmd methods.
     */
    boolean setAirPurifier(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * 远程启动
     */
    boolean startVehicleControl(String vin, String token, String time, boolean isOpen, String cmdCode, IHttpRequest httpRequest);

    /**
     * Here cmdCode comes before the payload object, the reverse of cmdAutoAirTimely and
     * cmdReserveCharge, where the bean precedes cmdCode. The window settings are carried in the
     * WindowCtrBean.
     */
    boolean winControl(String vin, String token, String time, String cmdCode, WindowCtrBean bean, IHttpRequest httpRequest);

    /**
     * 天窗控制
     */
    boolean winSkylightControl(String vin, String token, String time, String value, String cmdCode, IHttpRequest httpRequest);


}
