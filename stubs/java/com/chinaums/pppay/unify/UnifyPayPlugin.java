/*
 * Stand-in for the Chinaums UnifyPay plugin (billing, not served). No payment app or bank stands
 * behind it, so no request is ever paid: a request with order data ends unpaid (RESULT_UNPAID), one
 * without is refused (RESULT_NO_PAY_DATA). As with a real pay flow, which ends when the user comes
 * back from the payment app, the outcome reaches the listener later: once the asking thread has
 * finished what it is doing (from its looper, or else the main thread's).
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnifyPayPlugin {

    public static final String RESULT_UNPAID = "1000";
    public static final String RESULT_NO_PAY_DATA = "1001";

    private static UnifyPayPlugin sInstance;

    private UnifyPayListener mListener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void setListener(UnifyPayListener listener) {
        mListener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        String code;
        String info;
        if (TextUtils.isEmpty(request.payData)) {
            code = RESULT_NO_PAY_DATA;
            info = "no order data for channel " + request.payChannel;
        } else {
            code = RESULT_UNPAID;
            info = "unpaid: channel " + request.payChannel + " took no payment";
        }
        UnifyPayListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()).post(() -> listener.onResult(code, info));
        }
    }
}
