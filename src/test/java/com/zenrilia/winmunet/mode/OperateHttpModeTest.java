/*
 * Sends real HTTP calls from OperateHttpMode and the OkHttpManager classes to a local
 * VehicleBackend, which is started before each test. Each test then inspects both the listener's
 * answer and the request the backend recorded through lastCall. Answers are posted to the main
 * looper, so every wait idles Robolectric's main looper in a polling loop with a 20-second
 * deadline. Logged-in calls reuse the token that login() returns. The failure test starts three
 * raw calls together and only awaits them at its asserts.
 */
package com.zenrilia.winmunet.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnorio.common.util.AesUtil;
import com.zenrilia.winmunet.Predefine.ApiAddress;
import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.util.SignTool;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBackend;

/**
 * OperateHttpMode and OkHttpManager against the vehicle backend stand-in: what goes out, and how
 * each answer mode comes back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OperateHttpModeTest {

    /** Records the one callback a call gets. */
    static class Answer implements IHttpRequest {
        /**
         * Stays null until a callback arrives. await treats it as the "answered" signal, so both
         * callbacks set it.
         */
        Integer code;
        String message;
        JSONObject data;
        /**
         * Only onRequestFailure sets this flag, so it tells a failure apart from an answer, since
         * both store their code in the same field.
         */
        boolean failed;

        @Override
        public void onRequestFailure(int errorcode, String msg) {
            failed = true;
            code = errorcode;
            message = msg;
        }

        @Override
        public void onRequestonResponse(int trxCode, String msg, JSONObject response) {
            code = trxCode;
            message = msg;
            data = response;
        }

        /** Runs the main looper, where the callbacks are posted, until the answer is in. */
        Answer await() throws InterruptedException {
            // Each pass lets idle run whatever the network thread has posted to the main looper,
            // then a short sleep lets that thread progress. After 20 s the assertNotNull fails the
            // test.
            long deadline = System.currentTimeMillis() + 20000;
            while (code == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertNotNull("no answer", code);
            return this;
        }
    }

    @Before
    public void startBackend() throws Exception {
        VehicleBackend.start();
    }

    /**
     * Each call gets its own OperateHttpMode bound to a fresh Answer and blocks until that answer
     * arrives, so calls within a test run one after another.
     */
    private static Answer call(java.util.function.Consumer<OperateHttpMode> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(new OperateHttpMode(answer));
        return answer.await();
    }

    private static String login(String phone) throws Exception {
        // The SMS code has to be requested first, and that request must succeed. The backend then
        // reveals the code through smsCodeOf, and the data of the login answer holds the token
        // that later calls send.
        assertFalse(call(op -> op.sendMessageOperate(phone, "MESSAGELOGIN")).failed);
        return call(op -> op.loginByCode(phone, VehicleBackend.smsCodeOf(phone), "dt")).data.getString("token");
    }

    @Test
    public void codeLoginSendsSignedRsaEnvelopeAndDecodesRsaAnswer() throws Exception {
        String phone = "13800000001";
        // The answer to the code request is not checked here. The asserts below show the backend
        // then accepts "000001" for this phone.
        call(op -> op.sendMessageOperate(phone, "MESSAGELOGIN"));
        Answer answer = call(op -> op.loginByCode(phone, "000001", "dt"));

        assertFalse(answer.failed);
        assertEquals(200, (int) answer.code);
        // Both ids come from the phone: the user id is "U" plus the phone, and the token is "T"
        // plus the phone.
        assertEquals("U" + phone, answer.data.getString("userId"));
        assertEquals("T" + phone, answer.data.getString("token"));
        VehicleBackend.Call sent = VehicleBackend.lastCall("v1/btUser/codeLogin");
        JSONObject envelope = sent.envelope;
        String appId = Configs.getInstance().getAppId();
        // transationid must be the app id followed by exactly 22 digits, timestamp must be 14
        // digits, and randomstr must be 32 characters.
        assertTrue(envelope.getString("transationid").matches(appId + "\\d{22}"));
        assertTrue(envelope.getString("timestamp").matches("\\d{14}"));
        assertEquals(32, envelope.getString("randomstr").length());
        assertEquals(appId, envelope.getString("appId"));
        // The body travels RSA-encrypted, so the phone must not appear in it, while the backend's
        // decoded copy has it. No token is sent before login.
        assertFalse(envelope.getString("body").contains(phone));
        assertEquals(phone, sent.body.getString("phone"));
        assertEquals("", sent.token);
        // the sign covers the plain body, not the RSA text that travels
        Map<String, Object> fields = new HashMap<>();
        // Every envelope field goes into the map, sign included, because generateSign leaves the
        // sign key out (SignToolTest shows this). Only body is then swapped for its plain text.
        for (Iterator<String> keys = envelope.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, envelope.getString(key));
        }
        fields.put("body", sent.bodyText);
        assertEquals(SignTool.generateSign(fields, Configs.getInstance().getSECRETKEY()), envelope.getString("sign"));
    }

    @Test
    public void controlSendsAesBodyWithTokenAndDecodesAesAnswer() throws Exception {
        String phone = "13800000002";
        String token = login(phone);
        String vin = VehicleBackend.vinOf(phone);

        // The user id uses the "U" plus phone form that login returned, and the vin is the one the
        // backend holds for this phone.
        Answer answer = call(op -> op.control("", "U" + phone, vin, "M1", ControlCommand.getLightCtrlCmdExt(true), token));

        assertFalse(answer.failed);
        assertEquals(vin, answer.data.getString("vin"));
        assertEquals("Light", answer.data.getString("code"));
        VehicleBackend.Call sent = VehicleBackend.lastCall("v1/appVehicle/remoteControl");
        assertEquals(token, sent.token);
        String travelled = sent.envelope.getString("body");
        // Logged-in calls use AES instead of RSA. The travelled body must hide the vin and must
        // decrypt with the configured AES key to exactly the text the backend decoded.
        assertFalse(travelled.contains(vin));
        assertEquals(sent.bodyText, AesUtil.decrypt(travelled, Configs.getInstance().getAesKey()));
        // The light-on command reached the backend nested under "command", with DippedHlight as
        // its first entry.
        assertEquals("DippedHlight", sent.body.getJSONObject("command").getJSONArray("extCmd").getJSONObject(0).getString("code"));
    }

    @Test
    public void sdkAuthAndAesKeyPayloadsArriveInTheMessage() throws Exception {
        String phone = "13800000003";
        String token = login(phone);

        Answer auth = call(op -> op.authenticationSDK("U" + phone, "dt", token));
        Answer aes = call(op -> op.getAES(token));

        assertFalse(auth.failed);
        // Both calls put their payload in the message as JSON text and leave data an empty object,
        // so callers must parse msg.
        assertEquals("U" + phone, new JSONObject(auth.message).getString("userId"));
        assertEquals(0, auth.data.length());
        assertFalse(aes.failed);
        assertEquals(Configs.getInstance().getAesKey(), new JSONObject(aes.message).getString("aesKey"));
        assertEquals(0, aes.data.length());
    }

    @Test
    public void plainModeAnswerIsReadAsItCame() throws Exception {
        String token = login("13800000004");

        Answer answer = call(op -> op.scanQRCodeSuc(token, "qr-42"));

        assertFalse(answer.failed);
        // The answer's data is read as it came, and it holds the scanned QR text as msg.
        assertEquals("qr-42", answer.data.getString("msg"));
    }

    @Test
    public void failuresReachTheListenerWithTheirCodes() throws Exception {
        String phone = "13800000005";
        call(op -> op.sendMessageOperate(phone, "MESSAGELOGIN"));

        // A wrong SMS code comes back through onRequestFailure carrying the backend's code 502 and
        // its message.
        Answer wrongCode = call(op -> op.loginByCode(phone, "999999", "dt"));
        // The token has the form a login returns, but this phone's login failed above, and the
        // backend refuses with 504.
        Answer noToken = call(op -> op.queryVehStatusEV(VehicleBackend.vinOf(phone), "U" + phone, "T" + phone));
        Answer httpError = new Answer();
        // These three raw calls are not awaited here; they run while the gateway is set up and are
        // awaited at the asserts. A path the backend does not serve reports 1000.
        new OkHttpManager(httpError).postHttp(ApiAddress.getInstance().getBtModel() + "none", "{\"apiCode\":\"x\"}", "", 2);
        Answer noServer = new Answer();
        // Nothing listens on port 1, so the connection fails and reports 1001.
        new OkHttpManager(noServer).postHttp("http://127.0.0.1:1/v1/btUser/login", "{}", "", 0);
        // a gateway that answers a page, not the JSON envelope
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        Answer notJson = new Answer();
        // The gateway was bound to port 0, so the OS picked a free port, which getAddress reads
        // back. Its HTTP 200 page is not JSON and reports 1000, the same code as the unserved
        // path.
        new OkHttpManager(notJson).postHttp("http://127.0.0.1:" + gateway.getAddress().getPort() + "/v1/btUser/login", "{}", "", 0);

        assertTrue(wrongCode.failed);
        assertEquals(502, (int) wrongCode.code);
        assertEquals("wrong SMS code", wrongCode.message);
        assertTrue(noToken.failed);
        assertEquals(504, (int) noToken.code);
        assertTrue(httpError.await().failed);
        assertEquals(1000, (int) httpError.code);
        assertTrue(noServer.await().failed);
        assertEquals(1001, (int) noServer.code);
        assertTrue(notJson.await().failed);
        assertEquals(1000, (int) notJson.code);
        // The gateway stops only after notJson was awaited, so that request had already been
        // answered.
        gateway.stop(0);
    }

    @Test
    public void uploadAndHandlerPostGoOutWithoutAToken() throws Exception {
        File image = File.createTempFile("image", ".png");
        Answer upload = new Answer();
        // The token argument is null. The test only waits for some answer, success or failure, and
        // then deletes the temp file.
        new OkHttpManager(upload).upImage(ApiAddress.getInstance().upImage(), null, "file", image);
        upload.await();
        image.delete();

        // A one-element array lets the anonymous Handler write the value that the loop reads; 0
        // means nothing has been delivered yet.
        int[] what = {0};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                what[0] = message.what;
            }
        };
        // OkHttpManagerNew reports through the Handler instead of a listener, so a refused
        // connection arrives as a Message whose what is 1001.
        new OkHttpManagerNew(handler).setHandler(handler).postHttp("http://127.0.0.1:1/v1/btUser/login", "{}", "", 0);
        for (long deadline = System.currentTimeMillis() + 20000; what[0] == 0 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1001, what[0]);
    }
}
