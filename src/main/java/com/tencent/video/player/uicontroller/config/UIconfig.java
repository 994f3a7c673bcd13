/*
 * Holds player UI settings in static fields: a style scheme, one shared CONFIG of feature
 * switches, and auto-play and mini flags. The fields are static and mutable, so a change made in
 * one place is seen by all code that reads them.
 */
package com.tencent.video.player.uicontroller.config;

public class UIconfig {

	public static enum SCHEME {
		COMMON_STYLE
	}

	public static enum RESPANSESTATE {
		BACK_CLICK, BACK_CLICK_ON_FULLSCREEN, CACHE_CLICK, ATTATION_CLICK, ITEM_CLICK, REOPEN_CLICK
	}

	public static SCHEME mScheme = SCHEME.COMMON_STYLE;

	/**
	 * One CONFIG instance for the whole process. Changing its fields, or assigning a new instance,
	 * affects every reader of mCurrentConfig.
	 */
	public static CONFIG mCurrentConfig = new CONFIG();

	// if auto play
	public static boolean mIsAutoPlay = true;

	// if mini
	public static boolean mIsMini = true;

	/**
	 * Feature switches, defaulting to controller, definition, show-more and back button on and the
	 * rest off.
	 */
	public static class CONFIG {
		public boolean mHaveController = true;
		public boolean mHaveMiniTitleBar = false;
		public boolean mHaveDefn = true;
		public boolean mHaveDanmu = false;
		public boolean mHaveShowMore = true;
		public boolean mHaveWatchlist = false;
		public boolean mHaveCacheDownload = false;
		public boolean mHaveBackBtn = true;
		public boolean mHaveBackLiteBtn = false;
		public boolean mHaveMultiTouchScale = false;
		public boolean mHaveScreenShot = false;
	}

	public void initConfig() {

	}

}
