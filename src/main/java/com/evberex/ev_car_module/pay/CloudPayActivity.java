/*
 * Runs the cloud-pay (云闪付) flow for one order: action starts it with the order's tn, onCreate
 * hands the tn to the UnifyPay plugin on the cloud-pay channel, and when the plugin reports the
 * outcome it is posted on RxBus as a CloudpayEvent, which sendCloudPayRequest passes to the page,
 * and the activity finishes.
 */
package com.evberex.ev_car_module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.evberex.ev_car_module.utils.CloudpayEvent;
import com.evberex.ev_car_module.utils.RxBus;

public class CloudPayActivity extends Activity {

    private static final String EXTRA_TN = "tn";
    /**
     * UnifyPay channel of cloud pay.
     */
    private static final String CHANNEL_CLOUD_PAY = "01";

    public static void action(Context context, String tn) {
        Intent intent = new Intent(context, CloudPayActivity.class);
        intent.putExtra(EXTRA_TN, tn);
        // Started from a non-activity context, the activity needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(this);
        plugin.setListener((resultCode, resultInfo) -> {
            RxBus.getInstance().post(new CloudpayEvent(resultCode, resultInfo));
            finish();
        });
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = CHANNEL_CLOUD_PAY;
        request.payData = getIntent().getStringExtra(EXTRA_TN);
        plugin.sendPayRequest(request);
    }
}
