package com.handmark.pulltorefresh.floating_header;

/**
 * A scrolling view that can carry a floating header: it keeps room for the header at the top of
 * its content and tells the header how far that room has scrolled.
 */
public interface FloatingHeaderView {
	void setupFloatHeader(FloatingHeader floatingHeader);
}
