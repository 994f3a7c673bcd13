/*
 * Pairs a display label with the HeroType it selects; both package-visible fields are set once in
 * the constructor.
 */
package com.tencent.tgp.wzry.godviewer;

import cn.dalderel.nuwa.Hack;

import com.tencent.protocol.godviewer.HeroType;

public class HeroTypeItem {
	HeroType heroType;
	String label;

	public HeroTypeItem(String label, HeroType type){
		this.heroType = type;
		this.label = label;
		// Never runs; only references the Hack class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
