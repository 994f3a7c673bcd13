/*
 * Runtime-visible annotation for classes carrying an integer retry count and priority, each zero
 * unless set.
 */
package com.tencent.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Meta {

    int retryCount() default 0;

    int priority() default 0;

}
