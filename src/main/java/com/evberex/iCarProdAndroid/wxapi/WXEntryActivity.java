/*
 * Subclasses AbsWXCallbackActivity without adding members, so its behavior is the parent's.
 */
package com.evberex.iCarProdAndroid.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
