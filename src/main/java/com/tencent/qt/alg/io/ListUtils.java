/*
 * Tests collections, maps and byte arrays for emptiness, counting null as empty, so callers need
 * no separate null check.
 */
package com.tencent.qt.alg.io;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections, maps and byte arrays.
 */
public class ListUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isMapEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}
}
