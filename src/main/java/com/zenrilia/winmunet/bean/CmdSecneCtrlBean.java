package com.zenrilia.winmunet.bean;

import org.json.JSONArray;

/**
 * A scene: the code/value pairs (ControlCommand.getCtrlCmdJson) it sets, sent as the extCmd of
 * SECNE_CTRL.
 */
public class CmdSecneCtrlBean {
    public JSONArray cmdJson = new JSONArray();

    public JSONArray getCmdJson() {
        return cmdJson;
    }
}
