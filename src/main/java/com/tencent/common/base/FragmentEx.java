/*
 * Support Fragment base that adds destroyed-state checks, guarded main-thread posting and page
 * statistics. Statistics start only when the fragment is both resumed and user-visible, and they
 * stop on pause or when it is hidden. A started flag makes begin and end calls pair up however
 * onResume, onPause and setUserVisibleHint interleave. The mtaMode chosen by a subclass decides
 * whether a page view, a timed event or a single event is reported. On detach, the child fragment
 * manager field is cleared through reflection.
 */
package com.tencent.common.base;

import android.support.v4.app.Fragment;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.config.DebugConfig;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;

import java.lang.reflect.Field;
import java.util.Properties;

public class FragmentEx extends Fragment {
	private boolean destroyed;

	public FragmentEx() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onDestroy() {
		// Set before super so that isDestroyed already reports true for the rest of destruction.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		clearChildFragmentManager();
	}

	/**
	 * In debug mode a post after destruction throws so the call-order error surfaces; otherwise
	 * the task is silently dropped.
	 */
	public void postTask(Runnable task) {
		if (isDestroyed()) {
			if (DebugConfig.isDebugMode()) {
				throw new IllegalStateException(
						"Post task to main looper while activity destroyed !" + task);
			}
			return;
		}

		// activity未销毁，post到主线程执行
		MainHandler.getInstance();
		MainHandler.getInstance().post(task);
	}

	/** Fragment宿主是否已销毁或结束，不能调用getActivity()等方法 */
	public boolean isDestroyed() {
		// Also true when the host activity is null (not attached), finishing, or a destroyed
		// QTActivity.
		return destroyed || QTActivity.isDestroyed(getActivity());
	}

	private void clearChildFragmentManager() {
		try {
			// Reflects on the support Fragment's private field; if the field is absent, the
			// exception is printed and nothing changes.
			Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
			field.set(this, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String className = getClass().getSimpleName();
	private boolean trackingEnabled = true;
	private boolean started = false;

	public void enableTracking() {
		trackingEnabled = true;
	}

	public void disableTracking() {
		trackingEnabled = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.info("mtasdk_pi", "setUserVisibleHint, page:" + getPageName()
				+ ", visible:" + isVisibleToUser + ", isresumed:" + isResumed());
		if (isVisibleToUser) {
			// A fragment made visible before it resumes starts statistics in onResume instead.
			if (isResumed()) {
				startMtaStat();
			}
		} else {
			stopMtaStat();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug("mtasdk_pi", "onPause, page:" + getPageName()
				+ " getUserVisibleHint:" + getUserVisibleHint()
				+ ", isResumed:" + isResumed());
		stopMtaStat();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("mtasdk_pi", "onResume, page:" + getPageName()
				+ " getUserVisibleHint:" + getUserVisibleHint()
				+ ", isResumed:" + isResumed());
		if (getUserVisibleHint()) {
			startMtaStat();
		}
	}

	private void startMtaStat() {
		// EI reports one event per start and sends nothing on stop; NONE reports nothing, but
		// started still flips so the pairing stays consistent.
		if (!started) {
			started = true;
			if (mtaMode == MtaMode.PI) {
				MtaHelper.trackBeginPage(getActivity(), getPageName());
			} else if (mtaMode == MtaMode.EI_WITH_DURATION) {
				MtaHelper.startEvent(getPageName(), getMtaProperties());
			} else if (mtaMode == MtaMode.EI) {
				MtaHelper.trackEvent(getPageName(), getMtaProperties());
			}
		}
	}

	private void stopMtaStat() {
		if (started) {
			started = false;
			if (mtaMode == MtaMode.PI) {
				MtaHelper.trackEndPage(getActivity(), getPageName());
			} else if (mtaMode == MtaMode.EI_WITH_DURATION) {
				MtaHelper.endEvent(getPageName(), getMtaProperties());
			}
		}
	}

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public void setMtaMode(MtaMode mtaMode) {
		this.mtaMode = mtaMode;
	}

	public enum MtaMode {
		NONE, PI, EI_WITH_DURATION, EI;

		MtaMode() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	protected MtaMode mtaMode = MtaMode.NONE;

	/**
	 * Null by default; subclasses override it to attach properties to EI and EI_WITH_DURATION
	 * events.
	 */
	protected Properties getMtaProperties() {
		return null;
	}
}
