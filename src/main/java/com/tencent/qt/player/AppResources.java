/*
 * Resource ids for the player screens, grouped by kind into nested holder classes. DefinitionPopup
 * and QTPlayerController read these constants when they inflate layouts and look up views, icons,
 * colours and the popup animation. Most ids are fixed integer literals. A few take their value
 * from the imported R class instead, so they follow whatever that class holds at build time. Each
 * literal must match the id that the app's resources actually carry, or the inflate and lookup
 * calls will pick the wrong resource.
 */
package com.tencent.qt.player;

import com.tencent.tgp.wzry.R;

public final class AppResources {
	/**
	 * Holds popupLayout, which DefinitionPopup inflates, and unusedLayoutD, which
	 * QTPlayerController inflates as its own content.
	 */
	public static final class LayoutIds {
		public static final int playerLayout = 2130968942;
		public static final int popupLayout = 2130968679;
		public static final int unusedLayoutB = 2130968923;
		public static final int unusedLayoutD = 2130968943;
		/**
		 * Read from R rather than written as a literal, so it tracks the generated id for the
		 * setting_window layout.
		 */
		public static final int brightnessVolumePopup = R.layout.setting_window;
		
	}

	public static final class DrawableIds {
		public static final int pauseIcon = 2130837739;
		public static final int playIcon = 2130837742;
	}

	public static final class StyleIds {
		public static final int popupAnimationStyle = 2131427737;
	}

	public static final class ViewIds {
		public static final int titleId = 2131689642;
		public static final int netTypeId = 2131689950;
		public static final int batteryId = 2131689952;
		public static final int timeId = 2131689953;
		
		public static final int currentTimeId = 2131690707;
		public static final int totalTimeId = 2131690708;
		public static final int seekBarId = 2131689965;
		public static final int playButtonId = 2131690706;
		public static final int definitionButtonId = 2131690709;
		public static final int backButtonId = 2131690705;
		public static final int hiddenButtonId = 2131689828;
		public static final int unusedIdL = 2131690688;
		public static final int moreButtonId = 2131689949;

		public static final int unusedIdG = 2131690713;
		public static final int unusedIdK = 2131690689;
		public static final int listViewId = 2131689985;
		public static final int unusedIdQ = 2131690711;
		public static final int unusedIdR = 2131690712;

		/**
		 * These five ids come from R, unlike the literal ids above.
		 */
		public static final int loadingIndicator = R.id.qt_loading_indicator;
		public static final int videoView = R.id.qt_player_video_view;
		public static final int touchOverlay = R.id.qt_touch_overlay;
		public static final int brightnessSeekBar = R.id.seek_bar_brightness;
		public static final int volumeSeekBar = R.id.seek_bar_voice;
		
	}

	public static final class ColorIds {
		public static final int highlightColor = 2131624130;
		public static final int textColor = 2131624185;
	}

	public static final class MiscIds {
		public static final int miscId = 2131034126;
	}
}
