/*
 * Screen for one special topic, opened through a custom-scheme URI that carries the topic id and
 * title. onCreate reads both back from the URI, sets the title and back button, and adds a
 * FragmentSpecial with the id as its argument. Without a URI or an id the screen closes at once.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public class SpecialActivity extends NavigationBarActivity
{
    @Override
    protected int getContentLayoutId2()
    {
        return R.layout.activity_special;
    }

    public static void launch(Context context, int id, String title)
    {
        Intent intent = new Intent();
        intent.setData(Uri.parse(String.format("mwzry://special?id=%d&title=%s", id, title)));
        if (!(context instanceof Activity))
        {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();
        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null)
        {
            String idStr = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(idStr))
            {
                String title = uri.getQueryParameter("title");
                setTitle(title);
                enableBackBarButton();

                FragmentSpecial fragment = new FragmentSpecial();
                Bundle bundle = new Bundle();
                bundle.putInt("id", ParseUtil.parseInt(idStr));
                fragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, fragment)
                        .commit();
                return;
            }
        }
        // Reached when the URI, or the id in it, is missing or empty.
        finish();
    }
}
