package com.zenrilia.winmunet.listener;

import org.json.JSONObject;

public interface IHttpRequest {
	void onRequestFailure(int errorcode, String msg);

	/**
	 * trxCode and msg come with each response, so one listener can tell apart several calls.
	 */
	void onRequestonResponse(int trxCode, String msg, JSONObject response);
}
