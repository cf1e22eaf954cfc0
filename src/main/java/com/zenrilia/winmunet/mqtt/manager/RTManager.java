package com.zenrilia.winmunet.mqtt.manager;

import android.content.Context;

/**
 * 长连接管理基类: holds the context a manager works with; init hands it over and starts the
 * manager through doOnStart, reset brings it back to its first state.
 */
public abstract class RTManager {

    public Context context;

    public void init(Context context) {
        this.context = context;
        doOnStart();
    }

    public abstract void doOnStart();

    public abstract void reset();
}
