/*
 * Checks the JSON commands ControlCommand builds by reading them back with org.json: each has a
 * "code" naming the command and an "extCmd" array of parameter entries. Robolectric runs the
 * tests, so Android's org.json classes back the reads.
 */
package com.zenrilia.winmunet.mode;

import static org.junit.Assert.assertEquals;

import com.zenrilia.winmunet.bean.AirConditionerBean;
import com.zenrilia.winmunet.bean.CmdManualAirTimelyBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlCommandTest {

    @Test
    public void dippedLightOnIsTwoAndOffIsOne() throws Exception {
        JSONObject on = ControlCommand.getLightCtrlCmdExt(true);
        JSONObject off = ControlCommand.getLightCtrlCmdExt(false);

        assertEquals("Light", on.getString("code"));
        // The light value is a string, read from the first extCmd entry: on sends "2" and off
        // sends "1".
        assertEquals("2", on.getJSONArray("extCmd").getJSONObject(0).getString("value"));
        assertEquals("1", off.getJSONArray("extCmd").getJSONObject(0).getString("value"));
    }

    @Test
    public void temperatureIsSentOnlyFrom15To35() throws Exception {
        // Both bounds are inclusive: 15 and 35 each yield two entries. For 14.5 and 36 the list is
        // empty, so an out-of-range temperature drops both entries rather than being clamped.
        assertEquals(2, ControlCommand.getCtrlAutoAirConditionCmdExt(true, "15").getJSONArray("extCmd").length());
        assertEquals(2, ControlCommand.getCtrlAutoAirConditionCmdExt(true, "35").getJSONArray("extCmd").length());
        assertEquals(0, ControlCommand.getCtrlAutoAirConditionCmdExt(true, "14.5").getJSONArray("extCmd").length());
        assertEquals(0, ControlCommand.getCtrlAutoAirConditionCmdExt(true, "36").getJSONArray("extCmd").length());
        AirConditionerBean air = new AirConditionerBean(1, 2, 3, 4);
        air.airConditionTempt = 35;
        // With a bean the same range applies: 35 yields five entries and 36 yields four, one entry
        // fewer.
        assertEquals(5, ControlCommand.getCtrlCmdExt(true, air).getJSONArray("extCmd").length());
        air.airConditionTempt = 36;
        assertEquals(4, ControlCommand.getCtrlCmdExt(true, air).getJSONArray("extCmd").length());
    }

    @Test
    public void airOffAndAScheduleDeleteNameTheirCommand() throws Exception {
        // Switching off accepts a null bean and still names the command AirConditioner.
        assertEquals("AirConditioner", ControlCommand.getCtrlCmdExt(false, null).getString("code"));
        CmdManualAirTimelyBean delete = new CmdManualAirTimelyBean();
        delete.taskIdAir = 7;
        delete.operationType = 1;
        // Entry 1 of a schedule command carries the operation type that was set on the bean.
        JSONObject operation = ControlCommand.getManualAirTimelyExt(delete).getJSONArray("extCmd").getJSONObject(1);
        assertEquals("OPERATION_TYPE", operation.getString("code"));
        assertEquals(1, operation.getInt("value"));
    }
}
