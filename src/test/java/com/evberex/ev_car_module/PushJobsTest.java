/*
 * Checks the push jobs. By the time a host exists, the application has set
 * MyApplication.appContext, and initThirdSdk answers success. bindmPaasPushMemberNo refuses until
 * MyPushMsgService has been handed a token.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.evberex.ev_car_module.common.CarControlConfig;
import com.evberex.iCarProdAndroid.MyApplication;
import com.evberex.iCarProdAndroid.push.MyPushMsgService;
import com.evberex.start.ModuleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private final ModuleHost host = new ModuleHost();

    @Test
    public void appStartSetsAppContextAndInitThirdSdkAnswers() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.appContext);
        assertEquals("answer: {\"success\": true}", host.call("initThirdSdk", "{}").get(0));
    }

    @Test
    public void bindNeedsThePushTokenTheServiceReceived() throws Exception {
        // The token is static and MyPushMsgServiceTest sets it, so it is reset to null here.
        CarControlConfig.MPPush_TOKEN = null;
        assertEquals("answer: {\"code\":0,\"message\":\"no push token yet: the push channel has not delivered one\","
                + "\"success\":false}", host.call("bindmPaasPushMemberNo", "{\"memberNo\":\"M1\"}").get(0));

        // Starting the service with a "token" extra fills the token that the bind job then needs.
        Robolectric.buildService(MyPushMsgService.class, new Intent().putExtra("token", "tok")).create().startCommand(0, 1);
        assertEquals("answer: {\"success\": true}", host.call("bindmPaasPushMemberNo", "{\"memberNo\":\"M1\"}").get(0));
    }
}
