/*
 * Empty BaseRecord subtype that RecordValues extends; adds no members itself.
 */
package com.tencent.tgp.cache.sqlite;

public class Record extends BaseRecord {
}
