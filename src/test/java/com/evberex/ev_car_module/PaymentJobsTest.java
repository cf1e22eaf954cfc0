/*
 * Drives the payment jobs through a host that never logs in. sendPayRequest answers with a
 * different result code depending on whether the Alipay package is installed in Robolectric's
 * package manager. sendCloudPayRequest starts CloudPayActivity only when the request JSON carries
 * a tn. Answers are compared as exact strings, so field order and text matter.
 */
package com.evberex.ev_car_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.evberex.ev_car_module.pay.CloudPayActivity;
import com.evberex.start.ModuleHost;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private final ModuleHost host = new ModuleHost();

    @Test
    public void payWithoutAlipayAnswers1003() throws Exception {
        // Nothing is installed in this test, so the answer carries code 1003.
        assertEquals("answer: {\"resultCode\":\"1003\",\"resultInfo\":\"支付客户端未安装\"}",
                host.call("sendPayRequest", "{\"appPayRequest\":\"order-1\"}").get(0));
    }

    @Test
    public void payWithAlipayGoesThroughUnifyPayOnChannel04() throws Exception {
        // Both packageName fields are set so that the package manager registers the package.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        assertEquals("answer: {\"resultCode\":\"1000\",\"resultInfo\":\"unpaid: channel 04 took no payment\"}",
                host.call("sendPayRequest", "{\"appPayRequest\":\"order-1\"}").get(0));
    }

    @Test
    public void cloudPayRunsCloudPayActivityForTheTn() throws Exception {
        // The request "{}" has no tn, so nothing answers within 50 ms and no activity is started.
        assertEquals(Collections.emptyList(), host.call("sendCloudPayRequest", "{\"appPayRequest\":\"{}\"}", 50));
        assertEquals(null, shadowOf(host.activity).getNextStartedActivity());

        // appPayRequest is a JSON string nested in JSON, so its inner quotes are escaped twice.
        host.call("sendCloudPayRequest", "{\"appPayRequest\":\"{\\\"tn\\\":\\\"TN9\\\"}\"}", 50);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("TN9", intent.getStringExtra("tn"));
        // Robolectric does not launch started activities, so the activity is built from the
        // captured intent and set up.
        CloudPayActivity pay = Robolectric.buildActivity(CloudPayActivity.class, intent).setup().get();
        // idle(0) runs the main looper's pending work without sleeping, so the activity's answer
        // lands in host.out as its only line.
        ModuleHost.idle(0);
        assertEquals(Collections.singletonList("answer: {\"resultCode\":\"1000\",\"resultInfo\":\"unpaid: channel 01 took no payment\"}"), host.out);
        assertEquals(true, pay.isFinishing());
    }
}
