/*
 * Screen for the full topic category list. It is a navigation-bar activity showing the
 * activity_special_list layout, titled 全部专题 with a back button, and it is started through a
 * custom-scheme URI.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public class AllSpecialCategoryActivity extends NavigationBarActivity
{
    public static void launch(Context context)
    {
        Intent intent = new Intent();
        // Only the data URI is set, with no component, so the system resolves the target through
        // an intent filter for this scheme and host.
        intent.setData(Uri.parse("mwzry://special_all"));
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId2()
    {
        return R.layout.activity_special_list;
    }

    @Override
    protected void adjustTitleHeight()
    {
        super.adjustTitleHeight();
        enableBackBarButton();
        setTitle("全部专题");

    }
}
