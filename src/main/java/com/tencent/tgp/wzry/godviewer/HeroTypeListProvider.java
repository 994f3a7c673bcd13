/*
 * Supplies the fixed hero-category filter list: getHeroTypeItems builds eight HeroTypeItem
 * entries, each pairing a label with a HeroType constant.
 */
package com.tencent.tgp.wzry.godviewer;

import cn.dalderel.nuwa.Hack;

import com.tencent.protocol.godviewer.HeroType;

import java.util.ArrayList;
import java.util.List;

public class HeroTypeListProvider {
	public HeroTypeListProvider() {
		// Never runs; only references the Hack class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * A new raw list is built on every call, so callers can change it freely; the entry order is
	 * fixed by the add calls below.
	 */
	public List getHeroTypeItems() {
		List list = new ArrayList();
		list.add(new HeroTypeItem("热门", HeroType.em_hot_hero_type));
		list.add(new HeroTypeItem("周免", HeroType.em_freeweek_hero_type));
		list.add(new HeroTypeItem("坦克", HeroType.em_tanke_hero_type));
		list.add(new HeroTypeItem("战士", HeroType.em_soldier_hero_type));
		list.add(new HeroTypeItem("刺客", HeroType.em_cike_hero_type));
		list.add(new HeroTypeItem("法师", HeroType.em_master_hero_type));
		list.add(new HeroTypeItem("射手", HeroType.em_archer_hero_type));
		list.add(new HeroTypeItem("辅助", HeroType.em_assist_hero_type));
		return list;
	}
}
