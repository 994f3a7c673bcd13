package com.handmark.pulltorefresh.floating_header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * FloatingHeader's basic implement, including listener maintaining logic.
 */
public abstract class WeakListenerFloatingHeader implements FloatingHeader {
	/**
	 * Created lazily. Listeners are held weakly, so a registered view can be garbage-collected
	 * without being removed.
	 */
	private List<WeakReference<FloatingHeaderListener>> listeners;

	@Override
	public void addListener(FloatingHeaderListener listener) {
		List<WeakReference<FloatingHeaderListener>> listeners = getListeners();
		boolean added = false;
		//check if listener is already in listeners
		for (WeakReference<FloatingHeaderListener> l : listeners) {
			// Duplicates are found by identity; cleared references never match.
			if (l.get() != null && l.get() == listener) {
				added = true;
				break;
			}
		}
		//if not, add it as a weak reference
		if (!added) {
			listeners.add(new WeakReference<FloatingHeaderListener>(listener));
		}
	}

	/**
	 * Returns the live list, so changes made by callers change the registrations.
	 */
	public List<WeakReference<FloatingHeaderListener>> getListeners() {
		if (listeners == null) {
			listeners = new ArrayList<WeakReference<FloatingHeaderListener>>();
		}
		return listeners;
	}
}
