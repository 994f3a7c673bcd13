/*
 * Serializable record of a tag string with an accessId and an int flag, defaulting to 0, an empty
 * string and 0.
 */
package com.tencent.android.tpush.data;

import cn.dalderel.nuwa.Hack;

import java.io.Serializable;

public class TagEntity implements Serializable {

	private static final long serialVersionUID = 1450594384664278962L;

	public long accessId = 0;
	
	public String tag = "";
	public int flag =0;
	public TagEntity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
		
	
}
