/*
 * Robolectric tests of the module's device jobs: permission checks, WeChat service, the navigation
 * alert and map choice, the uni callback and page logging. Each test calls a job through its own
 * ModuleHost. It checks the lines the job writes to host.out, and also any intent, toast, dialog
 * or log line the job leaves. Dialog answers arrive from the dialog's own thread, so lines and
 * waitUntilClosed poll with ModuleHost.idle until the result shows.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.ev_car_module.utils.CallbackEvent;
import com.evberex.ev_car_module.utils.RxBus;
import com.evberex.iCarProdAndroid.R;
import com.evberex.start.ModuleHost;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.PandoraEntry;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * JUnit makes a new instance per test, so each test starts with an empty host and out list.
     */
    private final ModuleHost host = new ModuleHost();

    /** Waits until the host holds n lines (answers that come from the dialogs' own thread). */
    private List<String> lines(int n) {
        // Gives up after 100 rounds of idle(20) and returns out as it stands, so a short list
        // fails the assertion instead of hanging.
        for (int i = 0; i < 100 && host.out.size() < n; i++) {
            ModuleHost.idle(20);
        }
        return host.out;
    }

    @Test
    public void openWXCustomerServiceWithoutWeChatSendsNothing() throws Exception {
        // With no WeChat in the test device, the job writes no answer and starts no activity.
        assertEquals(Collections.emptyList(), host.call("openWXCustomerService", "{}", 50));
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void checkPermissionsIsTrueOnlyWhenEveryListedOneIsGranted() throws Exception {
        // Only CAMERA is granted, so a list that adds RECORD_AUDIO, an empty list and a missing
        // list must all answer false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        assertEquals("answer: {\"result\": true}",
                host.call("checkPermissions", "{\"permissions\":[\"android.permission.CAMERA\"]}").get(0));
        for (String options : new String[] {"{\"permissions\":[\"android.permission.CAMERA\",\"android.permission.RECORD_AUDIO\"]}",
                "{\"permissions\":[]}", "{}"}) {
            assertEquals(options, "answer: {\"result\": false}", host.call("checkPermissions", options).get(0));
        }
    }

    @Test
    public void navAlertConfirmAndCancelAnswer() throws Exception {
        host.call("navAlert", "{}", 50);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("当前车辆电量"));
        // The positive click answers success true and the negative click answers the code-0
        // failure form; lines(2) collects both in click order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.call("navAlert", "{}", 50);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("answer: {\"success\": true}",
                "answer: {\"code\":0,\"message\":\"\",\"success\":false}"), lines(2));
    }

    @Test
    public void navigationGpsWithoutMapAppToasts() throws Exception {
        // No map app is present, so the job shows only this toast.
        host.call("navigationGps", "{\"latitude\":\"31.2\",\"longitude\":\"121.4\",\"address\":\"A\"}", 50);
        assertEquals("未安装地图软件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationGpsListsTheMapAppAndOpensItsLink() throws Exception {
        // The job lists Baidu Map once that app's data folder exists, so the test creates it;
        // hadData lets finally remove only what the test made.
        boolean hadData = new File("/data").exists();
        File folder = new File("/data/data/com.baidu.BaiduMap");
        assertTrue("needs write access to /data/data", folder.mkdirs() || folder.isDirectory());
        String options = "{\"latitude\":\"31.2\",\"longitude\":\"121.4\",\"address\":\"A\","
                + "\"pointLatitude\":\"31.1\",\"pointLongitude\":\"121.3\",\"pointAddress\":\"P\"}";
        try {
            host.call("navigationGps", options, 50);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Cancelling must start nothing, or the intent checked at the end would be this
            // earlier one.
            dialog.findViewById(R.id.tv_cancel).performClick();
            waitUntilClosed(dialog);

            host.call("navigationGps", options, 50);
            dialog = ShadowDialog.getLatestDialog();
            RecyclerView rv = dialog.findViewById(R.id.rv);
            // Only one map app is listed, so the first child is the Baidu row.
            TextView row = (TextView) rv.getChildAt(0);
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals("百度地图（支持途经点）", row.getText().toString());
            row.performClick();
            waitUntilClosed(dialog);
            // The link carries the start point as location, and the point fields as a single via
            // point, in wgs84.
            assertEquals("baidumap://map/navi?coord_type=wgs84&location=31.2,121.4&viaPoints={\"viaPoints\":"
                    + "[{\"name\":\"P\",\"lng\":\"121.3\",\"lat\":\"31.1\"}]}",
                    shadowOf(host.activity).getNextStartedActivity().getDataString());
        } finally {
            folder.delete();
            if (!hadData) {
                folder.getParentFile().delete();
                new File("/data").delete();
            }
        }
    }

    @Test
    public void registerUniCallbackPassesEachEventAndReopensThePage() throws Exception {
        // Registered twice, yet one posted event gives exactly one answer line.
        host.call("registerUniCallback", "{}", 50);
        host.call("registerUniCallback", "{}", 50);
        RxBus.getInstance().post(new CallbackEvent("200", "done"));
        assertEquals(Collections.singletonList("answer: {\"resultCode\":\"200\",\"resultInfo\":\"done\"}"), host.out);
        // Each event also starts PandoraEntry, which reopens the page.
        assertEquals(PandoraEntry.class.getName(),
                shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logAppWritesThePageTextUnderTheModuleTag() throws Exception {
        // logApp writes no answer; the page text goes only to the log under the module's tag.
        assertEquals(Collections.emptyList(), host.call("logApp", "{\"log\":\"page says hi\"}", 50));
        assertEquals("page says hi", ShadowLog.getLogsForTag("ICar_CarControlManager").get(0).msg);
    }

    /**
     * Polls up to 100 rounds, then fails if the dialog is still open.
     */
    private static void waitUntilClosed(Dialog dialog) {
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            ModuleHost.idle(20);
        }
        assertFalse(dialog.isShowing());
    }
}
