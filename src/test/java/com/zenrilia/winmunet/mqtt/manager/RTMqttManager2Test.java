/*
 * Connects RTMqttManager2 through the Paho Android service to a local VehicleBroker, then checks
 * connection, topic routing and failure reporting. setUp binds the service into Robolectric's
 * application, starts the broker, gives RTMqttAddress2 the VIN and registers recorders with
 * RTMessageManager. Of those recorders, status collects vehicle-status messages and results
 * collects remote-control results. The managers are singletons that carry over between tests, so
 * tearDown closes RTMqttManager2. Every wait goes through MqttServiceHost.runUntil, because
 * answers arrive on the main looper.
 */
package com.zenrilia.winmunet.mqtt.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.mqtt.MqttServiceHost;
import com.zenrilia.winmunet.mqtt.RTMqttAddress2;
import com.zenrilia.winmunet.mqtt.bean.MqttSubscriber;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import vehiclebackend.VehicleBroker;

@RunWith(RobolectricTestRunner.class)
public class RTMqttManager2Test {
    private static final String VIN = "LTEST00000000MQTT";
    /**
     * Each entry is the "msg response" line that recorder writes, and the asserts show that msg is
     * the topic.
     */
    private final List<String> status = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    /**
     * Subscriber events, each either "connected" plus the success message or "failed".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This must come before connect, because MqttAndroidClient.connect binds the service and
        // only this registration lets Robolectric answer that bind.
        MqttServiceHost.bind(app);
        VehicleBroker.start();
        RTMqttAddress2.getInstance().init(app);
        RTMqttAddress2.getInstance().setInfo(VIN, "user1");
        RTMqttManager2.getInstance().init(app);
        RTMessageManager.getInstance().setVerInfoMsgCallback(recorder(status));
        RTMessageManager.getInstance().setRtcMsgCallback(recorder(results));
    }

    @After
    public void tearDown() {
        // Closing here means the next test starts from a closed manager instead of this test's
        // connection.
        RTMqttManager2.getInstance().close();
    }

    @Test
    public void connectsWithSavedAccountAndRoutesEveryTopic() throws Exception {
        // The broker issues the account for this VIN, and it is saved before connect, which then
        // logs in with it.
        RTMqttAddress2.getInstance().saveAccount(VIN, new JSONObject(VehicleBroker.account(VIN)));
        RTMqttManager2.getInstance().connect(subscriber());
        String[] topics = RTMqttAddress2.getInstance().getSubscribeTopics();
        // QoS 0: what is published before the subscription lands is dropped, so probe until one arrives
        assertTrue(MqttServiceHost.runUntil(() -> {
            // Each pass publishes an empty object on the first topic until one reaches results, so
            // results may hold several probe lines before the real messages.
            VehicleBroker.publish(topics[0], "{}");
            return !results.isEmpty();
        }, 15000));
        // Exactly one success event is expected, so the subscriber was told only once.
        assertEquals(Arrays.asList("connected 连接成功"), events);
        assertTrue(RTMqttManager2.getInstance().isConnected());
        assertEquals("down/single/phone/" + VIN + "/otaResult", topics[0]);

        // Topic i carries {"seq":i}, which lets each recorded line be matched to the topic it came
        // from.
        for (int i = 0; i < topics.length; i++) {
            VehicleBroker.publish(topics[i], "{\"seq\":" + i + "}");
        }
        // Only the five status topics are waited on; the seq 0 result is checked afterwards as the
        // last line in results.
        assertTrue(MqttServiceHost.runUntil(() -> status.size() == 5, 10000));
        // otaResult carries the remote-control result (after the probes); the other five are vehicle status
        assertEquals(topics[0] + " {\"seq\":0}", results.get(results.size() - 1));
        // Every result line, probes included, came from topic 0, so no status topic was routed
        // into results.
        for (String r : results) {
            assertTrue(r.startsWith(topics[0] + " "));
        }
        // Status lines arrive in publish order, topics 1 to 5.
        assertEquals(Arrays.asList(topics[1] + " {\"seq\":1}", topics[2] + " {\"seq\":2}",
                topics[3] + " {\"seq\":3}", topics[4] + " {\"seq\":4}", topics[5] + " {\"seq\":5}"), status);
    }

    @Test
    public void brokerRefusalReachesSubscriber() throws Exception {
        Map<String, String> account = VehicleBroker.account(VIN);
        // The broker never issued this password, so it refuses the login and connectFailed runs.
        account.put("password", "not-issued");
        RTMqttAddress2.getInstance().saveAccount(VIN, new JSONObject(account));
        RTMqttManager2.getInstance().connect(subscriber());
        // Only the first event is checked: "failed" must come before any other event.
        assertTrue(MqttServiceHost.runUntil(() -> !events.isEmpty(), 15000));
        assertEquals("failed", events.get(0));
        assertFalse(RTMqttManager2.getInstance().isConnected());
    }

    @Test
    public void unsubscribeWithoutAClientTellsTheListener() {
        List<String> answer = new ArrayList<>();
        // With no client left after close, unSubscribe reports failure -1 at once, without any
        // looper run.
        RTMqttManager2.getInstance().close();
        RTMqttManager2.getInstance().unSubscribe(recorder(answer));
        assertEquals(Arrays.asList("failure -1"), answer);
    }

    private MqttSubscriber subscriber() {
        return new MqttSubscriber() {
            @Override
            public void connectSuccess(String msg) {
                events.add("connected " + msg);
            }

            @Override
            public void connectFailed(IMqttToken iMqttToken, Throwable throwable) {
                events.add("failed");
            }
        };
    }

    private static IHttpRequest recorder(List<String> into) {
        return new IHttpRequest() {
            @Override
            public void onRequestFailure(int errorcode, String msg) {
                into.add("failure " + errorcode);
            }

            @Override
            public void onRequestonResponse(int trxCode, String msg, JSONObject response) {
                into.add(msg + " " + response);
            }
        };
    }
}
