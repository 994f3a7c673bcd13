package com.tencent.component.db.table;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which tables have been checked (created, version recorded) in which database in this process,
 * so EntityManagerFactory checks each table once. Whoever drops a table removes it here, and the
 * next use checks it again.
 */
public class TableInfoCache {

    /** table name to the names of the databases where it has been checked */
    private static final Map<String, Set<String>> checked = new HashMap<String, Set<String>>();

    public static synchronized boolean contains(String database, String tableName) {
        Set<String> databases = checked.get(tableName);
        return databases != null && databases.contains(database);
    }

    public static synchronized void put(String database, String tableName) {
        Set<String> databases = checked.get(tableName);
        if (databases == null) {
            databases = new HashSet<String>();
            checked.put(tableName, databases);
        }
        databases.add(database);
    }

    /** Forgets the table in every database. */
    public static synchronized void remove(String tableName) {
        checked.remove(tableName);
    }
}
