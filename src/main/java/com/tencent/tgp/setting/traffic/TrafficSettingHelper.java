/*
 * Turns the chosen traffic setting into the global AppConfig.xgServiceEnabled flag; the Wi-Fi-only
 * case reads the current network type through updateSwitchFromNetwork.
 */
package com.tencent.tgp.setting.traffic;

import com.tencent.common.log.Logger;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.wzry.app.AppConfig;

public class TrafficSettingHelper {
	/**更新任意网络下载开关*/
	private static void updateSwitchFromNetwork(){
		// On any status other than Wi-Fi or mobile data the flag keeps its previous value.
		if (NetworkHelper.sharedHelper().getNetworkStatus()
				.equals(NetworkHelper.NetworkStatus.NetworkReachableViaWiFi)) {
			AppConfig.xgServiceEnabled = true;
		} else if (NetworkHelper.sharedHelper().getNetworkStatus()
				.equals(NetworkHelper.NetworkStatus.NetworkReachableViaWWAN)) {
			AppConfig.xgServiceEnabled = false;
		}
	}
	/**任意网络免费设置转化为app本地设置*/
	public static void applyTrafficSetting(int trafficStateValue){
		Logger.debug("TrafficSetting","改变前 AppConfig.switch_traffic="+AppConfig.xgServiceEnabled);
		// A value matching none of the three states leaves the flag untouched; 0 sets it true and
		// 2 sets it false.
		if(TrafficSettingState.ONLY_WIFI_DOWNLOAD.getValue() == trafficStateValue){
			updateSwitchFromNetwork();
			Logger.debug("TrafficSetting","改变后 AppConfig.switch_traffic="+AppConfig.xgServiceEnabled);			
		}else if(TrafficSettingState.ALL_NET_DOWNLOAD.getValue() == trafficStateValue){
			AppConfig.xgServiceEnabled = true;
		}else if(TrafficSettingState.NO_DOWNLOAD.getValue() == trafficStateValue){
			AppConfig.xgServiceEnabled = false;
		}
	}
}
