/*
 * A SeekBar whose thumb can be a frame animation. setThumb keeps a reference to an
 * AnimationDrawable thumb so that startThumbAnimation and stopThumbAnimation can play it, or
 * rewind it to its first frame. Thumbs of any other type, and null, are passed straight to
 * SeekBar.
 */
package com.tencent.video.player.uicontroller.playerController;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AnimaitonSeekBar extends SeekBar
{
	public static final String TAG = "MediaPlayerMgr";

	public AnimaitonSeekBar(Context context)
	{
		super(context);
	}

	public AnimaitonSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AnimaitonSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private AnimationDrawable mThumb;

	@Override
	public void setThumb(Drawable thumb)
	{
		if (null != thumb)
		{
			if (thumb instanceof AnimationDrawable)
			{
				mThumb = (AnimationDrawable) thumb;
				super.setThumb(mThumb);
			} 
			else
			{
				super.setThumb(thumb);
			}
		} 
		else
		{
			super.setThumb(thumb);
		}
	}

	public void startThumbAnimation()
	{
		if (null != mThumb)
		{
			// When the last frame is already current, nothing is done, so an animation that has
			// reached its end stays there. Otherwise a stopped animation is stopped again and then
			// started.
			if (mThumb.getCurrent() != mThumb.getFrame(mThumb.getNumberOfFrames() - 1))
			{
				if (!mThumb.isRunning())
				{
					mThumb.stop();
					mThumb.start();
				}
			}
		}
	}

	public void stopThumbAnimation()
	{
		if (null != mThumb)
		{
			if (mThumb.isRunning())
			{
				// Select frame 0 before stopping, so the thumb rests on its first frame instead of
				// wherever playback was.
				mThumb.selectDrawable(0);
				mThumb.stop();
			} 
			else
			{
				// Even when the animation is not running, rewind to frame 0, so stop always leaves
				// the first frame showing.
				if (mThumb.getCurrent() != mThumb.getFrame(0))
				{
					mThumb.selectDrawable(0);
				}
			}
		}
	}
}
