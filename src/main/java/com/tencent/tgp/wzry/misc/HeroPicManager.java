/*
 * Lazily created singleton that stores hero picture data strings in CacheHelper under a key built
 * from the hero id. It reads them back as display text through BattleProxyUtil.
 */
package com.tencent.tgp.wzry.misc;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.CacheHelper;

/**
 * 英雄图 管理器
 */
public class HeroPicManager {
	private static HeroPicManager instance;

	private HeroPicManager(){

	}

	final static synchronized public HeroPicManager getInstance() {
		if (instance == null)
			instance = new HeroPicManager();
		return instance;
	}

	/**
	 * 保存英雄图片数据
	 * @param heroId 英雄id
	 * @param picData 图片数据
	 */
	public void savePic(int heroId, String picData) {
		String key = "hero_pic_" + heroId;
		CacheHelper.putCache(key, picData);
	}

	public String getPic(int heroId) {
		String picData = null;
		try {
			String key = "hero_pic_" + heroId;
			// Any failure, such as a non-String value under the key, is logged, and the id is then
			// converted with null data.
			picData = (String) CacheHelper.getCache(key);
		}catch (Throwable tr) {
			Logger.warn("HeroPicManager", "", tr);
		}
		return BattleProxyUtil.toDisplayText(heroId, picData);
	}
}
