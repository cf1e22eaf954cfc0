package com.garnorio.common.eventbuslight;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPosterAsync implements Runnable {
    public PosterBean posterBean;

    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public EventBusLight eventBus;

    public ThreadPosterAsync(EventBusLight eventBus) {
        this.eventBus = eventBus;
    }

    public void enqueue(Subscription subscription, Object eventObj) {
        // Each event gets its own poster, so a later enqueue cannot replace its posterBean. All
        // deliveries share one cached pool and run on its threads, never on the caller's thread.
        ThreadPosterAsync poster = new ThreadPosterAsync(eventBus);
        poster.posterBean = new PosterBean(subscription, eventObj);
        cachedThreadPool.execute(poster);
    }

    @Override
    public void run() {
        // run() delivers the event enqueue stored in this poster, and does nothing if none was
        // set.
        if (posterBean != null) {
            eventBus.invokeSubscriber(posterBean.getSubscription(), posterBean.getEventObj());
        }
    }
}
