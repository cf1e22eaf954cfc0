/*
 * Pairs a Subscription with the event object meant for it, so a poster can pass both through one
 * queue entry or Message and unpack them when delivery runs.
 */
package com.garnorio.common.eventbuslight;

public class PosterBean {

    public Subscription subscription;

    public Object eventObj;

    public PosterBean() {
    }

    public Object getEventObj() {
        return eventObj;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setEventObj(Object eventObj) {
        this.eventObj = eventObj;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public PosterBean(Subscription subscription, Object eventObj) {
        this.subscription = subscription;
        this.eventObj = eventObj;
    }
}
