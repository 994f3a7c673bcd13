/*
 * Config list whose entries pair a button text with a button package, on top of the base package
 * and manufacturer fields.
 */
package com.tencent.tgp.wzry.pluginmanager.config.pojo;

import cn.dalderel.nuwa.Hack;

public class MMSAccInfoList extends IConfig<MMSAccInfoList.MMSAccConfig> {
	public MMSAccInfoList() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Replaces the inherited debug string, so the version number is left out.
	 */
	@Override
	public String toString() {
		return "AccInfoList{" +
				"configs=" + configs +
				'}';
	}

	public static class MMSAccConfig extends BaseConfigItem {
		public String btnTxt;
		public String btnPkg;

		public MMSAccConfig() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public String toString() {
			return "MMSAccConfig{" +
					"btnPkg='" + btnPkg + '\'' +
					", btnTxt='" + btnTxt + '\'' +
					'}' + super.toString();
		}
	}
}
