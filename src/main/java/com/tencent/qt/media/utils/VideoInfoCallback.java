/*
 * Receives the result of a video lookup: either a parsed VideoInfo or an integer error code.
 */
package com.tencent.qt.media.utils;

public interface VideoInfoCallback {
	public void onParsed(VideoInfo videoInfo);

	public void onError(int err); 
}
