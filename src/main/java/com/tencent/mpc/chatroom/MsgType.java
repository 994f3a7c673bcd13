/*
 * Chat message type codes, each carrying the integer that Wire writes for it through the ProtoEnum
 * interface.
 */
package com.tencent.mpc.chatroom;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum{
    MSG_TYPE_DEFAULT(0),
    
    /** 系统消息 */
    MSG_TYPE_SYSTEM_MESSEGE(1),
    
    /** 用户点击事件消息 */
    MSG_TYPE_USER_CLICK_MESSAGE(2),

    MSG_PUBLIC_CHAT_JSON(3),

    /**
     * Codes are not contiguous, so the stored value, not the ordinal, has to be used when reading
     * or writing a type.
     */
    MSG_TYPE_SNS_NOTIFY(100),

    MSG_TYPE_LIST_SHARED(200),
    
    MSG_TYPE_FATE_MAN(300),
    
    /** lolApp分享到好友 */
    MSG_TYPE_LOL_APP_SHARE_2_FRIENDS(301),

    /**竞速-[邀请挑战]*/
    MSG_TYPE_SPEED_GAME_INVITE(400),

    /**竞速-[添加好友]*/
    MSG_TYPE_SPEED_FRIEND_INVITE(401),

    /**竞速-[比赛录像分享]*/
    MSG_TYPE_SPEED_VIDEO_SHARE(402),

    /** CF游戏交易 */
    MSG_TYPE_CF_GAME_TRADE(500),
    
    /** CF游戏交易成功 */
    MSG_TYPE_CF_GAME_TRADE_SUCCESS(501),
    
    /** CF游戏魔法表情 */
    MSG_TYPE_CF_GAME_MAGIC_EMOTION(502),
    
    /** CF游戏录像分享 */
    MSG_TYPE_CF_VIDEO_SHARE(503),

	/** 经纬度信息 */
	MSG_TYPE_LBS_INFO(600);

	private final int value;

	private MsgType(int value) {
        this.value = value;
    }
	
	@Override
	public int getValue() {
		return value;
	}
	
}
