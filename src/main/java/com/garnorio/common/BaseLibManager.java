/*
 * Keeps a Context set through init and a debug flag, false by default, in one shared instance.
 * getInstance returns the INSTANCE created when InstanceHolder is first loaded. The public
 * constructor still allows separate instances, and those do not share these fields.
 */
package com.garnorio.common;

import android.content.Context;

/**
 * 基础单例工具类管理
 **/
public class BaseLibManager {
    public Context context;
    public boolean debug = false;



    public BaseLibManager() {
    }

    public static BaseLibManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final BaseLibManager INSTANCE = new BaseLibManager();

        public static BaseLibManager getInstance() {
            return BaseLibManager.InstanceHolder.INSTANCE;
        }
    }

    /**
     * Until this is called, getContext returns null.
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
