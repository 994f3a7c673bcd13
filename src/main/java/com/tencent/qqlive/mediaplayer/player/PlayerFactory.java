/*
 * Every call builds and returns a new DefaultPlayer for the given context, handler and display
 * view.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.content.Context;
import android.os.Handler;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class PlayerFactory {
	public static IPlayerBase createPlayer(Context context, Handler handler,
			IVideoViewBase dispView) throws Exception {
		IPlayerBase player = new DefaultPlayer(context, handler, dispView);

		return player;
	}
}
