/*
 * Generic versioned container: a version number plus a list of entries bounded to BaseConfigItem,
 * with concrete config types fixing the entry type by subclassing.
 */
package com.tencent.tgp.wzry.pluginmanager.config.pojo;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.model.NonProguard;

import java.util.List;

public class IConfig<T extends BaseConfigItem> implements NonProguard {
	public int version;
	public List<T> configs;

	public IConfig() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public String toString() {
		return "IConfig{" +
				"version=" + version +
				", configs=" + configs +
				'}';
	}
}
