/*
 * Stand-in for the uni-app runtime's callback to a JavaScript page: a module answers a call by
 * invoking it with the data for the page. After invoke the runtime releases the callback;
 * invokeAndKeepAlive keeps it for later answers. The host implements it.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
