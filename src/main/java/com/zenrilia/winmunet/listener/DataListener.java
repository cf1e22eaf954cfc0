/*
 * Single callback that receives one JSONObject through dataBindAuthList.
 */
package com.zenrilia.winmunet.listener;

import org.json.JSONObject;

public interface DataListener {
    void dataBindAuthList(JSONObject bindList);
}
