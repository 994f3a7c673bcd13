package com.tencent.mpc.chatroom.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

import java.util.Random;

/**
 * One falling red packet: an image drawn at (x, y) with a scale, moving down a few pixels per
 * tick until it is tapped or leaves the area.
 */
public class RedPacketItem {
    private static final Random RANDOM = new Random();

    public float x;
    public float y;
    private final float speed;
    private final int width;
    private final int height;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean tapped;
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RedPacketItem(Context context, int width, int height, float x, float y, float speed) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.speed = speed;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.red_packet);
        imageView.layout(0, 0, width, height);
    }

    /** A packet just above the area at a random column, falling at a random speed. */
    public static RedPacketItem create(Context context, int areaWidth, int areaHeight) {
        int width = DeviceUtil.dip2px(context, 48);
        int height = DeviceUtil.dip2px(context, 60);
        float x = RANDOM.nextInt(Math.max(1, areaWidth - width));
        float speed = DeviceUtil.dip2px(context, 1) * (0.5f + RANDOM.nextFloat());
        return new RedPacketItem(context, width, height, x, -height, speed);
    }

    public boolean isTapped() {
        return tapped;
    }

    public void setTapped(boolean tapped) {
        this.tapped = tapped;
    }

    public boolean contains(int px, int py) {
        return px >= x && px <= x + width * scaleX && py >= y && py <= y + height * scaleY;
    }

    /** Shows the burst image in place of the packet. */
    public void startBurst(Context context) {
        imageView.setImageResource(R.drawable.red_packet_burst);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setPosition(float px, float py) {
        x = px;
        y = py;
    }

    /** True while any part of the packet is inside an area of the given size. */
    public boolean isInArea(int areaWidth, int areaHeight) {
        return y < areaHeight && x + width > 0 && x < areaWidth && y + height > -height;
    }

    /** One tick of falling; a tapped packet stays where it was hit. */
    public void move() {
        if (!tapped) {
            y += speed;
        }
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scaleX, scaleY);
        imageView.draw(canvas);
        canvas.restore();
    }
}
