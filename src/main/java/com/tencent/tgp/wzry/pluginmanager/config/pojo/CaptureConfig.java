/*
 * Config list of capture-delay entries, each with a delay in milliseconds and a game version on
 * top of the base fields. Entries get a stricter validity check than the base class.
 */
package com.tencent.tgp.wzry.pluginmanager.config.pojo;

import cn.dalderel.nuwa.Hack;

public class CaptureConfig extends IConfig<CaptureConfig.CapDelayConfig> {
	public CaptureConfig() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static class CapDelayConfig extends BaseConfigItem {
		public long delayCapInMills;
		public int gameVersion;

		public CapDelayConfig() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * A null entry fails, and so does any delay of 0 or below; for example -100 and 0 fail
		 * while 1 passes.
		 */
		public static boolean isValid(CapDelayConfig config) {
			return config != null && config.delayCapInMills > 0;
		}

		@Override
		public String toString() {
			return "CapConfig{" +
					"delayCapInMills=" + delayCapInMills +
					", gameVersion=" + gameVersion +
					'}' + super.toString();
		}
	}
}
