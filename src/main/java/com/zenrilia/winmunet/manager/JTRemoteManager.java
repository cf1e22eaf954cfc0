/*
 * Offers static access to a single remote-manager object built on JTRemoteBaseManager, with brand
 * and series defaulting to the CarType codes for CHERY and ICAR. The three getInstance methods
 * share one static field: the one-argument form creates the object lazily, the four-argument form
 * always builds a fresh object with credentials, and the no-argument form only reads the field.
 */
package com.zenrilia.winmunet.manager;

import android.content.Context;

import com.zenrilia.winmunet.externalDefine.CarType;
import com.zenrilia.winmunet.util.LogUtil;

/**
 * JTMobile remote 管理类
 */
public class JTRemoteManager extends JTRemoteBaseManager {

    /************************************************ 变量 ********************************************************/

    private static final String TAG = "JTRemoteManager";

    /**
     * Field initialisers run for both constructors, so these values start as CHERY and ICAR
     * whichever constructor builds the object.
     */
    private String brandCodeType = CarType.BrandCodeType.TYPE_CHERY;
    private String seriesCode    = CarType.SeriesCode.CHERY_ICAR;

    // 单例 变量.
    private static JTRemoteManager instance = null;

    /**
     * Because it is private, only getInstance(Context) in this class calls it, and it skips the
     * setBrandCodeType call.
     */
    private JTRemoteManager(Context context) {
        super(context);
    }

    /**
     * Exceptions thrown by the base constructor propagate unchanged, and setBrandCodeType runs
     * only after super has completed.
     */
    public JTRemoteManager(Context context, String accountSn, String appId, String secretKey) throws Exception{
        super(context, accountSn, appId, secretKey);
        // 设置品牌和系列
        this.setBrandCodeType(CarType.BrandCodeType.TYPE_CHERY, CarType.SeriesCode.CHERY_ICAR);
    }

    /**
     * remote manager 初始化
     * @param context
     * @return remote manager instance
     */
    public static JTRemoteBaseManager getInstance(Context context){

        // Creates the object only when the field is empty. A later call with another Context
        // returns the existing object, including one built by the four-argument factory.
        if(instance == null){
            instance = new JTRemoteManager(context);
        }
        return instance;
    }


    /**
     * remote manager 初始化, 针对推送消息的.
     * @param context context.
     * @param accountSn  UCode.
     * @param appId appId.
     * @param secretKey secretKey.
     * @return  remote manager instance
     */
    public static JTRemoteManager getInstance(Context context, String accountSn, String appId, String secretKey)throws Exception{
        LogUtil.i(TAG, "getInstance this instance= phoneSn" + accountSn );

        // Replaces any existing instance unconditionally, so references obtained earlier keep
        // pointing to the old object. If the constructor throws, the field keeps its previous
        // value.
        instance =  new JTRemoteManager(context, accountSn, appId, secretKey);

        return instance;
    }

    /**
     * Returns null until one of the other getInstance methods has run.
     */
    public static JTRemoteBaseManager getInstance(){
        return instance;
    }
}
