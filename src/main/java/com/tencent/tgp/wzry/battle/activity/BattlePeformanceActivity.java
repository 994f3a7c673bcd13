/*
 * Hosts two pages of a user's performance with one hero, chosen by tabs or by swiping. Page 0
 * holds the latest-10 summary and page 1 holds the battle list. The user and hero id arrive
 * through the intent built by launch; onCreate decodes them, builds the pages and fills a header.
 * The header shows the hero icon, the hero name once the hero list is ready, and an area label
 * from an area-info request. selectedIndex tracks the shown tab, and tapping the header opens the
 * user's battle screen.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.battle.view.BattleFragmentAdapter;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.proto.battle.AreaInfoProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BattlePeformanceActivity extends NavigationBarActivity {

	@ViewId(id = R.id.layout_tab0)
	private View tab0Layout;
	@ViewId(id = R.id.layout_tab1)
	private View tab1Layout;
	@ViewId(id = R.id.img_tab_selected0)
	private View tab0Indicator;
	@ViewId(id = R.id.img_tab_selected1)
	private View tab1Indicator;
	@ViewId(id = R.id.tv_tab0)
	private TextView tab0Text;
	@ViewId(id = R.id.tv_tab1)
	private TextView tab1Text;
	@ViewId(id = R.id.layout_battle_top)
	private View battleTopLayout;
	@ViewId(id = R.id.iv_battle_hero_head)
	private ImageView heroHeadImage;
	@ViewId(id = R.id.tv_hero_name)
	private TextView heroNameView;
	@ViewId(id = R.id.tv_hero_desc)
	private TextView heroDescView;

	private UserId userId;
	private int heroId;
	@ViewId(id = R.id.viewPager)
	public ViewPager mViewPager = null;

	private List<FragmentEx> fragments = new ArrayList<>();
	private int selectedIndex = 0;

	public static void launch(Context c, UserId userId, int heroId) {
		// Refuses to start without a user or game token. The UserId is passed as its serialized
		// bytes under AREA_KEY, and onCreate decodes it again.
		if (userId == null || userId.game_token == null) {
			Logger.error("BattleSummaryActivity", "BattleSummaryActivity.launch failed");
			return;
		}
		Logger.info("BattlePeformanceActivity", "openId = " + userId.game_token.utf8() + ", heroId=" + heroId + ", areaId=" + userId.area_id);
		Intent intent = new Intent(c, BattlePeformanceActivity.class);
		intent.putExtra("AREA_KEY", userId.toByteArray());
		intent.putExtra("HERO_ID_KEY", heroId);
		c.startActivity(intent);
	}

	@Override
	protected int getContentLayoutId2() {
		return R.layout.activity_battle_peformance;
	}

	@Override
	protected void adjustTitleHeight() {
		enableBackBarButton();
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		byte[] userIdBytes = getIntent().getByteArrayExtra("AREA_KEY");
		// Without the user bytes the activity closes at once.
		if (userIdBytes == null) {
			this.finish();
			return;
		}
		try {
			// If parsing fails, userId stays null and onCreate returns below without building
			// views or loading data.
			userId = WireProvider.getWire().parseFrom(userIdBytes, UserId.class);
		} catch (IOException e) {
			Logger.warn("BattlePeformanceActivity", e.getMessage(), e);
		}

		// heroId falls back to -1 when the extra is missing.
		heroId = getIntent().getIntExtra("HERO_ID_KEY", -1);
		if (userId == null) {
			return;
		}

		initViews();
		loadHeroInfo();
	}

	private void initViews() {
		setTitle("近期表现");
		// Binds every @ViewId field; it must run before any of those views is touched below.
		ViewInjector.inject(this, this);
		heroNameView.setText("");
		heroDescView.setText("");

		battleTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isDestroyed_() || userId == null)
					return;
				BattleUserActivity.launch(BattlePeformanceActivity.this, userId, null);
			}
		});

		// Swiping between pages keeps the tab highlight in step through selectTab.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int index) {
				selectTab(index);
			}
		});
		// The list order sets the page indices that tabs 0 and 1 and selectTab rely on: index 0 is
		// the latest-10 fragment and index 1 is the battle list.
		fragments.clear();

		BattlePeformanceLatest10Fragment fragment = new BattlePeformanceLatest10Fragment();
		fragment.setQueryParams(userId, heroId);
		fragments.add(fragment);

		BattleListFragment fragment2 = new BattleListFragment();
		fragment2.setUser(userId, heroId);
		fragments.add(fragment2);

		BattleFragmentAdapter adapter = new BattleFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(adapter);

		tab0Layout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				// Switching pages without animation still fires onPageSelected, which updates the
				// tab highlight.
				mViewPager.setCurrentItem(0, false);
			}
		});

		tab1Layout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				mViewPager.setCurrentItem(1, false);
			}
		});
		selectTab(0);
	}

	public int getSelectedIndex(){
		return selectedIndex;
	}

	/**
	 * Resets both tabs to unselected, then highlights the chosen one. An index other than 0 or 1
	 * is still stored but leaves both tabs unhighlighted.
	 */
	private void selectTab(int select) {
		tab0Indicator.setVisibility(View.INVISIBLE);
		tab1Indicator.setVisibility(View.INVISIBLE);
		selectedIndex = select;

		String sltHex = "#4E7ECC";
		int textColorSlt = Color.parseColor(sltHex);
		Resources res = TApplication.getInstance().getResources();
		int textColorUns = res.getColor(R.color.black_soft);
		tab0Text.setTextColor(textColorUns);
		tab1Text.setTextColor(textColorUns);
		tab0Text.getPaint().setFakeBoldText(false);
		tab1Text.getPaint().setFakeBoldText(false);

		switch (select) {
			case 0:
				tab0Text.setTextColor(textColorSlt);
				tab0Text.getPaint().setFakeBoldText(true);
				tab0Indicator.setVisibility(View.VISIBLE);
				break;
			case 1:
				tab1Text.setTextColor(textColorSlt);
				tab1Text.getPaint().setFakeBoldText(true);
				tab1Indicator.setVisibility(View.VISIBLE);
				break;
		}
	}

	public String getHeroName(){
		// Returns an empty string when the view is not bound; otherwise it returns the hero name
		// once loaded, or empty before that.
		return heroNameView != null? heroNameView.getText().toString() : "";
	}

	private void loadHeroInfo() {

		// Shows a default icon until the hero's image loads.
		ImageLoaderHelper.displayImage(UrlBuilder.getHeroIconUrl(heroId), heroHeadImage, R.drawable.battle_hero_default_icon);
		HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
			@Override
			public void onReady() {
				if (isDestroyed_())
					return;
				// If the hero id is not in the list, the name stays blank.
				HeroSummary heroSummary = HeroListManager.getInstance().getHero(heroId);
				if (heroSummary != null) {
					heroNameView.setText(heroSummary.name);
				}
			}

			@Override
			public void onFailure() {

			}
		});

		AreaInfoProto proto = new AreaInfoProto();
		// Requests area info for this single user.
		AreaInfoProto.AreaInfoRequest request = new AreaInfoProto.AreaInfoRequest(Arrays.asList(userId));
		proto.request(request, new CachedRequest.Callback<AreaInfoProto.AreaInfoResult>() {
			@Override
			public void onResult(boolean fromCache, AreaInfoProto.AreaInfoResult data) {
				if (isDestroyed_())
					return;
				if (data != null && data.areaInfo != null) {
					// Only result code 0 fills the label. It is built from the OS type, prefix
					// name and area name, with a null name passed as an empty string.
					if (data.result == 0) {
						AreaInfo info = data.areaInfo;
						String areaText = BattleProxyUtil.buildPlatformKey(info.area_os_type, info.prefix_name != null ? info.prefix_name.utf8() : "", info.area_name != null ? info.area_name.utf8() : "");
						heroDescView.setText(areaText);
					}
				}
			}

			@Override
			public void onError(int errCode, String msg) {
				if (isDestroyed_())
					return;

				Logger.error("BattlePeformanceActivity", "BattleGetAreaInfoProto error: " + errCode);
			}
		});

	}
}
