package com.handmark.pulltorefresh.floating_header;

/**
 * Interface for a factory that creates floating header
 */
public interface FloatingHeaderFactory {
	/**
	 * The host view is passed in; what object means is left to each factory.
	 */
	FloatingHeader getFloatingHeader(FloatingHeaderView view, Object object);
}
