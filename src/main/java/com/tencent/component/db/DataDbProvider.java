package com.tencent.component.db;

/**
 * A DbProvider that carries a line of data, which DbRecorder stores with its record.
 */
public interface DataDbProvider extends DbProvider {
    String getData();
}
