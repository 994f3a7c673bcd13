/*
 * Defines a schedule job whose run does nothing and whose period is read from a stored preference.
 * Callers reach it through a lazily created shared instance.
 */
package com.tencent.tgp.push.timer.job;

import com.tencent.common.base.BaseApp;
import com.tencent.common.preference.PreferenceStore;
import com.tencent.tgp.push.timer.SimpleBaseScheduleJob;

public class GetSettingTimerJob extends SimpleBaseScheduleJob{
	
	
	private static final String KEY_SETTING_SYNC_INTERVAL = "KEY_SETTING_SYNC_INTERVAL";

	private static final long serialVersionUID = 1L;
	
	private static GetSettingTimerJob instance;
	
	public GetSettingTimerJob(){
		
	}
	
	
	public synchronized static GetSettingTimerJob getInstance(){
		if (instance == null){
			instance = new GetSettingTimerJob();
		}
		return instance;
	}	

	// Nothing to do on each run.
	@Override
	public void work() {
	}

	@Override
	public long getPeriod() {
		PreferenceStore pref = PreferenceStore.getInstance(BaseApp.getInstance());
		// The period is read from the store on every call, so a changed preference applies to the
		// next query. The value passed alongside the key is 1000 * 60 * 60 * 3 = 10,800,000 ms, or
		// three hours.
		return pref.getInt(KEY_SETTING_SYNC_INTERVAL, 1000 * 60 * 60 * 3);
	}
	

}
