/*
 * Holds a database's name and class loader plus its owning DbCacheManager, all fixed at
 * construction; only the name and the loader can be read back.
 */
package com.tencent.component.db;

import cn.dalderel.nuwa.Hack;

public class DbDescriptor {

	public DbDescriptor(DbCacheManager owner, String name, ClassLoader classLoader) {
		this.owner = owner;
		this.name = name;
		this.classLoader = classLoader;
		// keeps a reference to the Nuwa Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getName() {
		return name;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	/* member field */
	private DbCacheManager owner;
	private String name;
	private ClassLoader classLoader;

}
