/*
 * Finds a class's event handler methods by reflection. A method qualifies when it is public, not
 * abstract, static, bridge or synthetic, takes exactly one parameter and carries @SubscribeLight.
 * Each match becomes a SubscriberMethod holding the annotation's thread mode, the Method and the
 * parameter type as its event type. findSubscriberMethods looks in METHOD_CACHE first and scans
 * with getMethods only on a miss.
 */
package com.garnorio.common.eventbuslight;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriberMethodFinder {

    public static final int BRIDGE = 0x40; //由编译器生产的桥方法

    public static final int SYNTHETIC = 0x1000; //源码中不存在的构造

    /**
     * Any method with one of these bits set is skipped. For example, a public static handler has
     * the STATIC bit, so the mask test in getMethods is nonzero.
     */
    public static final int MODIFIERS_IGNORE = Modifier.ABSTRACT | Modifier.STATIC | BRIDGE | SYNTHETIC;

    public static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    public static List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> subscriberMethods = METHOD_CACHE.get(subscriberClass);
        // A list found in the cache is returned as it is, without rescanning the class.
        if (subscriberMethods != null) {
            return subscriberMethods;
        } else {
            return getMethods(subscriberClass);
        }
    }

    /**
     * 寻找订阅方法
     */
    public static List<SubscriberMethod> getMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> subscriberMethods = new ArrayList<>();

        Method[] methods = null;
        try {
            // getDeclaredMethods lists only the methods declared on this class, so handlers
            // inherited from superclasses are not found.
            methods = subscriberClass.getDeclaredMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }


        for (Method method : methods) {
            int modifiers = method.getModifiers();
            if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & MODIFIERS_IGNORE) == 0) { //只过滤公共方法
                Class<?>[] parameterTypes = method.getParameterTypes(); //获取方法参数
                if (parameterTypes.length != 1) { //只过滤只有一个参数的方法
                    continue;
                }
                SubscribeLight subscribeAnnotation = method.getAnnotation(SubscribeLight.class);
                if (subscribeAnnotation != null) {
                    //只过滤有@SubscribeLight 注解的方法
                    Class<?> eventType = parameterTypes[0]; //获取事件类型
                    ThreadMode mode = subscribeAnnotation.threadMode(); //获取线程模式
                    subscriberMethods.add(new SubscriberMethod(mode, method, eventType));
                }
            }
        }
        return subscriberMethods;
    }
}
