/*
 * Empty base type that declares no fields or methods of its own.
 */
package com.tencent.tgp.cache.sqlite;

public class BaseRecord {
}
