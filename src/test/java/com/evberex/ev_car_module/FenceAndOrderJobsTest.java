/*
 * Takes one fence through create, list, alert switch, alert list and delete, then one order
 * through product query, ordering, status, list and URL lookups. Each step feeds the id or orderNo
 * from an earlier reply into the next. Each step then checks either the reply or the request that
 * VehicleBackend recorded.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehiclebackend.VehicleBackend;

/** Geofence, product and order jobs. */
@RunWith(RobolectricTestRunner.class)
public class FenceAndOrderJobsTest extends JobsTestBase {

    /**
     * Gives this class its own phone number, apart from the other job tests.
     */
    @Override
    protected String phone() {
        return "13900000041";
    }

    @Test
    public void fenceJobsAddListSwitchAlertAndDelete() throws Exception {
        // The extra fields start with a comma and an empty string adds none; the new fence's id
        // drives every later step.
        String fence = answer("addFenceInfoWithToken", vehicle(",'radius':300,'longitude':'116.4','latitude':'39.9',"
                + "'name':'home','startTime':'08:00','endTime':'20:00'")).getString("id");
        assertEquals(300, VehicleBackend.lastCall("v1/appVehicle/addFenceInfo").body.getInt("radius"));
        assertEquals(fence, answer("getFenceInfoWithToken", vehicle("")).getJSONArray("fences").getJSONObject(0).getString("id"));
        // Turning the alert off must come back with fenceSwitch false.
        assertFalse(answer("setFenceAlertSwitchWithToken", vehicle(",'regionId':" + fence + ",'fenceSwitch':false"))
                .getBoolean("fenceSwitch"));
        assertEquals(vin(), answer("getFenceAlertList", vehicle(",'pageIndex':1,'pageSize':10")).getString("vin"));
        assertEquals(fence, answer("delFenceInfoWithToken", vehicle(",'fid':" + fence)).getString("id"));
        // Deleting the same fence a second time is refused with 502.
        assertEquals(502, answer("delFenceInfoWithToken", vehicle(",'fid':" + fence)).getInt("code"));
    }

    @Test
    public void productAndOrderJobs() throws Exception {
        assertEquals("FLOW", answer("queryProduct", vehicle(",'productType':'FLOW','pageIndex':1,'pageSize':10"))
                .getString("productType"));
        // The count of 3 is checked on the recorded request, and the reply's orderNo drives the
        // lookups that follow.
        JSONObject order = answer("productOrder", vehicle(",'productId':'P9','count':3,'payWay':2"));
        assertEquals(3, VehicleBackend.lastCall("v1/appVehicle/productOrder").body.getInt("count"));
        String orderNo = order.getString("orderNo");
        // A new, unpaid order must read as UNPAID.
        assertEquals("UNPAID", answer("orderStatus", vehicle(",'orderNo':'" + orderNo + "'")).getString("status"));
        assertEquals(orderNo, answer("queryOrderList", vehicle(",'pageIndex':1,'pageSize':10"))
                .getJSONArray("orders").getJSONObject(0).getString("orderNo"));
        assertEquals(vin(), answer("getProductUrl", vehicle("")).getString("vin"));
        assertEquals(orderNo, answer("queryProductUrlByOrder", vehicle(",'orderNo':'" + orderNo + "','type':1"))
                .getString("orderNo"));
    }
}
