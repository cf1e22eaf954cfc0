/*
 * Stand-in for mPaaS's framework start-up callback (mPaaS is a push service and its client, not
 * served): told once the framework is set up for the application.
 */
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {

    void onPostInit();
}
