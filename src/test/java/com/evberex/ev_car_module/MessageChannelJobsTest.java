/*
 * Checks the jobs that open and close the MQTT message channel. After VehicleBroker starts,
 * startMessageServer connects JTRemoteManager, and a lock job then brings pushed
 * carControlResultEvent and vehicleInfoEvent global events into host.out. A second start stays
 * silent, and stopMessageServer disconnects. The @After stop closes the channel after every test,
 * so a connection does not carry into the next one.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrilia.winmunet.manager.JTRemoteManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBroker;

/** startMessageServer / stopMessageServer, and the pushes that reach the page. */
@RunWith(RobolectricTestRunner.class)
public class MessageChannelJobsTest extends JobsTestBase {

    @Override
    protected String phone() {
        return "13900000051";
    }

    /**
     * The start options carry vin and userId but no token; taking the vin as a parameter lets a
     * test try a VIN that has no account.
     */
    private String start(String vin) {
        return "{'vin':'" + vin + "','userId':'" + userId() + "'}";
    }

    @After
    public void stop() throws Exception {
        // Runs even when a test failed or never connected; its answer is ignored and it waits only
        // 300 ms.
        host.call("stopMessageServer", "{}", 300);
    }

    @Test
    public void startMessageServerConnectsAndPushesReachThePage() throws Exception {
        VehicleBroker.start();
        assertTrue(answer("startMessageServer", start(vin())).getBoolean("success"));
        assertTrue(JTRemoteManager.getInstance().isConnectedMqtt());

        // Only lines added after this count: the answer plus two events make before + 3. waitFor
        // returns all of out, hence the subList.
        int before = host.out.size();
        host.call("actionLockWithToken", vehicle(""));
        List<String> got = host.waitFor(before + 3, 8000);
        String all = String.join("\n", got.subList(before, got.size()));
        // The event body is a JSON string inside JSON, so its quotes arrive escaped.
        assertTrue(all, all.contains("event carControlResultEvent: {\"body\":\"{\\\"vin\\\":\\\"" + vin()));
        assertTrue(all, all.contains("event vehicleInfoEvent: {\"body\":\"{\\\"Fortification\\\":true"));

        // With a 1000 ms wait, call returns an empty list when nothing answers.
        assertEquals("a second start while connected answers nothing", 0, host.call("startMessageServer", start(vin()), 1000).size());
        host.call("stopMessageServer", "{}", 300);
        assertFalse(JTRemoteManager.getInstance().isConnectedMqtt());
    }

    @Test
    public void startMessageServerForAVinWithoutAccountFails() throws Exception {
        VehicleBroker.start();
        // answer() already asserts exactly one answer, so failure must come back as an answer with
        // success false.
        JSONObject failed = answer("startMessageServer", start("LNNAB000000000077"));
        assertFalse(failed.getBoolean("success"));
        assertEquals(502, failed.getInt("code"));
    }
}
