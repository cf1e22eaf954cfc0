/*
 * Stand-in for the uni-app runtime's base class of native modules: the runtime sets the page
 * instance the module serves into mUniSDKInstance before it calls the module's methods.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
