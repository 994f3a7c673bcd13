package com.tencent.common.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that {@link ViewInjector#inject} fills with the view of this id. Write the id
 * as {@code value} or as {@code id}; value wins when both are set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
	int value() default 0;

	int id() default 0;
}
