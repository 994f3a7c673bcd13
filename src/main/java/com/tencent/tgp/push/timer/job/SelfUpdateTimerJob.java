/*
 * Defines a schedule job reached through a lazily created shared instance; its work only writes a
 * log line, and its reported period is zero.
 */
package com.tencent.tgp.push.timer.job;

import com.tencent.common.log.Logger;
import com.tencent.tgp.push.timer.BaseScheduleJob;

public class SelfUpdateTimerJob extends BaseScheduleJob{
	
	private static final String TAG = "SelfUpdateTimerJob";
	
	private static SelfUpdateTimerJob instance;
	
	private static final long serialVersionUID = 1L;
	public SelfUpdateTimerJob(){
		
	}
	
	public synchronized static SelfUpdateTimerJob getInstance(){
		if (instance == null){
			instance = new SelfUpdateTimerJob();
		}
		return instance;
	}

	@Override
	public long getPeriod() {
        // Unlike the other jobs here, no millisecond duration is returned, only 0L.
        return 0L;
	}

	@Override
	protected void doWork() {
		// Only a log line is written; no update check runs here.
		Logger.info(TAG, "checkSelfUpdate");
	}	

}
