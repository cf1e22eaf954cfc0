/*
 * Marks a method as an event subscriber and is kept at runtime so reflection can find it; its
 * delivery mode defaults to ThreadMode.MAIN.
 */
package com.garnorio.common.eventbuslight;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})

@Retention(RetentionPolicy.RUNTIME)

public @interface SubscribeLight {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
