package com.garnorio.common.eventbuslight;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPosterAsync implements Runnable {
    public PosterBean posterBean;

    public EventBusLight eventBus;

    public ThreadPosterAsync(EventBusLight eventBus) {
        this.eventBus = eventBus;
    }

    public void enqueue(Subscription subscription, Object eventObj) {
        posterBean = new PosterBean(subscription, eventObj);
        // Each call builds its own cached pool, so every delivery runs on a pool thread and never
        // on the caller's thread.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(this);
    }

    @Override
    public void run() {
        // run() reads whatever posterBean holds when the pool thread starts, and does nothing if
        // enqueue never set it.
        if (posterBean != null) {
            eventBus.invokeSubscriber(posterBean.getSubscription(), posterBean.getEventObj());
        }
    }
}
