/*
 * Binds a subscriber object to one of its SubscriberMethods, so the bus can call that method on
 * that instance. PosterBean carries it together with the event to the posters.
 */
package com.garnorio.common.eventbuslight;

public class Subscription {
    public Object subscriber;

    public SubscriberMethod subscriberMethod;

    public Subscription() {
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public SubscriberMethod getSubscriberMethod() {
        return subscriberMethod;
    }

    public void setSubscriber(Object subscriber) {
        this.subscriber = subscriber;
    }

    public void setSubscriberMethod(SubscriberMethod subscriberMethod) {
        this.subscriberMethod = subscriberMethod;
    }

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }
}
