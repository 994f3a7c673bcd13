/*
 * Full-screen red packet rain activity that runs for a configured number of seconds and may
 * request a gift from the server when a falling packet is tapped. The caller passes the user id
 * and activity config through the launch intent. onCreate restores both and stops if either is
 * missing. Otherwise it starts the rain view and a timer that ends the screen. Successful gift
 * responses are queued on the view, which shows them on a later burst packet.
 */
package com.tencent.mpc.chatroom.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.squareup.wire.Wire;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.net.ProtoCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MyGiftActivity;
import com.tencent.tgp.wzry.proto.act.ActProtocol;
import com.tencent.tgp.wzry.proto.act.GetActConfigProto;

import java.io.IOException;
import java.io.Serializable;

public class RedPacketRainActvity extends QTActivity {

    private RainChance random = new RainChance();

    private RedPacketRainView rainView;

    private UserId userId;

    private GetActConfigProto.ConfigResult config;

    private Handler handler = new Handler();
    private int giftCount = 0;

    public RedPacketRainActvity() {
    }

    /**
     * A null userId aborts the launch. A null config is not put into the intent, and onCreate then
     * closes the screen at once.
     */
    public static void launch(Context context, UserId userId, GetActConfigProto.ConfigResult config) {
        if (userId == null ) {
            Logger.error("RedPacketRainActvity", "launch RedPacketRainActvity failed");
            return;
        }

        if(userId!=null) {
            Logger.info("RedPacketRainActvity", "RedPacketRainActvity launch: areaId="+userId.area_id);
        }
        Intent intent = new Intent(context, RedPacketRainActvity.class);
        // UserId travels as its Wire-encoded bytes and is parsed back in onCreate. The config
        // travels as a Serializable extra.
        intent.putExtra("USERID", userId.toByteArray());
        if (config != null)
            intent.putExtra("config", config);
        context.startActivity(intent);
    }

    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_red_packet_rain;
    }

    @Override
    protected void onCreate() {
        byte[] userIdBytes = getIntent().getByteArrayExtra("USERID");
        if (userIdBytes != null){
            try {
                // If parsing fails, the warning is logged and userId stays null, so the activity
                // finishes below.
                userId = WireProvider.getWire().parseFrom(userIdBytes, UserId.class);
            } catch (IOException e) {
                Logger.warn("RedPacketRainActvity", e.getMessage(), e);
            }
        }

        Serializable serializable = getIntent().getSerializableExtra("config");
        if (serializable instanceof GetActConfigProto.ConfigResult){
            config = (GetActConfigProto.ConfigResult) serializable;
        }

        // The fields are filled before super.onCreate() runs. The rain view is looked up only
        // after that call.
        super.onCreate();

        if (userId == null || config == null){
            finish();
            return;
        }

        initRainView();

        startCountdown();
    }

    private void startCountdown() {
        giftCount = 0;
        // Seconds become milliseconds, so 15 gives 15000 ms. Zero or negative means the rain never
        // starts and no timer is posted, so the screen stays open and idle.
        long time = config.actContinueTime * 1000L;
        if (time > 0) {
            rainView.setRun(true);

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The delayed stop skips its work when isDestroyed_() reports true, so a
                    // screen that is already gone is not finished twice.
                    if (!isDestroyed_()) {
                        stopRain();
                        finish();
                    }
                }
            }, time);
        }
    }

    private void stopRain() {
        rainView.setRun(false);
    }


    private void initRainView(){
        rainView = (RedPacketRainView) findViewById(R.id.snowView);
        rainView.setOnListener(new RedPacketRainView.Listener() {
            @Override
            public void onItemSpawned(RedPacketItem item) {

            }

            @Override
            public void onItemRemoved(RedPacketItem item) {

            }

            @Override
            public void onItemBurst(final RedPacketItem item) {
            }

            @Override
            public void onItemTapped(RedPacketItem item, int x, int y) {
                if (isDestroyed_())
                    return;

                // A tap asks the server only while fewer gifts than config.giftLimitPeract have
                // been won, and only when the RainChance draw is at or above config.probability.
                // Other taps only burst the packet.
                if (giftCount < config.giftLimitPeract && random.nextInt(100) >= config.probability) {
                    ActProtocol protocol = new ActProtocol();
                    ActProtocol.ActRequest request = new ActProtocol.ActRequest();
                    request.areaId = userId.area_id;
                    request.gameToken = userId.game_token.utf8();
                    protocol.send(request, new ProtoCallback<ActProtocol.ActResponse>() {
                        @Override
                        public void onSuccess(ActProtocol.ActResponse response) {
                            if (isDestroyed_())
                                return;

                            // Only result 0 with a gift counts toward the limit. Failures and
                            // empty responses are ignored, since onFail does nothing.
                            if (response != null && response.result == 0 && response.gift != null) {
                                giftCount++;
                                final String name = response.gift.gift_name;
                                // A missing gift_id becomes -1 before the image resource is looked
                                // up.
                                final int id = Wire.get(response.gift.gift_id, -1);
                                final int resId = MyGiftActivity.getGiftImageReacose(id);
                                Logger.info("RedPacketRainActvity", "Get gift：mGetGiftCount = " + giftCount + ", gift:" + response.gift.toString());
                                // The gift is only queued here. The view attaches it to whichever
                                // packet bursts next, which may be a later one if this response is
                                // slow.
                                rainView.addPendingGift(id, name, resId);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // rainView is null when onCreate finished early, so stopping is skipped then.
        if (rainView != null)
            stopRain();
        super.onDestroy();
    }

}
