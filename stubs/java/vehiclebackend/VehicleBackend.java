/*
 * Stand-in for the vehicle backend: the HTTP API that Predefine.ApiAddress names, a server that
 * commands the vehicles. A plain HTTP server on loopback, on the port of api.base in
 * winmunet.properties, started in-process by VehicleBackend.start().
 *
 * It reads the envelope the SDK posts (transationid, timestamp, randomstr, appId, apiCode, body,
 * sign; header Access_token), decrypts the body (RSA with its private keys from
 * vehiclebackend/backend.properties, or AES with the app's key), checks the sign with the app's
 * secret, checks the token, and answers with the envelope OkHttpManager reads (status, errorCode,
 * errorMessage, extMessage, apiCode, body), the body encoded the way the SDK decodes that call.
 * The answer of each apiCode is made in answer(); everything else is the envelope around it.
 *
 * Rules: userId = "U" + phone, token = "T" + phone (issued by a login only), the SMS code of a
 * phone = its last six digits (accepted after a sendMsg to that phone), the vehicle bound to a
 * user = vinOf(phone); once a user has set an operation code (setPcode), a control command must
 * carry it; orders stay UNPAID. Calls not named in answer() get their own body fields back.
 * Errors: 501 envelope/sign, 502 refused by the service, 503 not decryptable, 504 token never
 * issued; an address that does not end in the envelope's apiCode is an HTTP 404.
 */
package vehiclebackend;

