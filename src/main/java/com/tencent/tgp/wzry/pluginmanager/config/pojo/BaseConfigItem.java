/*
 * Base entry for config lists: a package name and a manufacturer, which each entry type shown here
 * inherits and appends to its own debug string.
 */
package com.tencent.tgp.wzry.pluginmanager.config.pojo;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.model.NonProguard;

public class BaseConfigItem implements NonProguard {
	public String pkg;
	public String manufacturer;

	public BaseConfigItem() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Only null is rejected, so an entry whose fields are all null or empty still passes.
	 */
	public static boolean isValid(BaseConfigItem mmsAccConfig) {
		return mmsAccConfig != null;
	}

	@Override
	public String toString() {
		return "BaseConfigItem{" +
				"pkg='" + pkg + '\'' +
				", manufacturer='" + manufacturer + '\'' +
				'}';
	}
}
