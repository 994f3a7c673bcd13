package com.viewpagerindicator;

/**
 * A pager adapter that also gives each tab an icon; TitleMoveIndicator shows it next to the title.
 */
public interface TabIconProvider {
    /** Drawable resource id of the icon for the tab at index, or 0 for none. */
    int getIconResId(int index);
}
