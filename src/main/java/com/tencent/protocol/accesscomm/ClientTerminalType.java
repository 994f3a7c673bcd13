/*
 * Enumerates client terminal kinds as a protobuf enum. Each constant holds the fixed wire number
 * that getValue hands to the Wire codec, so the numbers, not the declaration order, are what gets
 * encoded.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum ClientTerminalType implements ProtoEnum {
    WindowsPC(0),
    IOSPhone(1),
    AndroidPhone(2),
    IOSPad(3),
    Robot(4),
    AndroidPad(5),
    WindowsPhone(6),
    WebQT(7),
    Lol_Chat(8),
    AndroidLol(9),
    IOSLol(10),
    Lol_live(11),
    WXVideo(12),
    GameChat(13),
    LolAppClient(14),
    AndroidDoubi(15),
    IOSDoubi(16),
    DoubiAppClient(17),
    CF_GameChat(18),
    Speed_GameChat(19),
    AndroidComSpeedGame(20),
    AndroidSpeedGame(21),
    IosSpeedComGame(22),
    IosSpeedGame(23),
    SpeedAppClient(24),
    FTAndroid(25),
    FTIOSPhone(26),
    FTIOSPad(27),

    Lol_TV(28),
    QTV_IOS(29),
    CF_TV(30),
    LOL_Mentor(31),
    Speed_TV(32),
    Yhzr_Web_TV(33),
    YL_TV(34),
    QQGAME_TV(35),
    COD_GameChat(36),
    QT_QQ_PC(37),
    YL_TV_WEB(38),
    LOL_WEB_LIVE(39),

    PCLIVE_PC(40),
    PCLIVE_WEB(41),
    PCLIVE_WEB_H5(42),

    MOBILE_GAME_VIDEO_SDK_ANDROID(43),
    MOBILE_GAME_VIDEO_SDK_IOS(44),
    MOBILE_GAME_VIDEO_APP_ANDROID(45),
    MOBILE_GAME_VIDEO_APP_IOS(46),

    /**
     * Numbering jumps from 46 to 301 here, so ordinal and wire value no longer match: Syb_Andriod
     * has ordinal 47 but value 301. Convert through getValue, never ordinal().
     */
    Syb_Andriod(301),
    Syb_Ios(302),
    Syb_Web(303),
    Syb_BuiltinGame(304),

    TGP_Andriod(601),
    TGP_IOS(602),
    TGP_Web(603),
    TGP_Pc(604),
    TGP_SERVER(605),

    TGP_DNFAPP_Android(701),
    TGP_DNFAPP_IOS(702),

    MWZRY_Android(801),
    MWZRY_IOS(802);
    
    /**
     * Final, so a constant's encoding cannot change at run time.
     */
    private final int value;
    private ClientTerminalType(int value) {
      this.value = value;
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    /**
     * Gets the value associated with this enum.
     */
    @Override
    public int getValue() {
      return value;
    }
}
