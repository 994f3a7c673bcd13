/*
 * A DbProvider that also exposes a string name.
 */
package com.tencent.component.db;

public interface NamedDbProvider extends DbProvider{
	public String getName();
}
