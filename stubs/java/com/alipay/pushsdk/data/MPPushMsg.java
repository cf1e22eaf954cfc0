/*
 * Stand-in for one mPaaS push message (mPaaS is not served): its id, title and content.
 */
package com.alipay.pushsdk.data;

public class MPPushMsg {

    private final String id;
    private final String title;
    private final String content;

    public MPPushMsg(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MPPushMsg{id=" + id + ", title=" + title + ", content=" + content + "}";
    }
}
