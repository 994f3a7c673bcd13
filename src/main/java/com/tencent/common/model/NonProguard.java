package com.tencent.common.model;

/**
 * Marker for classes whose members are read by name (JSON, reflection); obfuscation keeps them.
 */
public interface NonProguard {
}
