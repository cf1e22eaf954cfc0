package com.zenrilia.winmunet.listener;

import org.json.JSONObject;

public interface IHttpRequest {
	void onRequestFailure(int errorcode, String msg);

	/**
	 * trxCode and url come with each response, so one listener can tell apart several calls.
	 */
	void onRequestonResponse(int trxCode, String url, JSONObject response);
}
