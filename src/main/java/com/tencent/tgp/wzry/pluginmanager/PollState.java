package com.tencent.tgp.wzry.pluginmanager;

/**
 * Holder for poll timestamps; the fields are public and not synchronized.
 */
public class PollState {

	public long firstTime;

	public long lastTime;
	
	// 标识定时器是否注册
	public boolean registered = false;

	// Game process state, written by AIDLRemoteService and read by CmdReceiver.
	public boolean busy;

	public long sdkInitTime;

	public boolean inGame;

	public long lastInGameTime;
}
