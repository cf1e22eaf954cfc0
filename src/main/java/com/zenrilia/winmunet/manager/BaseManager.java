/*
 * Base for managers: init passes the context to the Configs singleton, and static helpers test
 * strings for emptiness and build paging JSON.
 */
package com.zenrilia.winmunet.manager;

import android.content.Context;

import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.bean.PageInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理器基类
 */
public class BaseManager {

    public Context context;


    /**
     * 初始化
     */
    public void init(Context context) {
        Configs.getInstance().init(context);
    }

    public static boolean isKeyNUll(String s){
        // Null is tested first so equals never runs on null; whitespace-only strings count as
        // non-empty.
        if(s == null || s.equals("")){
            return  true;
        }
        return  false;
    }

    public static JSONObject getPageJson(PageInfos pageInfos) {
        JSONObject oJson = null;

        // A null pageInfos returns null, not an empty object.
        if (pageInfos != null ) {
            oJson = new JSONObject();

            long totalCount = pageInfos.getTotalCount();
            long pageCount = pageInfos.getPageCount();

            try {
                // A negative count, e.g. totalCount -1, leaves its key out; pageIndex and pageSize
                // are still written.
                if (totalCount >= 0) {
                    oJson.put("totalCount", pageInfos.getTotalCount());
                }
                if (pageCount >= 0) {
                    oJson.put("pageCount", pageInfos.getPageCount());
                }

                oJson.put("pageIndex", pageInfos.getPageIndex());
                oJson.put("pageSize", pageInfos.getPageSize());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return oJson;
    }


}
