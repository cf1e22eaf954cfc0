/*
 * Stand-in for the mPaaS push client (mPaaS is a push service and its client, not served). With
 * no push server behind it, init has nothing to connect to. bind ties a member number to the
 * device's push token and answers from its inputs: without either there is nothing to bind.
 */
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.text.TextUtils;

import alipay.yunpushcore.rpc.ResultPbPB;

public class MPPush {

    public static void init(Context context) {
    }

    public static ResultPbPB bind(Context context, String memberNo, String token) {
        ResultPbPB result = new ResultPbPB();
        if (TextUtils.isEmpty(token)) {
            result.message = "no push token yet: the push channel has not delivered one";
        } else if (TextUtils.isEmpty(memberNo)) {
            result.message = "no member number to bind";
        } else {
            result.success = true;
            result.message = "member " + memberNo + " bound to push token " + token;
        }
        return result;
    }
}
