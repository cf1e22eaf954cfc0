/*
 * Runs each remote-control job through the logged-in host and inspects the request the backend
 * recorded at v1/appVehicle/remoteControl. command() is the shared path: it adds pCode and any
 * extra options to vehicle(), requires success, checks vin and modelCode, and returns the command
 * object. Jobs that take isOpen pass it through as the command's value. The scene jobs send true
 * without being given a flag.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBackend;

/** Each remote-control job and the command the backend received for it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJobsTest extends JobsTestBase {

    @Override
    protected String phone() {
        return "13900000031";
    }

    /** Runs a control job and returns the command the backend received. */
    private JSONObject command(String method, String more) throws Exception {
        // more begins with a comma because it is spliced into the object after pCode.
        JSONObject answer = answer(method, vehicle(",'pCode':'111111'" + more));
        assertTrue(method + " " + answer, answer.getBoolean("success"));
        // lastCall gives only the latest request to that path, so each command is checked before
        // the next job runs.
        JSONObject body = VehicleBackend.lastCall("v1/appVehicle/remoteControl").body;
        assertEquals(vin(), body.getString("vin"));
        assertEquals("ICAR", body.getString("modelCode"));
        return body.getJSONObject("command");
    }

    @Test
    public void lockAndUnlockSetFortification() throws Exception {
        // Lock and unlock share the code Fortification and differ only in value: true for lock,
        // false for unlock.
        JSONObject lock = command("actionLockWithToken", "");
        assertEquals("Fortification", lock.getString("code"));
        assertTrue(lock.getBoolean("value"));
        assertFalse(command("actionUnLockWithToken", "").getBoolean("value"));
    }

    @Test
    public void findVehicleAndDippedLight() throws Exception {
        assertEquals("FindCar", command("actionFindVehicleWithToken", "").getString("code"));
        // With isOpen true, the light command's first extCmd entry carries "2".
        JSONObject light = command("actionDippedHlightWithToken", ",'isOpen':true");
        assertEquals("Light", light.getString("code"));
        assertEquals("2", light.getJSONArray("extCmd").getJSONObject(0).getString("value"));
    }

    @Test
    public void switchedCommandsCarryTheirFlag() throws Exception {
        // Each pair is the job name and the command code it must send.
        String[][] jobs = {{"cmdKeepWarm", "keepWarm"}, {"cmdQuickWarmUp", "quickWarmUp"},
                {"cmdQuickCoolDown", "quickCoolDown"}, {"cmdHighTempKillGerms", "highTempKillGerms"},
                {"cmdAirConditionerClean", "airConditionerClean"}, {"cmdBatteryEqualization", "batteryEqualization"}};
        for (String[] job : jobs) {
            // Passing false shows that value follows isOpen rather than being fixed.
            JSONObject cmd = command(job[0], ",'isOpen':false");
            assertEquals(job[1], cmd.getString("code"));
            assertFalse(job[0], cmd.getBoolean("value"));
        }
    }

    @Test
    public void sceneCommandsAreSwitchedOn() throws Exception {
        String[][] jobs = {{"cmdPowerSupply", "powerSupply"}, {"cmdQuickGoHome", "quickGoHome"},
                {"cmdReceiveVisitors", "receiveVisitors"}};
        for (String[] job : jobs) {
            // No isOpen is given, yet each scene job must send value true.
            JSONObject cmd = command(job[0], "");
            assertEquals(job[1], cmd.getString("code"));
            assertTrue(job[0], cmd.getBoolean("value"));
        }
    }
}