import com.garnorio.common.util.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenrilia.winmunet.util.RSAUtil;
import com.zenrilia.winmunet.util.SignTool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleBackend {

    /** How a call's body travels, matching the mode OperateHttpMode posts it with. */
    enum Crypt { RSA_AUTH, RSA_KEY, AES, NONE }

    /** Calls posted with mode 0: RSA with the auth key pair. */
    static final Set<String> RSA_AUTH = set("v1/btUser/register", "v1/message/sendMsg", "v1/btUser/login",
            "v1/btUser/codeLogin", "v1/appKey/activeApp", "v1/appKey/sdkAuth", "v1/appVehicle/testDrive",
            "v1/appVehicle/getTestDriveList", "app-vehicle/v1/appVehicle/getModelList");
    /** Calls posted with mode 3: plain bodies both ways. */
    static final Set<String> PLAIN = set("app-btkey/v1/btKey/recoVehBind", "qr/scanService", "uaa/v1/qr/confirmAuth");
    /** Calls the SDK posts with an empty Access_token; every other call needs an issued token. */
    static final Set<String> NO_TOKEN = set("v1/btUser/register", "v1/message/sendMsg", "v1/btUser/login",
            "v1/btUser/codeLogin", "v1/appKey/activeApp", "v1/appVehicle/testDrive",
            "v1/appVehicle/getTestDriveList", "app-vehicle/v1/appVehicle/getModelList",
            "v1/appVehicle/queryAPN2");

    /** One accepted request. */
    public static class Call {
        public final String apiCode;
        /** the envelope as it arrived (body still encrypted) */
        public final JSONObject envelope;
        /** the decrypted body, as text and parsed */
        public final String bodyText;
        public final JSONObject body;
        public final String token;
        /** the phone of the token's user, null for calls without token */
        public final String phone;

        Call(String apiCode, JSONObject envelope, String bodyText, String token, String phone) throws JSONException {
            this.apiCode = apiCode;
            this.envelope = envelope;
            this.bodyText = bodyText;
            this.body = new JSONObject(bodyText);
            this.token = token;
            this.phone = phone;
        }
    }

    /** A refusal of the service: becomes an error envelope. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String SERVER_KEY = "vehiclebackend.server";
    private static HttpServer server;
    private static Properties settings;
    private static final Map<String, Call> lastCalls = new ConcurrentHashMap<>();
    private static final Set<String> smsSent = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> issuedTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, String> pcodes = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> vehicleState = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> fences = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private static final AtomicInteger serial = new AtomicInteger(1000);

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        settings = new Properties();
        for (String file : new String[]{"winmunet.properties", "vehiclebackend/backend.properties"}) {
            try (InputStream in = VehicleBackend.class.getClassLoader().getResourceAsStream(file)) {
                settings.load(in);
            }
        }
        // Robolectric loads this class anew in each sandbox: a server started by an earlier
        // sandbox is stopped, so that the port serves this one.
        Object earlier = System.getProperties().get(SERVER_KEY);
        if (earlier instanceof HttpServer) {
            ((HttpServer) earlier).stop(0);
        }
        URI base = URI.create(setting("api.base"));
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        s.createContext("/", VehicleBackend::handle);
        s.start();
        server = s;
        System.getProperties().put(SERVER_KEY, s);
    }

    /** The last accepted request of an apiCode, or null. */
    public static Call lastCall(String apiCode) {
        return lastCalls.get(apiCode);
    }

    /** The vehicle bound to the user of a phone: a 17-character VIN ending in the phone. */
    public static String vinOf(String phone) {
        String tail = "000000000000" + phone;
        return "LNNAB" + tail.substring(tail.length() - 12);
    }

    public static String smsCodeOf(String phone) {
        return phone.length() > 6 ? phone.substring(phone.length() - 6) : phone;
    }

    // ------------------------------------------------------------------ the answers, by apiCode

    /**
     * The body of the answer to an accepted call, made from its fields; a Refused for a call the
     * service turns down. Calls not named here get their own fields back.
     */
    static JSONObject answer(Call c) throws Exception {
        JSONObject b = c.body;
        String phone = b.optString("phone");
        switch (c.apiCode) {
            case "v1/message/sendMsg":
                smsSent.add(phone);
                return new JSONObject().put("phone", phone).put("messageType", b.optString("messageType"));
            case "v1/btUser/register":
                checkCode(phone, b.optString("checkCode"));
                passwords.put(phone, b.optString("passWord"));
                return new JSONObject().put("userId", "U" + phone).put("phone", phone);
            case "v1/appKey/activeApp":
                checkCode(phone, b.optString("checkCode"));
                return new JSONObject().put("phone", phone).put("appId", c.envelope.optString("appId"));
            case "v1/btUser/login":
                String known = passwords.get(phone);
                if (b.optString("passWord").isEmpty() || (known != null && !known.equals(b.optString("passWord")))) {
                    throw new Refused(502, "wrong phone or password");
                }
                return login(phone);
            case "v1/btUser/codeLogin":
                checkCode(phone, b.optString("checkCode"));
                return login(phone);
            case "v1/appKey/sdkAuth":
                if (!("U" + c.phone).equals(b.optString("userId"))) {
                    throw new Refused(502, "userId does not match the token");
                }
                return new JSONObject().put("userId", b.optString("userId")).put("phoneSn", b.optString("phoneSn"));
            case "v1/appKey/aesKey":
                return new JSONObject().put("aesKey", setting("aes.key"));
            case "v1/btUser/setPcode":
                checkCode(c.phone, b.optString("checkCode"));
                pcodes.put(c.phone, b.optString("pcode"));
                return new JSONObject().put("userId", "U" + c.phone).put("pcode", b.optString("pcode"));
            case "v1/btKey/queryBindList":
                JSONObject vehicle = new JSONObject().put("vin", vinOf(c.phone)).put("brandCode", b.optString("brandCode"));
                return new JSONObject().put("userId", "U" + c.phone).put("vehicles", new JSONArray().put(vehicle));
            case "v1/appVehicle/remoteControl":
                return remoteControl(c);
            case "v1/appVehicle/queryAPN2":
                // the broker account of a vehicle bound to a user who has logged in
                if (!issuedTokens.containsValue(phoneOf(b.optString("vin")))) {
                    throw new Refused(502, "no account for this vin");
                }
                return new JSONObject(VehicleBroker.account(b.optString("vin")));
            case "v2/appVehicle/queryVehStatus":
            case "v2/appVehicle/queryVehStatusEV":
                JSONObject state = vehicleState.get(b.optString("vin"));
                return new JSONObject(state == null ? "{}" : state.toString()).put("vin", b.optString("vin"));
            case "v1/appVehicle/addFenceInfo":
                JSONObject fence = new JSONObject(b.toString()).put("id", String.valueOf(serial.incrementAndGet()))
                        .put("fenceSwitch", true);
                fences.put(fence.getString("id"), fence);
                return fence;
            case "v1/appVehicle/getFenceInfoByVin":
                return new JSONObject().put("vin", b.optString("vin")).put("fences", select(fences, "vin", b.optString("vin")));
            case "v1/appVehicle/delFenceInfoByVin":
                return fences.remove(fenceOf(b.optString("vin"), b.optString("id")).getString("id"));
            case "v1/appVehicle/fenceAlertswitch":
                return fenceOf(b.optString("vin"), b.optString("regionId")).put("fenceSwitch", b.optBoolean("fenceSwitch"));
            case "v1/appVehicle/getFenceAlertList":
                return new JSONObject().put("vin", b.optString("vin")).put("page", b.opt("page")).put("alerts", new JSONArray());
            case "v1/appVehicle/productOrder":
                JSONObject order = new JSONObject(b.toString()).put("orderNo", "O" + serial.incrementAndGet())
                        .put("userId", "U" + c.phone).put("status", "UNPAID");
                orders.put(order.getString("orderNo"), order);
                return order;
            case "v1/appVehicle/orderStatus":
                JSONObject o = orders.get(b.optString("orderNo"));
                if (o == null || !o.getString("userId").equals("U" + c.phone)) {
                    throw new Refused(502, "no such order");
                }
                return o;
            case "app-vehicle/v1/appVehicle/queryOrderList":
                return new JSONObject().put("page", b.opt("page")).put("orders", select(orders, "userId", "U" + c.phone));
            default:
                return b;
        }
    }

    private static JSONObject login(String phone) throws JSONException {
        String token = "T" + phone;
        issuedTokens.put(token, phone);
        JSONObject user = new JSONObject().put("userId", "U" + phone).put("token", token).put("phone", phone);
        return pcodes.containsKey(phone) ? user.put("pcode", pcodes.get(phone)) : user;
    }

    private static void checkCode(String phone, String checkCode) throws Refused {
        if (!smsSent.contains(phone) || !smsCodeOf(phone).equals(checkCode)) {
            throw new Refused(502, "wrong SMS code");
        }
    }

    /**
     * Takes a command for the vehicle when the user's operation code (if one is set) matches; the
     * vehicle's state then holds the command's code/value pairs, extCmd ones included.
     */
    private static JSONObject remoteControl(Call c) throws Exception {
        JSONObject b = c.body;
        String pcode = pcodes.get(c.phone);
        if (pcode != null && !pcode.equals(b.optString("pcode"))) {
            throw new Refused(502, "wrong operation code");
        }
        JSONObject command = b.getJSONObject("command");
        JSONObject state = vehicleState.computeIfAbsent(b.optString("vin"), k -> new JSONObject());
        synchronized (state) {
            state.put(command.optString("code"), command.opt("value"));
            JSONArray ext = command.optJSONArray("extCmd");
            for (int i = 0; ext != null && i < ext.length(); i++) {
                state.put(ext.getJSONObject(i).optString("code"), ext.getJSONObject(i).opt("value"));
            }
        }
        JSONObject result = new JSONObject().put("vin", b.optString("vin")).put("code", command.optString("code"))
                .put("cmdId", "C" + serial.incrementAndGet());
        // the vehicle's answer to the command, then its new state, on the topics the app subscribes
        if (VehicleBroker.isRunning()) {
            String topic = "down/single/phone/" + b.optString("vin") + "/";
            VehicleBroker.publish(topic + "otaResult", new JSONObject(result.toString()).put("value", command.opt("value"))
                    .put("result", "success").toString());
            VehicleBroker.publish(topic + "unemergency", new JSONObject(state.toString()).put("vin", b.optString("vin")).toString());
        }
        return result;
    }

    /** The phone whose vehicle (vinOf) a vin is. */
    private static String phoneOf(String vin) {
        return vin.length() == 17 && vin.startsWith("LNNAB") ? vin.substring(5).replaceFirst("^0+", "") : "";
    }

    private static JSONObject fenceOf(String vin, String id) throws Refused {
        JSONObject fence = fences.get(id);
        if (fence == null || !fence.optString("vin").equals(vin)) {
            throw new Refused(502, "no such fence");
        }
        return fence;
    }

    private static JSONArray select(Map<String, JSONObject> from, String key, String value) {
        JSONArray list = new JSONArray();
        for (JSONObject o : from.values()) {
            if (value.equals(o.optString(key))) {
                list.put(o);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ the envelope

    private static void handle(HttpExchange exchange) {
        try {
            int status = 200;
            String answer;
            try {
                answer = envelope(exchange);
            } catch (JSONException e) {
                status = 400;
                answer = "not a JSON envelope";
            } catch (IllegalArgumentException e) {
                status = 404;
                answer = e.getMessage();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static String envelope(HttpExchange exchange) throws Exception {
        JSONObject request = new JSONObject(read(exchange.getRequestBody()));
        String apiCode = request.optString("apiCode");
        if (!"POST".equals(exchange.getRequestMethod()) || apiCode.isEmpty()
                || !exchange.getRequestURI().getPath().endsWith("/" + apiCode)) {
            throw new IllegalArgumentException("no such API: " + exchange.getRequestURI().getPath());
        }
        Crypt crypt = RSA_AUTH.contains(apiCode) ? Crypt.RSA_AUTH : "v1/appKey/aesKey".equals(apiCode) ? Crypt.RSA_KEY
                : PLAIN.contains(apiCode) ? Crypt.NONE : Crypt.AES;
        try {
            if (!setting("app.id").equals(request.optString("appId"))) {
                throw new Refused(501, "unknown appId");
            }
            String plain;
            try {
                plain = decrypt(request.optString("body"), crypt);
                new JSONObject(plain);
            } catch (Exception e) {
                throw new Refused(503, "body not decryptable");
            }
            Map<String, Object> signed = new HashMap<>();
            for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
                String key = keys.next();
                signed.put(key, request.optString(key));
            }
            signed.put("body", plain);
            if (!SignTool.checkSign(signed, setting("secret.key"), request.optString("sign"))) {
                throw new Refused(501, "sign error");
            }
            String token = exchange.getRequestHeaders().getFirst("Access_token");
            String phone = token == null ? null : issuedTokens.get(token);
            if (!NO_TOKEN.contains(apiCode) && phone == null) {
                throw new Refused(504, "token not valid");
            }
            Call call = new Call(apiCode, request, plain, token, phone);
            lastCalls.put(apiCode, call);
            JSONObject body = answer(call);
            return reply(apiCode, "SUCCEED", 200, "success", encrypt(body.toString(), crypt));
        } catch (Refused r) {
            return reply(apiCode, "FAILED", r.code, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return reply(apiCode, "FAILED", 500, "service error: " + e, null);
        }
    }

    private static String reply(String apiCode, String status, int code, String message, String body) throws JSONException {
        return new JSONObject().put("status", status).put("errorCode", String.valueOf(code)).put("errorMessage", message)
                .put("extMessage", message).put("apiCode", apiCode).put("body", body).toString();
    }

    private static String decrypt(String body, Crypt crypt) throws Exception {
        switch (crypt) {
            case RSA_AUTH:
                return RSAUtil.decryptByPriKey(body, setting("rsa.auth.private.key"));
            case RSA_KEY:
                return RSAUtil.decryptByPriKey(body, setting("rsa.private.key"));
            case AES:
                // a body that is JSON already came unencrypted (AES off, or a call the SDK sends plain)
                return body.startsWith("{") ? body : AesUtil.decrypt(body, setting("aes.key"));
            default:
                return body;
        }
    }

    private static String encrypt(String body, Crypt crypt) throws Exception {
        switch (crypt) {
            case RSA_AUTH:
                return RSAUtil.encryptByPriKey(body, setting("rsa.auth.private.key"));
            case RSA_KEY:
                return RSAUtil.encryptByPriKey(body, setting("rsa.private.key"));
            case AES:
                return Boolean.parseBoolean(setting("aes.enabled")) ? AesUtil.encrypt(body, setting("aes.key")) : body;
            default:
                return body;
        }
    }

    private static String setting(String key) {
        return settings.getProperty(key, "").trim();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }
}
