/*
 * Builds a feed title with a small inline icon before it: getTitleWithIcon puts a placeholder run
 * ahead of the title and covers that run with an ImageSpan of the drawable that a subclass names
 * through getIconRes.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.app.TApplication;

public class SpannableTitleNews extends NewsFeedItem {

    public CharSequence getTitleWithIcon() {
        // placeholder text at the start of the title, covered by the icon span
        String holdTxt = "HOLD迭代";
        String content = holdTxt + " " + super.getTitle();

        SpannableString spanString = new SpannableString(content);

        Drawable d = TApplication.getInstance().getResources().getDrawable(getIconRes());
        // The icon is a 13dp square, converted to pixels for this device.
        int iconWH = DeviceUtil.dip2px(TApplication.getInstance(), 13);
        d.setBounds(0, 0, iconWH, iconWH);
        ImageSpan span ;
        span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers only the placeholder's characters, so the space after it stays as a
        // visible gap between the icon and the title text.
        spanString.setSpan(span, 0, holdTxt.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    protected int getIconRes(){
        return -1;
    }
}
