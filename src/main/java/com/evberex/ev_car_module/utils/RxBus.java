/*
 * Process-wide event bus: post sends any object to every current subscriber, and toObserverable
 * returns a stream of only the posted values of one class. PublishSubject delivers only events
 * posted after a subscription starts, and SerializedSubject lets several threads post at once.
 */
package com.evberex.ev_car_module.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private final Subject bus;

    public RxBus(){
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    private volatile static RxBus mInstance;

    public static RxBus getInstance(){
        RxBus instance = mInstance;
        if (instance==null){
            synchronized (RxBus.class){
                instance = mInstance;
                if(mInstance == null){
                    // The shared instance is created lazily, once, under the class lock; because
                    // the constructor is public, separate buses can also exist.
                    instance = new RxBus();
                    mInstance = instance;
                }
            }
        }
        return instance;
    }

    public void post(Object obj){
        bus.onNext(obj);
    }

    public <T>Observable<T> toObserverable(Class<T> type){
        return bus.ofType(type);
    }

}
