/*
 * Opens a hero's strategy screen through a custom-scheme hero_strategy URI. launch places the hero
 * name and id in the URI's query. onCreate reads them back, titles the screen with the name, and
 * adds a FragmentHeroStrategy for that hero id into the screen's container.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;

public class HeroNewsActivity extends NavigationBarActivity {
    private int heroId;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_news;
    }

    public static void launch(Context context, String heroName, int heroId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(String.format("mwzry://hero_strategy?hero_name=%s&hero_id=%s", heroName, heroId)));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // A missing URI or a hero_id that parses to 0 logs the value and finishes the screen.
            // heroId is assigned inside the condition.
            if (data == null || (heroId = ParseUtil.parseInt(data.getQueryParameter("hero_id"))) == 0) {
                Logger.warn(logTag, "hero_id:" + heroId);
                finish();
                return;
            }
            setTitle(data.getQueryParameter("hero_name"));
            super.enableBackBarButton();
        } catch (Exception e) {
            Logger.logException(logTag, "", e);
        }

		FragmentHeroStrategy fragmentHeroStrategy =  new FragmentHeroStrategy();
		Bundle bundle = FragmentHeroStrategy.createArguments(2);
		// Passes hero_click as false, and puts the int hero id in as a Serializable.
		bundle.putBoolean("hero_click", false);
		bundle.putSerializable("hero_id", heroId);
		fragmentHeroStrategy.setArguments(bundle);
		fragmentHeroStrategy.setCurrentItemSelected(true);
		getSupportFragmentManager().beginTransaction().add(R.id.hero_stratey_container, fragmentHeroStrategy).commit();
	}

}
