/*
 * Config list whose entries add a confirmation text and a checkbox text to the inherited package
 * and manufacturer fields. The version number and the entry list come from IConfig.
 */
package com.tencent.tgp.wzry.pluginmanager.config.pojo;

import cn.dalderel.nuwa.Hack;

public class CapPermConfirmConfigs extends IConfig<CapPermConfirmConfigs.CapConfirmConfig> {
	public CapPermConfirmConfigs() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static class CapConfirmConfig extends BaseConfigItem {
		public String confirmTxt;
		public String cbxTxt;

		public CapConfirmConfig() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public String toString() {
			// Prints the entry's own fields first, then the base fields, so one line shows the
			// whole entry.
			return "CapConfirmConfig{" +
					"confirmTxt='" + confirmTxt + '\'' +
					", cbxTxt='" + cbxTxt + '\'' +
					'}' + super.toString();
		}
	}
}
