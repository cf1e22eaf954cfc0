package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;

import com.evberex.start.ModuleHost;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;

import vehiclebackend.VehicleBackend;

/**
 * Runs jobs through CarControlModule as the start joins it, against the backend stand-in. Each
 * test class logs in with a phone of its own, so that the backend's state does not mix.
 */
public abstract class JobsTestBase {

    protected ModuleHost host;

    /** the phone this class logs in with; userId, token and vin follow from it */
    protected abstract String phone();

    protected String userId() {
        return "U" + phone();
    }

    protected String token() {
        return "T" + phone();
    }

    protected String vin() {
        return VehicleBackend.vinOf(phone());
    }

    @Before
    public void logIn() throws Exception {
        VehicleBackend.start();
        host = new ModuleHost();
        answer("initStartSdk", "{'phone':'" + phone() + "','passWord':'pw'}");
    }

    /** Calls a job and returns its one answer as JSON. */
    protected JSONObject answer(String method, String json) throws Exception {
        List<String> got = host.call(method, json.replace('\'', '"'));
        assertEquals(method + " " + got, 1, got.size());
        return new JSONObject(got.get(0).substring("answer: ".length()));
    }

    /** The options every vehicle job takes: vin, userId and token. */
    protected String vehicle(String more) {
        return "{'vin':'" + vin() + "','userId':'" + userId() + "','token':'" + token() + "'" + more + "}";
    }
}
