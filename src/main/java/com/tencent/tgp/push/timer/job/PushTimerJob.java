/*
 * Defines a schedule job reached through a lazily created shared instance; each run logs and sends
 * a job-schedule broadcast, and it reports a two-hour period. A static check tells whether the
 * current local hour falls inside the push window.
 */
package com.tencent.tgp.push.timer.job;

import android.text.format.Time;

import com.tencent.common.log.Logger;
import com.tencent.tgp.push.JobScheduleBroadcaster;
import com.tencent.tgp.push.timer.BaseScheduleJob;

public class PushTimerJob extends BaseScheduleJob {
	
	private final static String TAG = "PushTimerJob";
	
	private static final long serialVersionUID = 1L;
	
	private static PushTimerJob instance;
	
	public PushTimerJob(){
		
	}
	
	public synchronized static PushTimerJob getInstance(){
		if (instance == null){
			instance = new PushTimerJob();
		}
		return instance;
	}

	@Override
	public void doWork() {
		Logger.info(TAG, "do work");
		JobScheduleBroadcaster.sendJobScheduleBroadcast();
	}
	
	public static boolean isInPushPeriod() {
		Time now = new Time();
		now.setToNow();
		// Hours 8 through 23 inclusive count, so 23:59 is inside and 07:59 is outside.
		if (now.hour >= 8 && now.hour <= 23) {
			return true;
		} 
		return false;
	}

	@Override
	public long getPeriod() {
		// 1000 * 60 * 60 * 2 = 7,200,000 ms.
		return 1000 * 60 * 60 * 2;
	}

}
