/*
 * Custom view that animates falling red packets, spawns new ones on a main-thread tick, and turns
 * short taps into bursts. setRun starts or stops the tick loop, and each tick may spawn, moves
 * every item, drops items that left the area, then redraws. Touch events are classified as taps,
 * and the tapped item bursts. After a fixed delay it either flies to the bottom-right corner
 * showing a queued gift or is removed. The queue is filled from outside through addPendingGift and
 * drained one gift per burst in arrival order.
 */
package com.tencent.mpc.chatroom.reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RedPacketRainView extends View {

    /**
     * Live packets in spawn order. Ticks, draws, hit tests and removals all read or change this
     * list on the main thread.
     */
    private LinkedList<RedPacketItem> items = new LinkedList<>();

    /**
     * FIFO queue of won gifts. Each burst takes the oldest, and setRun(false) discards any left.
     */
    private LinkedList<PendingGift> pendingGifts = new LinkedList<>();

    private Listener listener;

    /**
     * Counts downs since the last release. A value of exactly 1 at release means a single-finger
     * gesture that was not cancelled by movement.
     */
    private int tapCount = 0;

    //x和y轴判断
    private int downX, downY;
    //用Time来判断单击
    private long downTime;
    /**
     * Movement allowance for a tap, 5 dp converted to pixels; at density 3 it is 15 px.
     */
    private int touchSlop = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    private int areaWidth = 0;

    private int areaHeight = 0;

    private boolean running = false;

    private RainChance chance = new RainChance();

    /**
     * Zero marks the first tick, which spawns at once without the delay or chance check.
     */
    private long lastSpawnTime = 0;

    private static class PendingGift {
        public int id;
        public String name;
        public int resId;
    }

    public RedPacketRainView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public RedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context){
        touchSlop = DeviceUtil.dip2px(context,5.0F);
    }

    public Listener getOnListener() {
        return listener;
    }

    public void setOnListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Hit-tests with view-local x and y, but reports the raw screen down position to the listener.
     */
    private void onTapItem(int downX, int downY, int x, int y) {
        for (final RedPacketItem item: items) {
            // Packets already tapped are skipped, so a second tap on a bursting packet goes to the
            // next packet under the finger.
            if (item.isTapped())
                continue;
            if (!item.contains(x, y))
                continue;

            if (listener != null)
                listener.onItemTapped(item, downX, downY);
            item.setTapped(true);
            item.startBurst(getContext());
            // The gift step waits 524 ms after the burst starts, leaving time for a gift response
            // to reach the queue.
            item.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //更新当前拿到的礼物
                    boolean remove = playGiftAnimation(item);
                    // 移除红包
                    if (remove) {
                        removeItem(item);
                    }

                    if (listener != null)
                        listener.onItemBurst(item);
                }
            }, 524);
            // Only the first matching packet reacts, even if packets overlap.
            break;
        }
    }

    public interface Listener {
        void onItemTapped(RedPacketItem item, int downX, int downY);

        void onItemBurst(RedPacketItem item);

        void onItemSpawned(RedPacketItem item);

        void onItemRemoved(RedPacketItem item);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh)
            setArea(w, h);
    }

    /**
     * Repeated calls with the same value do nothing, so the tick is never posted twice.
     */
    public void setRun(boolean run) {
        if (run == running)
            return;
        running = run;

        if (running) {
            handler.postDelayed(tickRunnable, 5);
        } else {
            // Stopping cancels the pending tick, releases and drops every packet, and clears
            // queued gifts.
            handler.removeCallbacks(tickRunnable);
            for (RedPacketItem item : items) {
                item.release();
            }
            items.clear();

            pendingGifts.clear();
        }
    }

    public void addPendingGift(int giftId, String giftName, int resId){
        PendingGift gift = new PendingGift();
        gift.id = giftId;
        gift.name = giftName;
        gift.resId = resId;
        pendingGifts.add(gift);
    }

    // 有待领取的礼物时播放红包飞走的动画；返回 true 表示没有礼物，红包可直接移除
    private boolean playGiftAnimation(final RedPacketItem item){
        PendingGift gift = pendingGifts.poll();
        if (gift == null) {
            return true;
        }

        Logger.debug("RedPacketRainView","onBaoFinish with get Gift : id = "+ gift.id +",recouseId = " + gift.resId);

        // Distance to a target 20 dp from the right edge and 50 dp from the bottom. For example,
        // width 1080, 20 dp = 60 px and item.x 300 give dx 720.
        float dx =  getWidth() - DeviceUtil.dip2px(getContext(),20.0F) - item.x;
        float dy =  getHeight() - DeviceUtil.dip2px(getContext(),50.0F) - item.y;
        final float startX =  item.x;
        final float startY =  item.y;
        item.setScale(1, 1);
        final ImageView largeImageView = item.getImageView();
        largeImageView.setImageResource(gift.resId);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(1200);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                float x = startX +  dx * value;
                float y = startY + dy * value;
                item.setPosition(x, y);
                float scale = 1 - value;
                // Scale shrinks from 1 toward 0 as the animation runs, but never goes below 0.01.
                if (scale < 0.01f) {
                    scale = 0.01f;
                }
                try {
                    item.setScale(scale, scale);
                    largeImageView.setImageAlpha((int)(255 * (1 - value)));
                } catch (Exception e) {}
                // At the end the packet is removed and a RainGiftEvent is posted once to the
                // notification center.
                if (value >= 1) {
                    removeItem(item);
                    RainGiftEvent event = new RainGiftEvent();
                    NotificationCenter.getInstance().post(event);
                    return;
                }
            }
        });
        valueAnimator.start();
        return false;
    }

    private void setArea(int width, int height){
        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setColor(Color.WHITE);
        pt.setStyle(Paint.Style.FILL);

        // Stores the size that spawning and the isInArea bounds checks rely on.
        areaWidth = width;
        areaHeight = height;
    }

    private void spawnItem(){
        // Nothing spawns until the view is at least 100×100 px and running.
        if (areaWidth >= 100 && areaHeight >= 100 && running) {
            RedPacketItem item = RedPacketItem.create(getContext(), areaWidth, areaHeight);
            items.add(item);

            if (listener != null)
                listener.onItemSpawned(item);
        }
    }

    private void removeItem(RedPacketItem item){
        boolean removed = items.remove(item);
        if (removed && listener != null)
            listener.onItemRemoved(item);
        item.release();
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastSpawnTime == 0) {
                spawnItem();
                lastSpawnTime = System.currentTimeMillis();
            } else {
                // Later spawns need more than 350 ms since the last spawn, fewer than 5 live
                // packets, and a positive chance roll.
                if ((System.currentTimeMillis() - lastSpawnTime) > 350 &&
                        items.size() < 5 && chance.shouldSpawn()) {
                    spawnItem();
                    lastSpawnTime = System.currentTimeMillis();
                }
            }

            // Iterates a copy because removeItem changes items during the loop.
            List<RedPacketItem> itemsCopy = new ArrayList<>(items);
            for (RedPacketItem item : itemsCopy) {
                if (!item.isInArea(areaWidth, areaHeight))
                    removeItem(item);
                else
                    item.move();
            }

            // The loop re-posts itself about every 5 ms only while running.
            if (running) {
                handler.postDelayed(this, 5);
            }
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        List<RedPacketItem> itemsCopy = new ArrayList<>(items);
        // Reversed so that older packets are drawn last and appear on top.
        Collections.reverse(itemsCopy);

        for (RedPacketItem item : itemsCopy){
            item.draw(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-local coordinates are captured now for the later hit test. Raw coordinates are used
        // for slop checks.
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // 按下
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                // 单击事件
                downTime = System.currentTimeMillis();
                tapCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                int offsetX = (int) event.getRawX();
                int offsetY = (int) event.getRawY();
                // 如果滑动了，就不是单击事件
                if (Math.abs(offsetX - downX) > touchSlop || Math.abs(offsetY - downY) > touchSlop) {
                    // 不是单击事件
                    tapCount = 0;
                }
                break;
            default:
                // Any action other than down or move ends the gesture. For example, down then up
                // after 250 ms with no drift counts as a tap, while 350 ms does not.
                if (tapCount == 1) {
                    long dt = System.currentTimeMillis() - downTime;
                    //单击必须在一定的时间内
                    if (dt < 300) {
                        final int startX = downX;
                        final int startY = downY;
                        // The hit test is posted so it runs after the current touch dispatch.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onTapItem(startX, startY, x, y);
                            }
                        });
                    }
                }
                // 单击事件已经处理
                tapCount = 0;
                break;
        }
        // Every event is consumed so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

}
