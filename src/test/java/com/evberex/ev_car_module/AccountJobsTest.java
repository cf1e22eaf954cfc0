/*
 * Robolectric tests of the account jobs: password and SMS-code login, token auth, SMS sending,
 * pcode setting and real-name lookup. Each test runs a job through the inherited answer helper
 * with single-quoted JSON options. It then checks the reply, or the last request that
 * VehicleBackend recorded for an endpoint. Refused calls are checked by their code 502.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evberex.ev_car_module.common.CarControlConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTestBase {

    /**
     * Gives this class its own phone number; the codeloginWithPhone test shows tokens and user ids
     * formed as T and U before the phone.
     */
    @Override
    protected String phone() {
        return "13900000011";
    }

    @Test
    public void initStartSdkLogsInWithThePassword() throws Exception {
        JSONObject login = answer("initStartSdk", "{'phone':'" + phone() + "','passWord':'pw'}");
        assertTrue(login.getBoolean("success"));
        assertEquals(token(), login.getString("token"));
        // An empty password must be refused with code 502.
        assertEquals(502, answer("initStartSdk", "{'phone':'" + phone() + "','passWord':''}").getInt("code"));
    }

    @Test
    public void sdkAuthWithTokenNeedsTheTokensOwnUser() throws Exception {
        assertTrue(answer("sdkAuthWithToken", "{'userId':'" + userId() + "','token':'" + token() + "'}").getBoolean("success"));
        // The valid token under another user id, U1, must fail, so the auth ties the token to its
        // own user.
        JSONObject wrong = answer("sdkAuthWithToken", "{'userId':'U1','token':'" + token() + "'}");
        assertFalse(wrong.getBoolean("success"));
        assertEquals(502, wrong.getInt("code"));
    }

    @Test
    public void smsJobsSendTheirMessageType() throws Exception {
        answer("sendMsgWithPhone", "{'phone':'" + phone() + "'}");
        // Both SMS jobs post to the same sendMsg endpoint and differ only in messageType, SETPCODE
        // versus MESSAGELOGIN, read back from the recorded request body.
        assertEquals("SETPCODE", VehicleBackend.lastCall("v1/message/sendMsg").body.getString("messageType"));
        answer("sendMsgLoginPhoneNumber", "{'phone':'" + phone() + "'}");
        assertEquals("MESSAGELOGIN", VehicleBackend.lastCall("v1/message/sendMsg").body.getString("messageType"));
    }

    @Test
    public void codeLoginStoresTheLoginAndChainsSdkAuth() throws Exception {
        String phone = "13900000012";
        answer("sendMsgLoginPhoneNumber", "{'phone':'" + phone + "'}");
        // The out list keeps earlier answers, so the count before the call marks where this job's
        // lines begin.
        int before = host.out.size();
        host.call("codeloginWithPhone",
                "{\"phone\":\"" + phone + "\",\"checkCode\":\"000012\",\"isSendSmsCode\":true}");
        // Waits up to 8000 for two new lines: the login answer and then the chained sdkAuth
        // answer.
        List<String> got = host.waitFor(before + 2, 8000);
        // the login reply keeps the callback, so the chained auth reply reaches JS as well
        assertEquals(before + 2, got.size());
        // The second new line is the auth answer; its "answer: " prefix is cut off before parsing.
        JSONObject auth = new JSONObject(got.get(before + 1).substring("answer: ".length()));
        // A code login must also leave the token and user id in CarControlConfig's static fields.
        assertEquals("T" + phone, CarControlConfig.ACCESS_TOKEN);
        assertEquals("U" + phone, CarControlConfig.USER_ID);
        assertEquals("T" + phone, auth.getString("token"));
        assertEquals("U" + phone, VehicleBackend.lastCall("v1/appKey/sdkAuth").body.getString("userId"));

        // The same phone with a code that does not match its ending is refused with 502.
        JSONObject wrongCode = answer("codeloginWithPhone",
                "{'phone':'" + phone + "','checkCode':'111111','isSendSmsCode':true}");
        assertEquals(502, wrongCode.getInt("code"));
    }

    @Test
    public void setPcodeWithTokenChecksTheSmsCode() throws Exception {
        answer("sendMsgWithPhone", "{'phone':'" + phone() + "'}");
        // %s takes the check code; 000011 matches this class's phone ending and is accepted, while
        // 123123 is not.
        String options = "{'pCode':'654321','userId':'" + userId() + "','token':'" + token() + "','checkCode':'%s'}";
        assertFalse(answer("setPcodeWithToken", String.format(options, "123123")).getBoolean("success"));
        assertEquals("654321", answer("setPcodeWithToken", String.format(options, "000011")).getString("pcode"));
    }

    @Test
    public void queryAuthRealInfoAsksForTheVinAndPhone() throws Exception {
        // The reply must echo the vin and phone that were asked about.
        JSONObject info = answer("queryAuthRealInfo", "{'token':'" + token() + "','vin':'" + vin() + "','phone':'" + phone() + "'}");
        assertEquals(vin(), info.getString("vin"));
        assertEquals(phone(), info.getString("phone"));
    }
}
