/*
 * Statistics a rank list can be ordered by, each pairing a tab label with the protocol's
 * second_level_param value sent in the rank request. HeroItemComparator maps each constant to the
 * HeroDataItem field it sorts on. A new constant therefore needs a branch there, or every pair
 * compares equal. toString supplies the tab text.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import com.tencent.protocol.honordataproxy.second_level_param;

public enum HeroTypeProperty {
	// 胜率 登场率 五杀 提升最快 KDA K D A 经济 承受伤害 输出伤害
	WIN_RATE("胜率", second_level_param.e_win_rate.getValue()), 
	USE_RATE("登场率", second_level_param.e_use_rate.getValue()), 
	FIVE_KILL("五杀", second_level_param.e_five_kill.getValue()), 
	PRO_FAST("提升最快", second_level_param.e_pro_best.getValue()), 
	KDA("KDA", second_level_param.e_kda.getValue()), 
	KILL("K", second_level_param.e_kill.getValue()), 
	DEATH("D", second_level_param.e_death.getValue()), 
	ASSIT("A", second_level_param.e_assist.getValue()), 
	ENCOMIC("经济", second_level_param.e_enconomic.getValue()), 
	TAKE_DAMAGE("承受伤害", second_level_param.e_take_damage.getValue()), 
	DAMAGE("输出伤害", second_level_param.e_damage.getValue()), 
	;

	
	String name;
	private final int value;

	HeroTypeProperty(String name, int value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return this.getName();
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}
}
