package com.tencent.common.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a view, holder or screen class inflates, read by {@link ViewInjector#getLayoutId}.
 * Write it as {@code value} or as {@code layout}; value wins when both are set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewLayout {
	int value() default 0;

	int layout() default 0;
}
