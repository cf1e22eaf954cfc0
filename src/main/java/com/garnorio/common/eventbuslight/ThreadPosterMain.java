/*
 * Delivers events on the thread of the Looper passed to the constructor. enqueue wraps the
 * subscription and the event in a PosterBean and sends it as a Message. handleMessage later
 * unpacks it on that thread and calls eventBus.invokeSubscriber, in the order the messages were
 * sent.
 */
package com.garnorio.common.eventbuslight;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ThreadPosterMain extends Handler {

    public EventBusLight eventBus;

    public ThreadPosterMain(EventBusLight eventBus, Looper looper) {
        super(looper);
        this.eventBus = eventBus;
    }

    public void enqueue(Subscription subscription, Object eventObj) {
        PosterBean posterBean = new PosterBean(subscription, eventObj);
        Message message = new Message();
        message.obj = posterBean;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        PosterBean posterBean = (PosterBean) msg.obj;
        eventBus.invokeSubscriber(posterBean.getSubscription(), posterBean.getEventObj());
    }
}
