/*
 * Mutable integer play state, starting at 0, shared by reference.
 */
package com.tencent.qt.player;

public class PlayState {

	private int state;
	
	public PlayState() {
		this.state = 0;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
