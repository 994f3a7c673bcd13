/*
 * Singleton wrapper over the "red_point" shared preferences file. It holds per-module shown flags
 * under "red_point_" plus the module id, and a per-version flag under "red_point_" plus the
 * version code. bindVisibility maps a module's flag onto a view.
 */
package com.tencent.tgp.wzry.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.wzry.app.TApplication;

public class RedPointPrefs
{
	private SharedPreferences prefs;
	private static RedPointPrefs instance = null;

	private RedPointPrefs()
	{
		prefs = TApplication.getInstance().getSharedPreferences("red_point", Context.MODE_PRIVATE);
	}

	final static synchronized public RedPointPrefs getInstance()
	{
		if (instance == null)
		{
			instance = new RedPointPrefs();
		}
		return instance;
	}

	/**
	 * 指定module的红点是否已经显示
	 *
	 * @param moduleId 模块id
	 * @return false 边红点未显示 true 红点已显示
	 */
	public boolean isRedPointShown(String moduleId)
	{
		return prefs.getBoolean("red_point_" + moduleId, false);
	}

	/**
	 * 当前版本的红点是否已经显示
	 *
	 * @return false 边红点未显示 true 红点已显示
	 */
	public boolean isCurrentVersionShown()
	{
		// Defaults to false, so every new version code starts out not shown.
		return prefs.getBoolean("red_point_" + AppVersion.getVersionCode(), false);
	}

	/**
	 * 标记当前版本的红点已显示
	 */
	public void markCurrentVersionShown()
	{
		// apply writes to disk asynchronously, but the in-memory value reads back at once.
		prefs.edit().putBoolean("red_point_" + AppVersion.getVersionCode(), true).apply() ;
	}

	/**
	 * 设置模块红点的显示状态
	 *
	 * @param moduleId 模块id
	 * @param isShown  设置模块是否已显示
	 */
	public void setRedPointShown(String moduleId, boolean isShown)
	{
		prefs.edit().putBoolean("red_point_" + moduleId, isShown).apply();
	}

	/**
	 * 根据模块红点的状态设置view的显示
	 *
	 * @param view       红点
	 * @param pushModule 模块id
	 */
	public void bindVisibility(View view, String pushModule)
	{
		if(view != null)
		{
			boolean isShown = isRedPointShown(pushModule);
			// A view is visible only when its module flag is true; an unset flag hides it.
			view.setVisibility(isShown ? View.VISIBLE : View.GONE);
		}
	}
}
