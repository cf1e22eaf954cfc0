/*
 * Runs the vehicle-data and driving-behaviour jobs through the logged-in host. It checks that each
 * answer echoes the vin, userId, page or id it was asked about, and reads the backend's recorded
 * requests where the answer alone shows too little. The report jobs must send only their own date
 * fields, and a token that login never issued is refused.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBackend;

/** Vehicle data and driving behaviour jobs. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDataJobsTest extends JobsTestBase {

    @Override
    protected String phone() {
        return "13900000021";
    }

    @Test
    public void queryVehicleListListsTheBoundVehicle() throws Exception {
        JSONObject list = answer("queryVehicleListWithToken", vehicle(""));
        assertEquals(vin(), list.getJSONArray("vehicles").getJSONObject(0).getString("vin"));
        // The bind-list request to the backend also carries brandCode CHERY.
        assertEquals("CHERY", VehicleBackend.lastCall("v1/btKey/queryBindList").body.getString("brandCode"));
    }

    @Test
    public void aTokenNeverIssuedIsRefused() throws Exception {
        // Login issues "T" + phone as the token, so T0 was never issued; the options also omit the
        // vin. The backend refuses with code 504.
        JSONObject refused = answer("queryVehicleListWithToken", "{'userId':'" + userId() + "','token':'T0'}");
        assertFalse(refused.getBoolean("success"));
        assertEquals(504, refused.getInt("code"));
    }

    @Test
    public void vehicleQueriesAskAboutTheVin() throws Exception {
        // Each query answer repeats a field of the request, which proves which vehicle or user was
        // asked about.
        assertEquals(vin(), answer("queryVehStatuEVWithToken", vehicle("")).getString("vin"));
        assertEquals(vin(), answer("queryVehDate", vehicle("")).getString("vin"));
        assertEquals(userId(), answer("getVehFuns", vehicle("")).getString("userId"));
        assertEquals(vin(), answer("getVehicleMedicalCheckupWithToken", vehicle("")).getString("vin"));
    }

    @Test
    public void drivingJobsSendTheirPageAndIds() throws Exception {
        String page = ",'pageIndex':2,'pageSize':5";
        assertEquals(2, answer("getDriveBehaviorWithToken", vehicle(page)).getJSONObject("page").getInt("pageIndex"));
        // The page options and driveId are both sent; the info answer returns the driveId as id.
        assertEquals("D7", answer("getDriveBehaviorInfoWithToken", vehicle(page + ",'driveId':'D7'")).getString("id"));
        assertEquals(userId(), answer("driveRankingWithToken", vehicle(page)).getString("userId"));
        assertEquals(vin(), answer("driverTagWithToken", vehicle("")).getString("vin"));
    }

    @Test
    public void reportsSendOnlyTheirOwnDateParts() throws Exception {
        // month is offered but missing from the year answer, so the year job sent only year;
        // likewise the month job drops day.
        JSONObject year = answer("getYearReport", vehicle(",'year':2026,'month':3"));
        assertEquals(2026, year.getInt("year"));
        assertFalse(year.has("month"));
        JSONObject month = answer("getMonthReport", vehicle(",'year':2026,'month':3,'day':9"));
        assertEquals(3, month.getInt("month"));
        assertFalse(month.has("day"));
        assertEquals(9, answer("getDayReport", vehicle(",'year':2026,'month':3,'day':9")).getInt("day"));
        // The day report goes to a v2 path, and its envelope's apiCode repeats that path.
        assertEquals("v2/appVehicle/driveBehaviour/dayReport",
                VehicleBackend.lastCall("v2/appVehicle/driveBehaviour/dayReport").envelope.getString("apiCode"));
    }
}
