package com.handmark.pulltorefresh.floating_header;

/**
 * Interface for floating header
 */
public interface FloatingHeader {
	/**
	 * add a FloatingHeaderListener
	 */
	void addListener(FloatingHeaderListener listener);

	void setHeaderOffset(int offset);

	int getScrollOffset();

	/**
	 * Listener registered with a floating header
	 */
	interface FloatingHeaderListener {

	}
}
