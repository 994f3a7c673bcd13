/*
 * Loads a player's heroes and skins and shapes them into page data for list screens. Hero loading
 * waits until HeroListManager is ready, then pages through RecentHeroProtocol 20 entries at a
 * time. When the last page arrives it filters by hero role, sorts by the chosen HeroProperty, and
 * hands the result to HeroCallback. Skin loading waits until SkinListManager is ready and requests
 * the player's skin codes. It groups those codes by hero, with the player's skins first in each
 * group. Failures reach the same callback as negative codes or the request's own error code.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.util.SparseArray;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NumberUtil;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.SkinInfo;
import com.tencent.tgp.wzry.find.Hero.SkinListManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.pb.RecentHeroProtocol;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.MySkinListProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeroAndSkipManager {
	private final UserId userId;

	public static class HeroEntry{
		public HeroInfo info;
		public HeroSummary heroDef;

		/**
		 * Win rate is wins divided by battles, capped at 1: 7 wins in 10 battles gives 0.7. With
		 * no battles the raw win count is returned unchanged.
		 */
		public float getWinRate() {
			int battleNum= Wire.get(info.battle_num,0);
			float winRate = Wire.get(info.wins,0);
			if (battleNum<=0){
				return winRate;
			}else {
				winRate = winRate * 1f / battleNum;
			}
			if (winRate>1){
				winRate=1;
			}
			return winRate;
		}

		/**
		 * Used-experience value of a hero, read through NumberUtil with 0 as the default; JUDAGE
		 * sorting uses it.
		 */
		public static  int getUsedExpValue(HeroInfo info){
			return NumberUtil.getIntOrDefault(info.used_exp_value,0);
		}
	}

	/**
	 * After loadSkins, ownedSkins holds every known skin of the hero with the player's skins moved
	 * to the front. unownedSkins holds just the player's skins, in ascending skinId order.
	 */
	public static class HeroGroup {
		public HeroSummary hero;
		public List<SkinInfo> ownedSkins;//该英雄的全部皮肤，已拥有的排在前面
		public List<SkinInfo> unownedSkins; //已拥有的皮肤

		/**
		 * Size of ownedSkins minus its default skins, so the hero's base look is not counted.
		 */
		public int countOwned() {
			if (ownedSkins ==null){
				return 0;
			}

			int count = ownedSkins.size();
			//减去英雄默认皮肤
			for (SkinInfo skin : ownedSkins) {
				if (skin.isDefaultSkin()) {
					count--;
				}
			}

			return count;
		}

		/**
		 * Size of unownedSkins minus any default skin among them; 0 when the list was never set.
		 */
		public int countUnowned() {
			if (unownedSkins ==null){
				return 0;
			}

			int count = unownedSkins.size();
			//减去英雄默认皮肤
			for (SkinInfo skin : unownedSkins) {
				if (skin.isDefaultSkin()) {
					count--;
				}
			}

			return count;
		}

		/**
		 * Turns every entry of ownedSkins into a gallery image, so the player's skins come first;
		 * position is passed on as the gallery's starting index. ownedSkins must be non-null here.
		 */
		public ImgGalleryData toImageGallery(int position){
			ArrayList<ImgGalleryData.ImgInfo> list = new ArrayList<>(ownedSkins.size());
			for (SkinInfo skin : ownedSkins) {
				ImgGalleryData.ImgInfo item = new ImgGalleryData.ImgInfo();
				item.name = skin.skinName;
				item.url = UrlBuilder.getSkinUrl(skin.heroId, skin.skinId);
				list.add(item);
			}

			return new ImgGalleryData(position, list);
		}
	}

	/**
	 * The same groups in two forms: a list in the order each hero first appears among the skin
	 * codes, and a lookup by hero id.
	 */
	public static class SkinResult {
		public List<HeroGroup> heroGroups = new ArrayList<HeroGroup>();
		public SparseArray<HeroGroup> groupByHero = new SparseArray<HeroGroup>();
	}
	public static class HeroPage {
		public Integer total;
		public List<HeroEntry> heroes=new ArrayList<HeroEntry>();
	}

	/**
	 * onError receives -1 when a required list or the user id is unavailable, -3 when paging makes
	 * no progress, -4 when the skin request fails, or the hero request's own error code.
	 */
	public static interface HeroCallback{
		void onSkinPage(boolean isMember, SkinResult list);
		void onHeroPage(boolean isMember, HeroPage list);
		void onError(int errCode);
	}

	public HeroAndSkipManager(UserId userId) {
		this.userId=userId;
	}

	public UserId getUserId(){
		return userId;
	}

	public void loadHeroes(final boolean isMember, final HeroProperty property, final HeroCallback callback){
		// loadHeroList runs on the main handler once HeroListManager signals ready. isMember is
		// not passed on.
		HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
			@Override
			public void onReady() {
				MainHandler.getInstance().post(new Runnable() {
					@Override
					public void run() {
						loadHeroList(property,callback);
					}
				});
			}

			@Override
			public void onFailure() {
				callback.onError(-1);
			}
		});
	}

	public void loadSkins(final HeroCallback callback) {
		SkinListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
			@Override
			public void onReady() {
				// Runs once SkinListManager is ready, because every returned code is resolved
				// against its skin lists.
				new MySkinListProto().request(
						new MySkinListProto.MySkinListParams(userId),
						new CachedRequest.Callback<MySkinListProto.MySkinListResult>() {
							@Override
							public void onResult(boolean isCache, MySkinListProto.MySkinListResult result) {
								SkinResult skinResult = new SkinResult();
								List<HeroGroup> heroGroups = skinResult.heroGroups;
								SparseArray<HeroGroup> groupByHero = skinResult.groupByHero;

								if (result.skinList.skin_id_list != null) {
									for (Integer field : result.skinList.skin_id_list) {
										if (field==null){
											continue;
										}
										// Each code packs the hero id above the last two decimal
										// digits: 10502 gives hero 105, skin 2.
										int code = field;
										int heroId = code / 100;
										int skinId = code % 100;

										List<SkinInfo> allSkins = SkinListManager.getInstance().getSkinsForHero(heroId);

										// Codes for heroes with no known skins are logged and
										// skipped, so that hero gets no group.
										if (allSkins == null||allSkins.size()==0) {
											Logger.e("HeroAndSkipManager", String.format("皮肤库里面没有(hero:%d,skinId:%d)的数据，确认是否已配置", heroId, skinId));
											continue;
										}

										HeroGroup heroGroup = groupByHero.get(heroId);
										// The first code seen for a hero creates its group, with
										// ownedSkins set to that hero's full skin list.
										if (heroGroup == null) {
											heroGroup = new HeroGroup();
											heroGroup.hero = HeroListManager.getInstance().getHero(heroId);
											heroGroup.ownedSkins = allSkins;
											heroGroup.unownedSkins = new ArrayList<SkinInfo>();
											groupByHero.put(heroId, heroGroup);
											heroGroups.add(heroGroup);
										}

										SkinInfo skinItem = null;
										// Finds the known skin with this id. A duplicated code
										// adds the same skin to unownedSkins twice.
										for (SkinInfo each : heroGroup.ownedSkins) {
											if (skinId == each.skinId) {
												skinItem = each;
												break;
											}
										}

										if (skinItem == null) {
											Logger.e("HeroAndSkipManager", String.format("皮肤库里面没有(hero:%d,skinId:%d)的数据，确认是否已配置", heroId, skinId));
											continue;
										}
										heroGroup.unownedSkins.add(skinItem);
									}
								}

								// Rebuilds each group's ownedSkins from fresh lists, so the list
								// obtained from SkinListManager is not reordered here. temp is the
								// full list with the player's skins removed.
								for (HeroGroup group : heroGroups) {

									List<SkinInfo> ownend = group.ownedSkins;
									List<SkinInfo> temp = new ArrayList<SkinInfo>(ownend);
									for (int i = temp.size() - 1; i >= 0; i--) {
										boolean found = false;
										for (SkinInfo skin : group.unownedSkins) {
											if (Wire.get(skin.skinId, 0) == Wire.get(temp.get(i).skinId, 0)) {
												found = true;
												break;
											}
										}

										if (found) {
											temp.remove(i);
										}
									}

									List<SkinInfo> newList = new ArrayList<SkinInfo>(group.ownedSkins.size());
									// The sorted player's skins go first, then the remaining skins
									// in their original order.
									Collections.sort(group.unownedSkins, new SkinItemComparator());
									newList.addAll(group.unownedSkins);
									newList.addAll(temp);

									group.ownedSkins = newList;
								}

								// The request's cache flag is passed as the callback's first
								// argument.
								callback.onSkinPage(isCache, skinResult);
							}

							@Override
							public void onError(int errCode, String msg) {
								callback.onError(-4);
							}
						});
			}

			@Override
			public void onFailure() {
				callback.onError(-1);
			}
		});
	}

	/**
	 * Orders skins by ascending skinId, with null entries first.
	 */
	public static class SkinItemComparator implements Serializable, Comparator<SkinInfo> {

		@Override
		public int compare(SkinInfo lhs, SkinInfo rhs) {
			if (lhs == null && rhs == null) {
				return 0;
			}

			if (lhs == null) {
				return -1;
			}

			if (rhs == null) {
				return 1;
			}

			return Wire.get(lhs.skinId, 0) - Wire.get(rhs.skinId, 0);
		}
	}

	/**
	 * Each call starts a new loader with its own offset and page state. A missing user id fails at
	 * once with -1.
	 */
	public void loadHeroList(final HeroProperty property, final HeroCallback callback) {
		UserId userIdInfo = getUserId();
		if(userIdInfo == null){
			callback.onError(-1);
			return;
		}
		HeroListLoader loader = new HeroListLoader(userIdInfo, property,callback);
		loader.start();
	}


	/**
	 * Pages through the hero list 20 at a time. Each next offset is the server position after the
	 * entries already returned.
	 */
	private static class HeroListLoader implements CachedRequest.Callback<RecentHeroProtocol.RecentHeroResult>{
		/**
		 * Start offset of the page last requested; onResult adds the returned count to it to get
		 * the next offset.
		 */
		private int offset = 0;
		/**
		 * Set only by onError, after which any later result is ignored.
		 */
		private boolean finished = false;
        private RecentHeroProtocol heroRequest = new RecentHeroProtocol();
        private HeroPage ownedPage = new HeroPage();
        private HeroPage unownedPage = new HeroPage();
		private HeroProperty property;
		private HeroCallback callback;
		private final UserId userId;


		public HeroListLoader( UserId userId, HeroProperty property,HeroCallback callback) {
			this.property=property;
			this.callback=callback;
			this.userId=userId;
		}

		public void start(){
            loadPage(0);
        }

		private void loadPage(int offset){
			this.offset=offset;
			RecentHeroProtocol.RecentHeroParam param = new RecentHeroProtocol.RecentHeroParam(userId, this.offset, 20);
			heroRequest.request(param,this);
        }

        @Override
        public void onResult(boolean isCache, RecentHeroProtocol.RecentHeroResult result) {
            if (finished){
                return;
            }
            // Cached and network responses gather into separate pages, so entries from one never
            // mix into the other.
            HeroPage page=isCache?ownedPage:unownedPage;
            // The total is taken from the first response for that page and not updated later.
            if (page.total==null) {
                page.total = result.total;
            }
            // 设置数据源
            if (result.heroList != null) {
				List<HeroEntry> tempList=new ArrayList<HeroEntry>(result.heroList.size());
                for (HeroInfo hero : result.heroList) {
					HeroEntry heroItem=new HeroEntry();
					heroItem.info=hero;

                    // Entries without a hero id or without a known HeroSummary are dropped. That
                    // can leave page.heroes smaller than the number returned, which is why
                    // nextOffset is also compared with the total.
                    if (hero.hero_id != null) {
	                    HeroSummary heroDef = HeroListManager.getInstance().getHero(hero.hero_id);
						if (heroDef==null){
							Logger.d("HeroAndSkipManager", "缺少英雄资料信息：heroId : "+hero.hero_id);
							continue;
						}

						heroItem.heroDef = heroDef;
						tempList.add(heroItem);
                    }
                }
				page.heroes.addAll(tempList);
            }

            // Finishes when the total is reached or unknown. If the new offset would equal the
            // last one, the server returned nothing and paging stops with -3.
            int nextOffset = offset + (result.heroList == null ? 0 : result.heroList.size());
            // With total 45, pages of 20, 20 and 5 move nextOffset to 20, 40 and then 45. Only at
            // 45 is the total reached, so the list is filtered, sorted and delivered.
            if (page.total == null || page.total.intValue() <= page.heroes.size() || page.total.intValue() <= nextOffset) {
				// 过滤
				ArrayList<HeroEntry> filteredList = new ArrayList<HeroEntry>(page.heroes.size());
				// The six role properties keep only heroes whose tag1 equals the property name,
				// ignoring case; 全部, WIN_RATE and JUDAGE keep every entry.
				for (HeroEntry item : page.heroes) {
					if (property == HeroProperty.ZHANSHI) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					} else if (property == HeroProperty.SHESHOU) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					} else if (property == HeroProperty.CIKE) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					} else if (property == HeroProperty.FASHI) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					} else if (property == HeroProperty.FUZHU) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					} else if (property == HeroProperty.TANKE) {
						String type = item.heroDef == null ? "" : item.heroDef.tag1;
						if (!property.getName().equalsIgnoreCase(type)) {
							continue;
						}
					}

					filteredList.add(item);
				}
				page.heroes=filteredList;

				// 排序
				HeroItemComparator comparator = new HeroItemComparator(property);
				Collections.sort(page.heroes, comparator);
				callback.onHeroPage(isCache, page);
            } else if (offset != nextOffset) {
				// Progress was made but the total is not reached yet, so the next page starts
				// where this one ended.
				loadPage(nextOffset);
            } else {
				// 没有拉到新数据，不再继续请求
				callback.onError(-3);
            }
        }

        @Override
        public void onError(int errCode, String msg) {
            // Stops any further result from being processed.
            finished = true;
            callback.onError(errCode);
        }
    }


	/**
	 * Sorts in descending order of a metric picked by property, with null entries and entries
	 * lacking info last.
	 */
	public static class HeroItemComparator implements Serializable, Comparator<HeroEntry> {
		private final HeroProperty property;

		public HeroItemComparator(HeroProperty property) {
			this.property = property;
		}

		@Override
		public int compare(HeroEntry lhs, HeroEntry rhs) {
			if (lhs == null && rhs == null) {
				return 0;
			}

			if (lhs == null) {
				return 1;
			}

			if (rhs == null) {
				return -1;
			}

			HeroInfo lhsInfo = lhs.info;
			HeroInfo rhsInfo = rhs.info;

			if (lhsInfo == null && rhsInfo == null) {
				return 0;
			}

			if (lhsInfo == null) {
				return 1;
			}

			if (rhsInfo == null) {
				return -1;
			}
			//评分排序的时候使用的是使用经验排序
			long lhsBattle = 0;
			long rhsBattle = 0;
			// JUDAGE sorts by used experience and WIN_RATE by win rate scaled to an integer (0.7
			// becomes 70000). Every other property sorts by battle count.
			if(property == HeroProperty.JUDAGE){
				lhsBattle = HeroEntry.getUsedExpValue(lhsInfo);
				rhsBattle = HeroEntry.getUsedExpValue(rhsInfo);
			}else if(property == HeroProperty.WIN_RATE){
				lhsBattle = (long)(lhs.getWinRate() * 100000.0f);
				rhsBattle = (long)(rhs.getWinRate() * 100000.0f);
			}else {
				lhsBattle = Wire.get(lhs.info.battle_num,0);
				rhsBattle = Wire.get(rhs.info.battle_num,0);
			}

			// Subtracting lhs from rhs puts larger values first.
			return (int)(rhsBattle - lhsBattle);
		}
	}

	/**
	 * Each constant pairs a display name with an int value, and toString returns the name. The
	 * hero filter compares the six role names with HeroSummary.tag1, so those names must match
	 * that text.
	 */
	public enum HeroProperty {
        全部("胜率", -1),WIN_RATE("胜率", 0), JUDAGE("英雄评价", 1), ZHANSHI("战士", 2), SHESHOU("射手", 3), CIKE("刺客", 4), FASHI("法师", 5), FUZHU("辅助", 6), TANKE("坦克", 7);
        String name;
        private final int value;

        private HeroProperty(String name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return getName();
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
